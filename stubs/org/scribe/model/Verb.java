// Stand-in for the scribe OAuth library's Verb: the HTTP methods the app uses.
package org.scribe.model;

public enum Verb {
	/**
	 * Only POST; scribe also has GET, PUT and DELETE.
	 */
	POST
}
