// Stand-in for the scribe OAuth library's OAuthService: OAuth 1.0a (RFC 5849) with HMAC-SHA1, plus the app's
// getVerifiedCode, which posts the user's credentials to the authorization URL and reads the verifier.
package org.scribe.oauth;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.scribe.builder.api.DefaultApi10a;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;

public class OAuthService {
	private static final SecureRandom RANDOM = new SecureRandom();
	private final DefaultApi10a api;
	private final String apiKey;
	private final String apiSecret;

	public OAuthService(DefaultApi10a api, String apiKey, String apiSecret) {
		this.api = api;
		this.apiKey = apiKey;
		this.apiSecret = apiSecret;
	}

	public Token getRequestToken() {
		OAuthRequest request = new OAuthRequest(Verb.POST, api.getRequestTokenEndpoint());
		// The callback is fixed at oob, where scribe sends the callback set on its ServiceBuilder,
		// oob by default.
		sign(request, null, "oauth_callback", "oob");
		return readToken(request.send().getBody());
	}

	public Verifier getVerifiedCode(Token requestToken, String userName, String password) {
		OAuthRequest request = new OAuthRequest(Verb.POST, api.getAuthorizationUrl(requestToken));
		request.addBodyParameter("oauth_user_name", userName);
		request.addBodyParameter("oauth_password", password);
		return api.getVerifierExtractor().extractVerifier(request.send().getBody());
	}

	public Token getAccessToken(Token requestToken, Verifier verifier) {
		OAuthRequest request = new OAuthRequest(Verb.POST, api.getAccessTokenEndpoint());
		sign(request, requestToken, "oauth_verifier", verifier.getValue());
		return readToken(request.send().getBody());
	}

	public void signRequest(Token accessToken, OAuthRequest request) {
		sign(request, accessToken);
	}

	private void sign(OAuthRequest request, Token token, String... extra) {
		Map<String, String> oauth = new TreeMap<String, String>();
		oauth.put("oauth_consumer_key", apiKey);
		oauth.put("oauth_nonce", Long.toHexString(RANDOM.nextLong()));
		oauth.put("oauth_signature_method", "HMAC-SHA1");
		oauth.put("oauth_timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		oauth.put("oauth_version", "1.0");
		if (token != null) {
			oauth.put("oauth_token", token.getToken());
		}
		for (int i = 0; i < extra.length; i += 2) {
			oauth.put(extra[i], extra[i + 1]);
		}
		oauth.put("oauth_signature", signature(request, oauth, token == null ? "" : token.getSecret()));
		StringBuilder header = new StringBuilder();
		for (Map.Entry<String, String> e : oauth.entrySet()) {
			header.append(header.length() == 0 ? "OAuth " : ", ").append(e.getKey()).append("=\"")
					.append(OAuthRequest.encode(e.getValue())).append('"');
		}
		request.addHeader("Authorization", header.toString());
	}

	// base string: METHOD & base URI & sorted parameters (query, form body and oauth_*), each part percent-encoded
	private String signature(OAuthRequest request, Map<String, String> oauth, String tokenSecret) {
		try {
			URL url = new URL(request.getUrl());
			List<String[]> params = new ArrayList<String[]>();
			for (Map<String, String> m : List.of(oauth, request.getBodyParams())) {
				for (Map.Entry<String, String> e : m.entrySet()) {
					params.add(new String[] { OAuthRequest.encode(e.getKey()), OAuthRequest.encode(e.getValue()) });
				}
			}
			for (String pair : url.getQuery() == null ? new String[0] : url.getQuery().split("&")) {
				String[] kv = pair.split("=", 2);
				params.add(new String[] { OAuthRequest.encode(decode(kv[0])), OAuthRequest.encode(kv.length > 1 ? decode(kv[1]) : "") });
			}
			params.sort(Comparator.comparing((String[] p) -> p[0]).thenComparing(p -> p[1]));
			StringBuilder normalized = new StringBuilder();
			for (String[] p : params) {
				normalized.append(normalized.length() == 0 ? "" : "&").append(p[0]).append('=').append(p[1]);
			}
			int port = url.getPort();
			String base = url.getProtocol().toLowerCase() + "://" + url.getHost().toLowerCase()
					+ (port == -1 || port == url.getDefaultPort() ? "" : ":" + port) + url.getPath();
			String text = request.getVerb().name() + "&" + OAuthRequest.encode(base) + "&" + OAuthRequest.encode(normalized.toString());
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((OAuthRequest.encode(apiSecret) + "&" + OAuthRequest.encode(tokenSecret))
					.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (MalformedURLException | GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}

	private static Token readToken(String body) {
		Matcher token = Pattern.compile("oauth_token=([^&]+)").matcher(body);
		Matcher secret = Pattern.compile("oauth_token_secret=([^&]*)").matcher(body);
		// A body without both token and secret gives IllegalStateException here, where scribe
		// throws its OAuthException.
		if (!token.find() || !secret.find()) {
			throw new IllegalStateException("no token: " + body);
		}
		return new Token(decode(token.group(1)), decode(secret.group(1)));
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
