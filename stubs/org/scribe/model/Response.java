// Stand-in for the scribe OAuth library's Response: the status, content type and body of an HTTP reply.
package org.scribe.model;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

import org.scribe.exceptions.OAuthConnectionException;

public class Response {
	private final HttpURLConnection connection;
	private final int code;
	private final InputStream stream;
	private String body;

	Response(HttpURLConnection connection) throws IOException {
		this.connection = connection;
		this.code = connection.getResponseCode();
		// Here statuses 300 to 399 read the input stream, where scribe reads the error stream for
		// any status outside 200 to 299.
		this.stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
	}

	public int getCode() {
		return code;
	}

	public String getContentType() {
		return connection.getContentType();
	}

	public InputStream getStream() {
		return stream;
	}

	public String getBody() {
		if (body == null) {
			try {
				body = stream == null ? "" : new String(stream.readAllBytes(), StandardCharsets.UTF_8);
			} catch (IOException e) {
				throw new OAuthConnectionException(e);
			}
		}
		return body;
	}
}
