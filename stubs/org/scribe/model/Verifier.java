// Stand-in for the scribe OAuth library's Verifier: the OAuth 1.0a verification code.
package org.scribe.model;

public class Verifier {
	private final String value;

	public Verifier(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
