/*
 * Hands out one server address per JVM: synchronized stops two callers from both seeing null and
 * starting two servers, and port 0 takes any free port.
 */
package com.jalnetor.zxs;

import java.io.IOException;

/** One replacement server per test JVM on a loopback port, unless izx.server already names one; the app reads izx.server. */
public final class LocalServer {
	private LocalServer() {
	}

	public static synchronized String url() throws IOException {
		if (System.getProperty("izx.server") == null) {
			System.setProperty("izx.server", new ZxsServer("127.0.0.1", 0).url());
		}
		return System.getProperty("izx.server");
	}
}
