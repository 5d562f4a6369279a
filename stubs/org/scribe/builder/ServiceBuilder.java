// Stand-in for the scribe OAuth library's ServiceBuilder (the app's own OAuth 1.0a client, written from its callers).
package org.scribe.builder;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.oauth.OAuthService;

public class ServiceBuilder {
	private Class<? extends DefaultApi10a> api;
	private String apiKey;
	private String apiSecret;

	public ServiceBuilder provider(Class<? extends DefaultApi10a> api) {
		this.api = api;
		return this;
	}

	public ServiceBuilder apiKey(String apiKey) {
		this.apiKey = apiKey;
		return this;
	}

	public ServiceBuilder apiSecret(String apiSecret) {
		this.apiSecret = apiSecret;
		return this;
	}

	/**
	 * Nothing is checked here: without provider() this throws NullPointerException, where scribe
	 * throws IllegalArgumentException.
	 */
	public OAuthService build() {
		try {
			return new OAuthService(api.getDeclaredConstructor().newInstance(), apiKey, apiSecret);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
