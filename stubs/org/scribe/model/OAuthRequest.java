// Stand-in for the scribe OAuth library's OAuthRequest: a POST over HttpURLConnection, sent as a form, or as raw bytes by sendFile().
package org.scribe.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.scribe.exceptions.OAuthConnectionException;

public class OAuthRequest {
	private final Verb verb;
	private final String url;
	private final Map<String, String> bodyParams = new LinkedHashMap<String, String>();
	private final Map<String, String> headers = new LinkedHashMap<String, String>();
	private InputStream input;

	public OAuthRequest(Verb verb, String url) {
		this.verb = verb;
		this.url = url;
	}

	public void addBodyParameter(String name, String value) {
		bodyParams.put(name, value);
	}

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public void setInputStream(InputStream input) {
		this.input = input;
	}

	public Verb getVerb() {
		return verb;
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getBodyParams() {
		return bodyParams;
	}

	public Response send() {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> e : bodyParams.entrySet()) {
			form.append(form.length() == 0 ? "" : "&").append(encode(e.getKey())).append('=').append(encode(e.getValue()));
		}
		byte[] data = form.toString().getBytes(StandardCharsets.UTF_8);
		return send("application/x-www-form-urlencoded", new ByteArrayInputStream(data), data.length);
	}

	public Response sendFile() {
		return send("application/octet-stream", input, -1);
	}

	private Response send(String contentType, InputStream body, int length) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setRequestMethod(verb.name());
			// This stub writes a request body for every verb; scribe writes one only for POST and
			// PUT.
			c.setDoOutput(true);
			if (length < 0) {
				c.setChunkedStreamingMode(8192);
			} else {
				c.setFixedLengthStreamingMode(length);
			}
			c.setRequestProperty("Content-Type", contentType);
			for (Map.Entry<String, String> e : headers.entrySet()) {
				c.setRequestProperty(e.getKey(), e.getValue());
			}
			try (OutputStream out = c.getOutputStream()) {
				body.transferTo(out);
			}
			return new Response(c);
		} catch (IOException e) {
			throw new OAuthConnectionException(e);
		}
	}

	/** RFC 3986 percent-encoding, as OAuth 1.0a signs and sends parameters. */
	public static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}
}
