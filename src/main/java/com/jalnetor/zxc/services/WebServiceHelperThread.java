/*
 * A static client for a remote JAX-RS service. Nearly every call builds a POST with scribe, signs
 * it with the OAuth access token, sends it, and parses the JSON body into an IZXMessage, then
 * either returns its status or decodes its jsonResponse payload with Gson. Session state (the
 * OAuth service, the access token, the user bean and the terminal number) lives in ThreadLocals,
 * so each thread must log in or restore a token itself. getAccessToken re-runs login from the
 * stored user when no token exists, and login then calls setTerminalNo or generateTerminalNo,
 * getUserBean and logLogin, all signed with the new token. Failures come back either as returned
 * status codes or as a WebServiceException that carries a code from IZXMessageConstants.
 */
package com.jalnetor.zxc.services;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXData;
import com.jalnetor.message.IZXEvaluatedBudget;
import com.jalnetor.message.IZXMessage;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.message.IZXRequest;
import com.jalnetor.renovation.util.SaltedMd5;
import com.jalnetor.renovation.util.ChineseTextUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.IzxApi;
import org.scribe.exceptions.OAuthConnectionException;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.model.Verifier;
import org.scribe.oauth.OAuthService;

public class WebServiceHelperThread {

	/**
	 * Read from the izx.server system property once, at class initialization, and every URL
	 * constant below is built from it then. The property must be set before this class is first
	 * touched, because changing it later has no effect.
	 */
	private static final String HOST = System.getProperty("izx.server", "http://server.example:8080");

	private static final String GET_TERMINAL_NO_URL = HOST + "/ZXS/jaxrs/filter/getTerminalNO";
	private static final String GENERATE_TERMINAL_NO_URL = HOST + "/ZXS/jaxrs/filter/generateTerminalNO";
	private static final String CHECK_TERMINAL_NO_URL = HOST + "/ZXS/jaxrs/filter/checkTerminalNO";

	private static final String CHECK_NICK_NAME_URL = HOST + "/ZXS/jaxrs/filter/checkNickName";
	private static final String CHECK_PASSWORD_URL = HOST + "/ZXS/jaxrs/filter/checkPassword";
	private static final String HAVE_PROJECT_UPDATE_URL = HOST + "/ZXS/jaxrs/filter/haveProjectUpdate";
	private static final String USER_LOG_URL = HOST + "/ZXS/jaxrs/filter/loginLog";

	private static final String REGISTER_USER_URL = HOST + "/ZXS/jaxrs/registerUser";
	private static final String GET_USER_BEAN_URL = HOST + "/ZXS/jaxrs/filter/getUserBean";
	private static final String UPDATE_NICK_NAME_URL = HOST + "/ZXS/jaxrs/filter/updateNickName";
	private static final String UPDATE_PASSWORD_URL = HOST + "/ZXS/jaxrs/filter/updatePassword";

	private static final String GET_PROJECTI_LIST_URL = HOST + "/ZXS/jaxrs/filter/getProjectList";
	private static final String GET_PROJECTIZXID_URL = HOST + "/ZXS/jaxrs/filter/getProjectIzxid";

	private static final String ADD_PROJECT_USER = HOST + "/ZXS/jaxrs/filter/addProjectUser";

	private static final String DOWNLOAD_DATA_URL = HOST + "/ZXS/jaxrs/filter/downloadData";
	private static final String UPLOAD_DATA_URL = HOST + "/ZXS/jaxrs/filter/uploadData";
	private static final String UPLOAD_MEDIA_URL = HOST + "/ZXS/jaxrs/filter/uploadMedia";
	private static final String DOWNLOAD_MEDIA_URL = HOST + "/ZXS/jaxrs/filter/downloadMedia";

	private static final String ADDRESS_QUERY_URL = HOST + "/ZXS/jaxrs/filter/queryAddress";

	private static final String GENERATE_BUDGET = HOST + "/ZXS/jaxrs/filter/generateBudget";

	/**
	 * These values are per thread: a token, user or terminal number set on one thread is invisible
	 * to the others, and a new thread starts with all four empty.
	 */
	private static ThreadLocal<OAuthService> service = new ThreadLocal<OAuthService>();
	private static ThreadLocal<Token> accessToken = new ThreadLocal<Token>();
	private static ThreadLocal<IzxUser> localIzxUser = new ThreadLocal<IzxUser>();
	private static ThreadLocal<Long> localTerminalNo = new ThreadLocal<Long>();

