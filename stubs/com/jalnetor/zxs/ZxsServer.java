// Stand-in for the app's back-end server (/ZXS/jaxrs/...): a small working replacement on the JDK's HttpServer, holding
// its data in memory (ZxsData). OAuth 1.0a: request token, verified code (the user's credentials), access token;
// /filter/* calls must be signed (HMAC-SHA1) with an access token it issued, else status 9.
// Start: java -cp target/classes:<gson jar> com.jalnetor.zxs.ZxsServer [port, 8080] [bind address, 127.0.0.1]
package com.jalnetor.zxs;

import static com.jalnetor.message.IZXMessageConstants.*;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import com.jalnetor.zxs.ZxsData.Reply;
import com.jalnetor.zxs.ZxsData.Session;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class ZxsServer implements HttpHandler {
	private static final String PREFIX = "/ZXS/jaxrs/";
	private static final Map<String, String> CONSUMERS = Map.of("YOUR_API_KEY", "YOUR_API_SECRET");
	private final ZxsData data = new ZxsData();
	private final Map<String, Session> requestTokens = new HashMap<String, Session>();
	private final Map<String, Session> accessTokens = new HashMap<String, Session>();
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final HttpServer http;

	static {
		// without it each reply waits about 40 ms on Nagle and delayed ACKs
		System.getProperties().putIfAbsent("sun.net.httpserver.nodelay", "true");
	}

	public ZxsServer(String host, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext(PREFIX, this);
		http.setExecutor(executor);
		http.start();
	}

	public static void main(String[] args) throws IOException {
		ZxsServer server = new ZxsServer(args.length > 1 ? args[1] : "127.0.0.1", args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("ZXS server at " + server.url() + "; point the app at it with -Dizx.server=" + server.url());
	}

	/** The address to give the app's izx.server setting. */
	public String url() {
		return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		executor.shutdown();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		Reply reply;
		try {
			byte[] raw = ex.getRequestBody().readAllBytes();
			Map<String, String> params = new HashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), params);
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
				parse(new String(raw, StandardCharsets.UTF_8), params);
			}
			synchronized (data) {
				reply = route(ex, ex.getRequestURI().getPath().substring(PREFIX.length()), params, raw);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = data.msg(500, null).code(500);
		}
		ex.getResponseHeaders().set("Content-Type", reply.type);
		ex.sendResponseHeaders(reply.code, reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	private Reply route(HttpExchange ex, String path, Map<String, String> params, byte[] raw) {
		Map<String, String> oauth = oauth(ex);
		if (path.equals("requestToken")) {
			if (!signed(ex, params, oauth, "")) {
				return data.msg(RESPONSE_OAUTH_SIGNATURE_VERIFY_FAIL, null);
			}
			Session s = new Session(ZxsData.token());
			String token = ZxsData.token();
			requestTokens.put(token, s);
			return Reply.text("oauth_token=" + token + "&oauth_token_secret=" + s.secret + "&oauth_callback_confirmed=true");
		}
		if (path.equals("authorizeToken")) {
			Session s = requestTokens.get(params.get("oauth_token"));
			if (s == null) {
				return data.msg(RESPONSE_OAUTH_REQUEST_TOKEN_NOT_EXIST, null);
			}
			s.user = data.login(params.get("oauth_user_name"), params.get("oauth_password"));
			if (s.user == null) {
				return data.msg(RESPONSE_OAUTH_USER_CREDENTIAL_FAIL, null);
			}
			s.verifier = ZxsData.token();
			return Reply.text("oauth_verifier=" + s.verifier);
		}
		if (path.equals("accessToken")) {
			Session s = requestTokens.get(oauth.get("oauth_token"));
			if (s == null || !signed(ex, params, oauth, s.secret)) {
				return data.msg(s == null ? RESPONSE_OAUTH_REQUEST_TOKEN_NOT_EXIST : RESPONSE_OAUTH_SIGNATURE_VERIFY_FAIL, null);
			}
			if (s.verifier == null || !s.verifier.equals(oauth.get("oauth_verifier"))) {
				return data.msg(RESPONSE_OAUTH_REQUEST_TOKEN_NOT_AUTHORIZED, null);
			}
			requestTokens.remove(oauth.get("oauth_token"));
			Session a = new Session(ZxsData.token());
			a.user = s.user;
			String token = ZxsData.token();
			accessTokens.put(token, a);
			return Reply.text("oauth_token=" + token + "&oauth_token_secret=" + a.secret);
		}
		if (path.startsWith("filter/")) {
			Session s = accessTokens.get(oauth.get("oauth_token"));
			if (s == null || !signed(ex, params, oauth, s.secret)) {
				return data.msg(RESPONSE_OAUTH_FILTER_EXCEPTION, null);
			}
			return data.filter(path.substring(7), s, params, ex.getRequestHeaders().getFirst("media_bean"), raw);
		}
		return data.open(path, params);
	}

	private static Map<String, String> oauth(HttpExchange ex) {
		Map<String, String> oauth = new HashMap<String, String>();
		String header = ex.getRequestHeaders().getFirst("Authorization");
		if (header != null && header.startsWith("OAuth ")) {
			Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(header);
			while (m.find()) {
				oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
			}
		}
		return oauth;
	}

	// RFC 5849 HMAC-SHA1: the base string is rebuilt from the Host header, the path and every parameter but the signature
	private static boolean signed(HttpExchange ex, Map<String, String> params, Map<String, String> oauth, String tokenSecret) {
		String consumerSecret = CONSUMERS.get(oauth.get("oauth_consumer_key"));
		String signature = oauth.get("oauth_signature");
		if (consumerSecret == null || signature == null || !"HMAC-SHA1".equals(oauth.get("oauth_signature_method"))) {
			return false;
		}
		List<String[]> pairs = new ArrayList<String[]>();
		for (Map<String, String> m : List.of(oauth, params)) {
			for (Map.Entry<String, String> e : m.entrySet()) {
				if (!e.getKey().equals("oauth_signature")) {
					pairs.add(new String[] { encode(e.getKey()), encode(e.getValue()) });
				}
			}
		}
		pairs.sort(Comparator.comparing((String[] p) -> p[0]).thenComparing(p -> p[1]));
		StringBuilder normalized = new StringBuilder();
		for (String[] p : pairs) {
			normalized.append(normalized.length() == 0 ? "" : "&").append(p[0]).append('=').append(p[1]);
		}
		String host = ex.getRequestHeaders().getFirst("Host").toLowerCase();
		String base = "http://" + (host.endsWith(":80") ? host.substring(0, host.length() - 3) : host) + ex.getRequestURI().getPath();
		String text = ex.getRequestMethod() + "&" + encode(base) + "&" + encode(normalized.toString());
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec((encode(consumerSecret) + "&" + encode(tokenSecret)).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
			byte[] expected = mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}

	private static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
	}
}
