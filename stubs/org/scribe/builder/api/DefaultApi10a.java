// Stand-in for the scribe OAuth library's DefaultApi10a: the three OAuth 1.0a endpoints, and how a verifier is read.
package org.scribe.builder.api;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.scribe.extractors.VerifierExtractor;
import org.scribe.model.Token;
import org.scribe.model.Verifier;

public abstract class DefaultApi10a {
	public abstract String getRequestTokenEndpoint();

	public abstract String getAccessTokenEndpoint();

	public abstract String getAuthorizationUrl(Token requestToken);

	public VerifierExtractor getVerifierExtractor() {
		return response -> {
			Matcher m = Pattern.compile("oauth_verifier=([^&]+)").matcher(response);
			if (!m.find()) {
				throw new IllegalStateException("no verifier: " + response);
			}
			return new Verifier(m.group(1));
		};
	}
}