	/**
	 * Shared by all threads, unlike the ThreadLocals. It is the directory for media files. If it
	 * is never set, string concatenation makes every media path begin with "null".
	 */
	private static String APP_PATH;

	/**
	 * The anonymous TypeToken subclass keeps the generic type List<IzxProject>, so Gson builds
	 * IzxProject elements instead of generic maps. addressListType does the same for IzxAddress.
	 */
	private static final Type projectListType = new TypeToken<List<IzxProject>>() {
	}.getType();

	private static final Type addressListType = new TypeToken<List<IzxAddress>>() {
	}.getType();

	/**
	 * Serializes the current thread's token with Gson so it can be stored and later restored
	 * through setAccessTokenFromString. When this thread has no token, Gson writes the text
	 * "null".
	 */
	public static String accessTokenToString() {
		return accessToken != null ? new Gson().toJson(accessToken.get())
				: "";
	}

	/**
	 * 将一个用户加入到Project项目中
	 */
	public static IzxProjectUser addProjectUser(Long projectIzxid,
			String userName) {
		// Invalid input returns null locally without any network call: for example a null id, an
		// id of 0 or -3, or an empty user name.
		if (projectIzxid == null || projectIzxid <= 0 || ChineseTextUtil.isNullOrEmpty(userName)) {
			return null;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					ADD_PROJECT_USER);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectIzxid.toString());
			request.addBodyParameter("USER_NAME", userName);
			// getAccessToken may run a full login first if this thread has no token yet, so even a
			// simple call can make several requests.
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			// Prints the parsed message, then treats any status other than RESPONSE_OK as an
			// error.
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				// The server's own status becomes the exception code, so callers can tell server
				// refusals apart from the connection failure code below.
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(),
					IzxProjectUser.class);
		} catch (OAuthConnectionException e) {
			// A transport failure is mapped to one fixed status so every caller sees a
			// WebServiceException instead of a scribe exception.
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 地址搜索
	 */
	public static List<IzxAddress> addressQuery(String addressQuery) {
		// An empty or null query returns null without contacting the server.
		if (ChineseTextUtil.isNullOrEmpty(addressQuery)) {
			return null;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					ADDRESS_QUERY_URL);
			Gson gson = new Gson();
			request.addBodyParameter("address_query", addressQuery);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// The payload is a JSON array, decoded through addressListType into a list of
			// IzxAddress.
			return gson.fromJson(message.getJsonResponse(),
					addressListType);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 检查一个昵称NICK_NAME是否可用
	 */
	public static Integer checkNickName(String NICK_NAME) {
		// Reports every outcome as a status code and never throws these two exceptions. A
		// WebServiceException raised while getting a token, such as the one for no local user,
		// comes back as its code.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					CHECK_NICK_NAME_URL);
			Gson gson = new Gson();
			request.addBodyParameter("NICK_NAME", NICK_NAME);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (WebServiceException e) {
			return e.getStatusCode();
		}
	}

	/**
	 * The three Longs are unboxed through toString, so a null argument throws NullPointerException
	 * before any request is sent. The two timestamps are passed to the server together with the
	 * project id.
	 */
	public static IZXData downloadData(Long projectIzxid, Long last_updated_at,
			Long last_submitted_at) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					DOWNLOAD_DATA_URL);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectIzxid.toString());
			request.addBodyParameter("last_updated_at",last_updated_at.toString());
			request.addBodyParameter("last_submitted_at",last_submitted_at.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IZXData.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * The return value mixes code spaces: it is the HTTP code (200) on success, the HTTP code on
	 * an HTTP error, or the IZXMessage status when the body is JSON instead of file content.
	 */
	public static int downloadMedia(IzxMedia izxMedia) {
		System.out.println("downloadMediaFile " + izxMedia.getIzxid());
		try {
			Gson gson = new Gson();
			OAuthRequest request = new OAuthRequest(Verb.POST,
					DOWNLOAD_MEDIA_URL);
			String path = APP_PATH + File.separator
					+ izxMedia.getLocalStoredName();
			File file = new File(path);
			// The local file is created or truncated before the request is sent. If the download
			// fails, an empty file remains at that path.
			OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
			request.addBodyParameter("media_izxid", izxMedia.getIzxid().toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			System.out.println("request.send end " + response.getCode());
			// A non-200 reply returns the raw HTTP code, not an IZXMessageConstants status.
			if (response.getCode() != 200) {
				os.close();
				return response.getCode();
			} else if ("application/octet-stream"
					.equalsIgnoreCase(response.getContentType())) {
				InputStream is = response.getStream();
				int temp = 0;
				byte[] buffer = new byte[4096];
				// Copies the body in chunks of up to 4096 bytes. For example, a 10000-byte file
				// may be read as 4096, 4096 and 1808 bytes, and the next read returns -1.
				while (-1 != (temp = is.read(buffer))) {
					os.write(buffer, 0, temp);
				}
				os.flush();
				os.close();
				return response.getCode();
			} else {
				os.close();
				System.out.println("filter exception");
				IZXMessage message = gson.fromJson(response.getBody(),
						IZXMessage.class);
				return message.getStatus();
			}
		} catch (IOException e) {
			// Covers failures to open or write the local file and failures reading the response
			// stream. All of them become the local IO code.
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_LOCAL_IO_EXCEPTION, null);
		} catch (OAuthConnectionException e) {
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * 根据项目号检验是否有更新
	 * 
	 * @param projectIzxid
	 *            项目号,大于0的数
	 * @param last_updated_at
	 *            从服务器上收到的数据的最后时间戳
	 * @param last_submitted_at
	 *            本地数据上传到服务器上后返回的时间戳
	 * @return 网络正常时，返回服务器响应状态，200为正常
	 */
	public static Integer haveProjectUpdate(Long projectIzxid,
			Long last_updated_at, Long last_submitted_at) {
		// projectIzxid is unboxed here, so null throws NullPointerException, while 0 or a negative
		// id returns the no-project code without any network call.
		if (projectIzxid <= 0) {
			return IZXMessageConstants.RESPONSE_DOWNLOAD_DATA_NO_PROJECT_IZXID;
		}
		// When both timestamps are zero or negative, the answer is decided locally. For example,
		// (5, 0, 0) returns UPDATE_YES at once, while (5, 0, 42) asks the server.
		if (last_submitted_at <= 0 && last_updated_at <= 0) {
			return IZXMessageConstants.RESPONSE_HAVE_PROJECT_UPDATE_YES;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					HAVE_PROJECT_UPDATE_URL);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectIzxid.toString());
			request.addBodyParameter("last_updated_at",
					last_updated_at.toString());
			request.addBodyParameter("last_submitted_at",
					last_submitted_at.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			// Returns the server's status as it is. Only the connection problem is caught, so a
			// WebServiceException from getAccessToken reaches the caller.
			return gson.fromJson(response.getBody(), IZXMessage.class)
					.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		}
	}

	public static Integer isValidPassword(String userName, String password) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					CHECK_PASSWORD_URL);
			Gson gson = new Gson();
			// Sends only the salted MD5 of the user name and password. The server gets the user
			// from the signed token, not from a parameter.
			request.addBodyParameter("PASSWORD",
					SaltedMd5.saltedMd5(userName, password));
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			message.print();
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		}
	}

	/**
	 * 用于记录登录
	 */
	public static void logLogin(String channel, String os) {
		// A failed log entry is only printed, not thrown. Only a connection failure raises an
		// exception, and inside login that exception becomes the login exception code.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, USER_LOG_URL);
			request.addBodyParameter("sting_channel", "channel");
			request.addBodyParameter("string_os", "os");
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = new Gson().fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				System.out.println("fail to log login, error code is "
						+ message.getStatus());
			}
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		}
	}

	/**
	 * Runs the three OAuth steps: get a request token, get a verifier from the credentials, then
	 * exchange both for an access token.
	 */
	public static void login(String userName, String password, Long terminalNo) {
		try {
			System.out.println("login1: " + ChineseTextUtil.timestamp());
			Token requestToken = getService().getRequestToken();
			System.out.println("login2: " + ChineseTextUtil.timestamp());
			Verifier verifier = getService().getVerifiedCode(requestToken,
					userName, password);
			System.out.println("login3: " + ChineseTextUtil.timestamp());
			// The token must be stored before the calls below, because they sign through
			// getAccessToken. If it were missing, getAccessToken would start another login.
			accessToken.set(getService().getAccessToken(requestToken, verifier));
			System.out.println("login4: " + ChineseTextUtil.timestamp());
			// 登录成功后，检查本地是否有TerminalNo，没有的话，在服务器上生成一个
			if (terminalNo != null && terminalNo != 0
					&& setTerminalNo(terminalNo) == IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_EXIST) {
			} else {
				localTerminalNo.set(generateTerminalNo(null));
			}
			// 设置用户信息于一个本地的ThreadLocal
			localIzxUser.set(getUserBean());
			// 用户登陆日志
			logLogin(null, null);
			System.out.println("login5: " + ChineseTextUtil.timestamp());
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			// Every WebServiceException, whatever its code, is replaced by the login exception
			// code, so the cause is lost to the caller.
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION, null);
		}
	}

	/**
	 * 尝试登陆，如果登录成功了，就进行一些后续的初始化工作，如获取Terminal_no
	 * 
	 * @return 登录成功时返回true
	 */
	public static boolean login(String userName, String password,
			String deviceId, Long terminalNo) {
		// Does the same work as the three-argument login, but reports failure as false instead of
		// an exception and passes deviceId to generateTerminalNo. Other runtime exceptions, for
		// example from Gson, still propagate.
		try {
			System.out.println("login1: " + ChineseTextUtil.timestamp());
			Token requestToken = getService().getRequestToken();
			System.out.println("login2: " + ChineseTextUtil.timestamp());
			Verifier verifier = getService().getVerifiedCode(requestToken,
					userName, password);
			System.out.println("login3: " + ChineseTextUtil.timestamp());
			accessToken.set(getService().getAccessToken(requestToken, verifier));
			System.out.println("login4: " + ChineseTextUtil.timestamp());
			// 登录成功后，检查本地是否有TerminalNo，没有的话，在服务器上生成一个
			if (terminalNo != null && terminalNo != 0
					&& setTerminalNo(terminalNo) == IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_EXIST) {
			} else {
				localTerminalNo.set(generateTerminalNo(deviceId));
			}
			// 设置用户信息于一个本地的ThreadLocal
			localIzxUser.set(getUserBean());
			// 用户登陆日志
			logLogin(null, null);
			System.out.println("login5: " + ChineseTextUtil.timestamp());
			// true means a token was obtained, a terminal number was either confirmed or
			// generated, and the user bean was loaded. If any of these steps fails, an exception
			// stops the method before this line.
			return true;
		} catch (OAuthConnectionException e) {
			return false;
		} catch (WebServiceException e) {
			return false;
		}
	}

	/**
	 * 注册用户
	 * 
	 * @param user_name
	 *            用户真实姓名
	 * @param nick_name
	 *            用户昵称
	 * @param password
	 *            密码
	 */
	public static Integer registerUser(String user_name, String nick_name,
			String password) {
		// Sent without signing, so it needs no token. The three fields travel as a single
		// Gson-serialized IZXRequest in the izxRequestString parameter.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					REGISTER_USER_URL);
			IZXRequest izxRequest = new IZXRequest();
			izxRequest.setParameters(new HashMap<String, String>());
			izxRequest.getParameters().put("USER_NAME", user_name);
			izxRequest.getParameters().put("NICK_NAME", nick_name);
			izxRequest.getParameters().put("PASSWORD", password);

			Gson gson = new Gson();
			request.addBodyParameter("izxRequestString",
					gson.toJson(izxRequest));
			Response response = request.send();
			return gson.fromJson(response.getBody(), IZXMessage.class)
					.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		}
	}

	public static String getAPP_PATH() {
		return APP_PATH;
	}

	public static void setAPP_PATH(String appPath) {
		APP_PATH = appPath;
	}

	/**
	 * 没有Token时，用本地用户信息重新登录
	 */
	public static Token getAccessToken() {
		// Lazy re-login: with no token on this thread, it logs in again using the stored user's
		// account and password and the stored terminal number. That user must be set first, or the
		// no-local-user code is thrown.
		if (accessToken.get() == null) {
			if (getLocalIzxUser() == null) {
				throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_NO_LOCAL_IZXUSER, null);
			}
			try {
				// Any failure inside login arrives here already converted to the login exception
				// code or the connection code, and is thrown on unchanged.
				login(getLocalIzxUser().getAccount(), getLocalIzxUser().getPassword(),
						localTerminalNo.get());
			} catch (WebServiceException e) {
				throw e;
			}
		}
		return accessToken.get();
	}

	public static void setAccessToken(Token token) {
		accessToken.set(token);
	}
	
	/**
	 * Returns false for null, empty or malformed JSON and leaves the current token untouched.
	 * Valid JSON replaces the token without checking it with the server.
	 */
	public static boolean setAccessTokenFromString(String tokenString) {
		if (!ChineseTextUtil.isNullOrEmpty(tokenString)) {
			Gson gson = new Gson();
			try {
				accessToken.set(gson.fromJson(tokenString, Token.class));
				return true;
			} catch (JsonSyntaxException jse) {
				return false;
			}
		}
		return false;
	}

	public static IzxUser getLocalIzxUser() {
		return localIzxUser.get();
	}

	public static void setLocalIzxUser(IzxUser izxUser) {
		localIzxUser.set(izxUser);
	}

	public static Long getLocalTerminalNo() {
		return localTerminalNo.get();
	}

	public static void setLocalTerminalNo(Long terminalNo) {
		localTerminalNo.set(terminalNo);
	}

	/**
	 * 获取用户信息
	 */
	public static IzxUser getUserBean() {
		// Called by login to fill localIzxUser. It can also be called on its own, in which case it
		// may trigger a login through getAccessToken.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_USER_BEAN_URL);
			Gson gson = new Gson();
			getService().signRequest(getAccessToken(), request);
			IZXMessage message = gson.fromJson(request.send().getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// The payload is decoded as an IzxUser, and this same object is what getAccessToken
			// later uses for its account and password.
			return gson.fromJson(message.getJsonResponse(), IzxUser.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 更改用户昵称。
	 */
	public static Integer updateNickName(String nick_name) {
		// Returns the server status for the update. Only a connection failure is converted to a
		// code; a WebServiceException from getAccessToken is not caught.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					UPDATE_NICK_NAME_URL);
			Gson gson = new Gson();
			request.addBodyParameter("NICK_NAME", nick_name);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			return gson.fromJson(response.getBody(), IZXMessage.class)
					.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		}
	}

	public static Integer updatePassword(String oldPassword, String newPassword) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					UPDATE_PASSWORD_URL);
			Gson gson = new Gson();
			// Both passwords are sent exactly as passed, and the result is the server's status.
			request.addBodyParameter("PASSWORD", newPassword);
			request.addBodyParameter("OLD_PASSWORD", oldPassword);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			return gson.fromJson(response.getBody(), IZXMessage.class)
					.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		}
	}

	/**
	 * Builds one OAuthService per thread the first time it is needed and reuses it for all later
	 * signing and login steps on that thread.
	 */
	public static OAuthService getService() {
		if (service.get() == null) {
			service.set(new ServiceBuilder()
					.provider(IzxApi.class)
					.apiKey("YOUR_API_KEY")
					.apiSecret("YOUR_API_SECRET")
					.build());
		}
		return service.get();
	}

	/**
	 * 通过授权的用户，获取项目List
	 */
	public static List<IzxProject> getProjectList() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GET_PROJECTI_LIST_URL);
			Gson gson = new Gson();
			// The project list depends only on the signed token, so no other parameters are sent.
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// Decoded through projectListType into a list of IzxProject.
			return gson.fromJson(message.getJsonResponse(),
					projectListType);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}

	}

	/**
	 * Sends no parameters beyond the signature and decodes the payload as an IzxProjectUser.
	 */
	public static IzxProjectUser getProjectIzxid() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GET_PROJECTIZXID_URL);
			Gson gson = new Gson();
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(),
					IzxProjectUser.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 获取Terminal_No
	 */
	public static Long getTerminalNo() {
		// Asks the server for a terminal number and decodes the payload as a Long. It does not
		// store the result in localTerminalNo.
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GET_TERMINAL_NO_URL);
			getService().signRequest(getAccessToken(), request);
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(request.send().getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 在服务器上生成一个TerminalNo
	 * 
	 * @param deviceId
	 *            不为null时作为device_no一并提交
	 */
	public static Long generateTerminalNo(String deviceId) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GENERATE_TERMINAL_NO_URL);
			// device_no is sent only when a device id is given; the three-argument login always
			// passes null here.
			if (deviceId != null) {
				request.addBodyParameter("device_no", deviceId);
			}
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// The server's new number is returned to the caller, and login stores it in
			// localTerminalNo.
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 上传IZXData实体
	 * 
	 * @return 服务器返回的值，参数无效时返回0
	 */
	public static Long uploadData(Long izxidProject, IZXData izxData) {
		// izxidProject is unboxed, so null throws NullPointerException, while 0, a negative id or
		// null data returns 0 without a request.
		if (izxidProject <= 0 || izxData == null) {
			return 0L;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					UPLOAD_DATA_URL);
			Gson gson = new Gson();
			// The whole IZXData object is serialized by Gson into one izxRequestString parameter.
			request.addBodyParameter("izxRequestString", gson.toJson(izxData));
			request.addBodyParameter("project_izxid", izxidProject.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();

			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// The payload is a single Long returned by the server.
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * 上传IzxMedia对应的本地文件
	 */
	public static int uploadMedia(IzxMedia izxMedia) {
		// A null bean returns a dedicated status code locally instead of throwing.
		if (izxMedia == null) {
			return IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_NO_BEAN;
		}
		System.out.println("uploadMedia begin " + izxMedia.getIzxid());
		try {
			Gson gson = new Gson();
			OAuthRequest request = new OAuthRequest(Verb.POST,
					UPLOAD_MEDIA_URL);
			String path = APP_PATH + File.separator + izxMedia.getLocalStoredName();
			File file = new File(path);
			// Opening the file before anything is sent means a missing file fails as an
			// IOException, reported below with the local IO code.
			InputStream is = new BufferedInputStream(new FileInputStream(file));
			
			// The bean's JSON is URL-encoded as UTF-8 and sent in a header, because the request
			// body carries the raw file stream sent by sendFile.
			request.addHeader("media_bean", URLEncoder.encode(gson.toJson(izxMedia), "UTF-8"));
			request.setInputStream(is);
			getService().signRequest(getAccessToken(), request);
			Response response = request.sendFile();

			System.out.println("request.sendFile end");

			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			message.print();
			is.close();
			System.out.println("uploadMedia end " + izxMedia.getIzxid());
			// On success this is always RESPONSE_OK, because any other status is thrown just
			// above.
			return message.getStatus();
		} catch (IOException e) {
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_LOCAL_IO_EXCEPTION, null);
		} catch (OAuthConnectionException e) {
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			e.printStackTrace();
			throw e;
		}
	}

	public static IZXEvaluatedBudget generateBudget(IzxProject project) {
		// A null project returns null without a request.
		if (project == null) {
			return null;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GENERATE_BUDGET);
			Gson gson = new Gson();
			// The parameter named project_izxid carries the Gson JSON of the whole project object.
			request.addBodyParameter("project_izxid", gson.toJson(project));
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();

			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(),
					IZXEvaluatedBudget.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * projectId is unboxed through toString, so null throws NullPointerException before a request
	 * is made.
	 */
	public static IZXEvaluatedBudget generateBudget(Long projectId) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					GENERATE_BUDGET);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectId.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();

			IZXMessage message = gson.fromJson(response.getBody(),
					IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(),
					IZXEvaluatedBudget.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * Only checks the number with the server and never writes localTerminalNo. login treats a
	 * CHECK_TERMINAL_NO_EXIST reply as confirmation.
	 */
	public static Integer setTerminalNo(Long terminalNo) {
		// A null, zero or negative number returns NOT_EXIST locally, which makes login generate a
		// new number.
		if (terminalNo == null || terminalNo <= 0) {
			return IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST,
					CHECK_TERMINAL_NO_URL);
			request.addBodyParameter("terminal_no", terminalNo.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = new Gson().fromJson(response.getBody(),
					IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (WebServiceException e) {
			// WebServiceException from getAccessToken comes back as its code, so any answer other
			// than EXIST leads login to generate a new number.
			return e.getStatusCode();
		}
	}

}
