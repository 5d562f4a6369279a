/*
 * Gives an OAuth 1.0a flow its request-token, authorization and access-token URLs, each built on
 * one host read from the izx.server system property when the class loads.
 */
package org.scribe.builder.api;

import org.scribe.model.Token;

public class IzxApi extends DefaultApi10a {
	private static final String HOST = System.getProperty("izx.server", "http://www.oauth-provider.example:8080");
	private static final String REQUEST_TOKEN_URL = HOST + "/ZXS/jaxrs/requestToken";
	private static final String ACCESS_TOKEN_URL = HOST + "/ZXS/jaxrs/accessToken";
	private static final String AUTHORIZE_URL = HOST + "/ZXS/jaxrs/authorizeToken?oauth_token=%s";

	@Override
	public String getAccessTokenEndpoint() {
		return ACCESS_TOKEN_URL;
	}

	@Override
	public String getAuthorizationUrl(Token token) {
		// For token abc this yields HOST/ZXS/jaxrs/authorizeToken?oauth_token=abc.
		return String.format(AUTHORIZE_URL, token.getToken());
	}

	@Override
	public String getRequestTokenEndpoint() {
		return REQUEST_TOKEN_URL;
	}

}
