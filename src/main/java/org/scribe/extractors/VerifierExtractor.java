/*
 * Defines how a verifier is pulled from a raw response string.
 */
package org.scribe.extractors;

import org.scribe.model.Verifier;

public interface VerifierExtractor {
	Verifier extractVerifier(String response);
}
