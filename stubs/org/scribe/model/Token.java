// Stand-in for the scribe OAuth library's Token: an OAuth token and its secret.
package org.scribe.model;

public class Token {
	private final String token;
	private final String secret;

	public Token(String token, String secret) {
		this.token = token;
		this.secret = secret;
	}

	public String getToken() {
		return token;
	}

	public String getSecret() {
		return secret;
	}
}
