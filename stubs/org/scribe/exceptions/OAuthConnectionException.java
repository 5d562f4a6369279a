// Stand-in for the scribe OAuth library's OAuthConnectionException: the server could not be reached.
package org.scribe.exceptions;

public class OAuthConnectionException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OAuthConnectionException(Exception cause) {
		super(cause);
	}
}
