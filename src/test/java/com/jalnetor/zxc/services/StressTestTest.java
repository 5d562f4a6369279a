/*
 * Runs StressTest in a child JVM against a ZxsServer on a free loopback port, then checks the
 * timing CSV files it writes. main is the child's entry point: it registers a user and then makes
 * the two run calls. The test starts the child with the server URL as a system property and with
 * the temporary folder as its working directory, so StressTest's relative output path resolves
 * under that folder.
 */
package com.jalnetor.zxc.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jalnetor.zxs.ZxsServer;

public class StressTestTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Run in a JVM whose working folder holds StressTest's output path: registers its user, then StressTest.run(1, 1) and run(1). */
	public static void main(String[] args) {
		// A non-200 registration exits with status 1, which the test sees as a failed run.
		if (WebServiceHelperThread.registerUser("test23", "test23", "PASSWORD_PLACEHOLDER") != 200) {
			System.exit(1);
		}
		StressTest.run(1, 1);
		StressTest.run(1);
	}

	@Test
	public void runWritesTimingRows() throws Exception {
		// Port 0 lets the system pick a free port; url() carries the port it chose to the child.
		ZxsServer server = new ZxsServer("127.0.0.1", 0);
		try {
			File folder = tmp.getRoot(), output = new File(folder, "C:/Tools/output");
			output.mkdirs();
			Process run = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					"-Dizx.server=" + server.url(), StressTestTest.class.getName())
					.directory(folder).redirectErrorStream(true).redirectOutput(new File(folder, "log.txt")).start();
			// waitFor returns false if the child is still running after 120 seconds.
			assertTrue(run.waitFor(120, TimeUnit.SECONDS));
			assertEquals(0, run.exitValue());
			// One CSV file is expected from each of the two run calls.
			File[] csv = output.listFiles((dir, name) -> name.matches("timer\\d+\\.csv"));
			assertEquals(2, csv.length);
			int queries = 0;
			for (File each : csv) {
				List<String> rows = Files.readAllLines(each.toPath());
				assertEquals("start,end", rows.get(0));
				for (String row : rows.subList(1, rows.size())) {
					String[] offsets = row.split(",");
					// Each row holds a start and an end offset, and the start must not come after
					// the end.
					assertTrue(row, Long.parseLong(offsets[0]) <= Long.parseLong(offsets[1]));
				}
				// Data rows are the line count minus the header; the largest file must hold 1000
				// of them.
				queries = Math.max(queries, rows.size() - 1);
			}
			assertEquals(1000, queries);
			assertEquals(1, StressTest.getShopping().size());
		} finally {
			server.stop();
		}
	}
}
