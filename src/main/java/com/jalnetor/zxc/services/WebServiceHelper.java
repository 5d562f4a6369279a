/*
 * Wraps a REST server's endpoints as static calls and keeps the client's login state in static
 * fields shared by every call. Most methods follow one path: build a POST request, sign it with
 * the OAuth access token, send it, parse the reply as an IZXMessage envelope, check its status,
 * then parse the envelope's jsonResponse into the result type. A null accessToken triggers an
 * automatic login using the stored local user's credentials. Login runs a request-token, verifier,
 * access-token exchange and then checks or obtains a terminal number. The DBHelper overloads drop
 * a token the server rejects, retry once and save the renewed token.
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
import com.jalnetor.message.IZXUpdateResult;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.renovation.util.ChineseTextUtil;
import com.jalnetor.renovation.util.SaltedMd5;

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

/**
 * Holds no instance state; every member is static, so token, user, terminal number and path are
 * shared by all callers in the process.
 */
public class WebServiceHelper {
	/**
	 * When false, logAll returns at once without sending anything.
	 */
	private static boolean IS_DEBUG_ENABLE = false;

	/**
	 * TypeToken keeps the generic element type that erasure would lose, so Gson can build
	 * IzxProject elements instead of generic maps in getProjectList.
	 */
	private static final Type projectListType = new TypeToken<List<IzxProject>>() {
	}.getType();

	private static final Type addressListType = new TypeToken<List<IzxAddress>>() {
	}.getType();

	/**
	 * Read once when the class initializes, so the izx.server system property must be set before
	 * the class is first used; every URL below is built from it.
	 */
	private static final String WEB_SERVICE_HOST = System.getProperty("izx.server", "http://api.example:8080");

	
	/**
	 * Every endpoint under the filter path is called after signRequest; the others (register,
	 * findPassword, update version, fetch account or nickname, logAll) are sent unsigned.
	 */
	private static final String DOWNLOAD_DATA_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/downloadData";
	
	private static final String DOWNLOAD_MEDIA_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/downloadMedia";
	
	private static final String UPLOAD_DATA_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/uploadData";

	private static final String UPLOAD_MEDIA_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/uploadMedia";

	private static final String REGISTER_USER_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/registerUser";

	private static final String REGISTER_3rd_USER_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/register3rdUser";

	private static final String GET_USER_BEAN_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/getUserBean";

	private static final String HAVE_PROJECT_UPDATE_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/haveProjectUpdate";

	private static final String CHECK_PASSWORD_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/checkPassword";

	private static final String CHECK_NICK_NAME_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/checkNickName";

	private static final String FIND_PASSWORD_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/findPassword";

	private static final String UPDATE_PASSWORD_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/updatePassword";

	private static final String UPDATE_NICK_NAME_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/updateNickName";

	private static final String GET_TERMINAL_NO_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/getTerminalNO";

	private static final String CHECK_TERMINAL_NO_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/checkTerminalNO";

	private static final String GET_UPDATE_VERSION = WEB_SERVICE_HOST + "/ZXS/jaxrs/getUpdateVersion";

	private static final String GET_PROJECTI_LIST_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/getProjectList";

	private static final String GET_PROJECTIZXID_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/getProjectIzxid";

	private static final String IS_REMOTE_EXIST_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/isRemoteExist";

	private static final String ADD_PROJECT_USER = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/addProjectUser";

	private static final String GENERATE_TERMINAL_NO_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/generateTerminalNO";

	private static final String USER_LOG_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/loginLog";

	private static final String LOG_ALL_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/logAll";

	private static final String GENERATE_BUDGET = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/generateBudget";

	private static final String FETCH_ACCOUNT_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/fetchAccount";

	private static final String FETCH_NICKNAME_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/fetchNickname";

	private static final String ADDRESS_QUERY_URL = WEB_SERVICE_HOST + "/ZXS/jaxrs/filter/queryAddress";

	/**
	 * Built lazily by getService on first use and reused after that.
	 */
	private static OAuthService service;

	/**
	 * Null means no session: the next signed call goes through getAccessToken, which logs in again
	 * with localIzxUser's credentials.
	 */
	private static Token accessToken;

	/**
	 * Kept when the server confirms the terminal number passed to login; replaced by a generated
	 * number otherwise.
	 */
	private static Long localTerminalNo;

	/**
	 * Base directory for media files; it must be set before downloadMedia or uploadMedia,
	 * otherwise the built path starts with the text "null".
	 */
	private static String APP_PATH;

	/**
	 * Supplies the account and password that getAccessToken uses for automatic re-login; when it
	 * is null, signed calls fail with RESPONSE_OAUTH_NO_LOCAL_IZXUSER.
	 */
	private static IzxUser localIzxUser;

	/**
	 * Unsigned call that parses the body straight into IZXUpdateResult with no envelope check; any
	 * failure, whether network, HTTP or JSON, returns null instead of throwing.
	 */
	public static IZXUpdateResult getUpdateVersion(int localVersion) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_UPDATE_VERSION);
			request.addBodyParameter("local_version", localVersion + "");
			Response response = request.send();
			Gson gson = new Gson();
			return gson.fromJson(response.getBody(), IZXUpdateResult.class);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Reuses the update check with version 0 as a reachability probe: true whenever a parsed
	 * result comes back, false on any failure.
	 */
	public static boolean ping() {
		return getUpdateVersion(0) != null;
	}

	/**
	 * Serializes the current token with Gson for storage; setAccessTokenFromString reverses it.
	 * With no token it returns an empty string, which that method rejects.
	 */
	public static String accessTokenToString() {
		if (accessToken != null) {
			Gson gson = new Gson();
			return gson.toJson(accessToken);
		}
		return "";
	}

	/**
	 * Returns false and leaves accessToken unchanged for empty or malformed input; only
	 * JsonSyntaxException is caught here.
	 */
	public static boolean setAccessTokenFromString(String tokenString) {
		if (ChineseTextUtil.isNullOrEmpty(tokenString)) {
			return false;
		}
		Gson gson = new Gson();
		try {
			accessToken = gson.fromJson(tokenString, Token.class);
		} catch (JsonSyntaxException e) {
			return false;
		}

		return true;
	}

	/**
	 * Fetches project changes since the two timestamps. A non-OK envelope status is thrown as
	 * WebServiceException with that status. The WebServiceException catch must stay before the
	 * generic Exception catch, or such errors, including those from getAccessToken, would be
	 * rewrapped as RESPONSE_OTHER_EXCEPTION.
	 */
	public static IZXData downloadData(Long projectId, Long lastUpdatedAt, Long lastSubmittedAt) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, DOWNLOAD_DATA_URL);
			Gson gson = new Gson();
			// A null argument throws NullPointerException here, which ends up as
			// RESPONSE_OTHER_EXCEPTION.
			request.addBodyParameter("project_izxid", projectId.toString());
			request.addBodyParameter("last_updated_at", lastUpdatedAt.toString());
			request.addBodyParameter("last_submitted_at", lastSubmittedAt.toString());
			// Signing comes after all body parameters are added so they are covered by the OAuth
			// signature; this can trigger an automatic login through getAccessToken.
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IZXData.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Returns a plain status code rather than the file. A non-200 HTTP code is returned as is, and
	 * no file is written. A 200 with an octet-stream body is saved to APP_PATH plus the stored
	 * name, and 200 is returned. A 200 with another content type is read as a JSON envelope, and
	 * its status is returned. For example, a 404 reply returns 404 without touching the disk.
	 */
	public static int downloadMedia(IzxMedia mediaBean) {
		System.out.println("downloadMediaFile " + mediaBean.getIzxid());
		try {
			Gson gson = new Gson();
			OAuthRequest request = new OAuthRequest(Verb.POST, DOWNLOAD_MEDIA_URL);
			String path = APP_PATH + File.separator + mediaBean.getLocalStoredName();
			request.addBodyParameter("media_izxid", mediaBean.getIzxid().toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			if (response.getCode() != 200) {
				return response.getCode();
			} else {
				if ("application/octet-stream".equalsIgnoreCase(response.getContentType())) {
					// FileOutputStream replaces any existing file of the same name.
					OutputStream output = new BufferedOutputStream(new FileOutputStream(path));
					InputStream in = response.getStream();
					byte[] buffer = new byte[4096];
					// Copies in 4096-byte chunks until read returns -1 at end of stream.
					while (true) {
						int count = in.read(buffer);
						if (-1 == count)
							break;
						output.write(buffer, 0, count);
					}
					output.flush();
					output.close();
					return response.getCode();
				} else {
					IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
					return message.getStatus();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_LOCAL_IO_EXCEPTION, null);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Streams the local file as the request body and sends the bean's metadata in a header. A
	 * missing local file raises FileNotFoundException, which becomes
	 * RESPONSE_UPLOAD_MEDIA_LOCAL_IO_EXCEPTION. A non-OK envelope status is thrown, and the
	 * returned value is always the OK status.
	 */
	public static int uploadMedia(IzxMedia mediaBean) {
		if (mediaBean == null) {
			return IZXMessageConstants.RESPONSE_UPLOAD_MEDIA_NO_BEAN;
		}
		System.out.println("uploadMedia begin " + mediaBean.getIzxid());
		try {
			Gson gson = new Gson();
			OAuthRequest request = new OAuthRequest(Verb.POST, UPLOAD_MEDIA_URL);
			String path = WebServiceHelper.APP_PATH + File.separator + mediaBean.getLocalStoredName();
			InputStream in = new BufferedInputStream(new FileInputStream(path));
			// The bean's JSON is URL-encoded as UTF-8, so quotes, spaces and non-ASCII text fit
			// into an HTTP header value.
			request.addHeader("media_bean", URLEncoder.encode(gson.toJson(mediaBean), "UTF-8"));
			request.setInputStream(in);
			getService().signRequest(getAccessToken(), request);
			// sendFile is used instead of send because the body is the raw input stream set above,
			// not form parameters.
			Response response = request.sendFile();
			System.out.println("request.sendFile end");
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			message.print();
			in.close();
			System.out.println("uploadMedia end " + mediaBean.getIzxid());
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
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Returns 0L without a request when the id is not positive or data is null. A null projectId
	 * is unboxed in the check and throws NullPointerException before the try.
	 */
	public static Long uploadData(Long projectId, IZXData data) {
		if (projectId <= 0 || data == null) {
			return 0L;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, UPLOAD_DATA_URL);
			Gson gson = new Gson();
			// The whole IZXData object goes as one JSON form field, alongside the project id.
			request.addBodyParameter("izxRequestString", gson.toJson(data));
			request.addBodyParameter("project_izxid", projectId.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			// The envelope's jsonResponse holds a bare number, for example "42" parsing to 42L.
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Reports outcomes as status codes and never throws: the envelope status is returned
	 * unchanged, and local failures map to fixed codes. A WebServiceException from getAccessToken
	 * lands in the generic catch as RESPONSE_OTHER_EXCEPTION.
	 */
	public static Integer haveProjectUpdate(Long projectId, Long lastUpdatedAt, Long lastSubmittedAt) {
		if (projectId <= 0) {
			return IZXMessageConstants.RESPONSE_DOWNLOAD_DATA_NO_PROJECT_IZXID;
		}
		// With both timestamps at or below zero, for example 0 and 0 before any sync, the answer
		// is yes without asking the server.
		if (lastSubmittedAt <= 0 && lastUpdatedAt <= 0) {
			return IZXMessageConstants.RESPONSE_HAVE_PROJECT_UPDATE_YES;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, HAVE_PROJECT_UPDATE_URL);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectId.toString());
			request.addBodyParameter("last_updated_at", lastUpdatedAt.toString());
			request.addBodyParameter("last_submitted_at", lastSubmittedAt.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Asks the server to evaluate a budget for a stored project id; errors follow the same mapping
	 * as downloadData.
	 */
	public static IZXEvaluatedBudget generateBudget(Long projectId) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GENERATE_BUDGET);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectId.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IZXEvaluatedBudget.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Returns null without a request for a null project; otherwise it sends the project's JSON
	 * form in the project_izxid field to the same budget endpoint.
	 */
	public static IZXEvaluatedBudget generateBudget(IzxProject project) {
		if (project == null) {
			return null;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GENERATE_BUDGET);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", gson.toJson(project));
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IZXEvaluatedBudget.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Sends both passwords exactly as given, with no salting here. It returns the envelope status
	 * or a fixed code and never throws.
	 */
	public static Integer updatePassword(String oldPwd, String newPwd) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, UPDATE_PASSWORD_URL);
			Gson gson = new Gson();
			request.addBodyParameter("PASSWORD", newPwd);
			request.addBodyParameter("OLD_PASSWORD", oldPwd);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Salts and hashes the password with the user name through SaltedMd5 before sending, so
	 * callers pass the plain password. Only the hash travels in the request.
	 */
	public static Integer isValidPassword(String password, String userName) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, CHECK_PASSWORD_URL);
			Gson gson = new Gson();
			password = SaltedMd5.saltedMd5(userName, password);
			request.addBodyParameter("PASSWORD", password);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Unlike updateNickName, a WebServiceException from getAccessToken returns its own status code
	 * here instead of RESPONSE_OTHER_EXCEPTION.
	 */
	public static Integer checkNickName(String newNickName) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, CHECK_NICK_NAME_URL);
			Gson gson = new Gson();
			request.addBodyParameter("NICK_NAME", newNickName);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (WebServiceException we) {
			return we.getStatusCode();
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Returns the server's status for the rename, or a fixed code on failure; it never throws.
	 */
	public static Integer updateNickName(String nickName) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, UPDATE_NICK_NAME_URL);
			Gson gson = new Gson();
			request.addBodyParameter("NICK_NAME", nickName);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Uses the unsigned fetch-account endpoint. An OK status means an account already owns the
	 * nickname, so it returns the duplicate-nickname code. Any other server status is passed
	 * through unchanged for the caller to read as available or as an error.
	 */
	public static Integer isNicknameAvailable(String nickName) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, FETCH_ACCOUNT_URL);
			request.addBodyParameter("NICK_NAME", nickName);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() == IZXMessageConstants.RESPONSE_OK)
				return IZXMessageConstants.RESPONSE_REGISTER_DUPILICATE_NICK_NAME;
			else {
				return message.getStatus();
			}
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Input that is blank or longer than 50 characters returns null without a request. Every
	 * failure is swallowed, so null means both "no such nickname" and "request failed". On success
	 * it returns the jsonResponse text as the account name.
	 */
	public static String fetchAccount(String nickName) {
		if (FormatUtils.isBlank(nickName) || nickName.length() > 50)
			return null;
		String account = null;
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, FETCH_ACCOUNT_URL);
			request.addBodyParameter("NICK_NAME", nickName);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			account = (message.getStatus() == IZXMessageConstants.RESPONSE_OK) ? message.getJsonResponse() : null;
		} catch (OAuthConnectionException e) {
		} catch (Exception e) {
		}
		return account;
	}

	/**
	 * Mirror of fetchAccount: it maps an account to its nickname with the same 50-character limit
	 * and the same null-on-any-failure rule.
	 */
	public static String fetchNickname(String account) {
		if (FormatUtils.isBlank(account) || account.length() > 50)
			return null;
		String nickName = null;
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, FETCH_NICKNAME_URL);
			request.addBodyParameter("USER_NAME", account);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			nickName = (message.getStatus() == IZXMessageConstants.RESPONSE_OK) ? message.getJsonResponse() : null;
		} catch (OAuthConnectionException e) {
		} catch (Exception e) {
		}
		return nickName;
	}

	/**
	 * Blank or over-long input returns RESPONSE_FIND_PASSWORD_EMPTY_ACCOUNT without a request.
	 * Otherwise it returns the server's status from an unsigned call, or a fixed code on failure.
	 */
	public static Integer findPassword(String email) {
		if (FormatUtils.isBlank(email) || email.length() > 50)
			return IZXMessageConstants.RESPONSE_FIND_PASSWORD_EMPTY_ACCOUNT;
		Integer status = null;
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, FIND_PASSWORD_URL);
			request.addBodyParameter("USER_NAME", email);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			status = message.getStatus();
		} catch (OAuthConnectionException e) {
			status = IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			status = IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
		return status;
	}

	/**
	 * Reads the terminal number from the server's jsonResponse; non-OK statuses and failures are
	 * thrown like downloadData's.
	 */
	public static Long getTerminalNo() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_TERMINAL_NO_URL);
			getService().signRequest(getAccessToken(), request);
			Gson gson = new Gson();
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Null or empty input returns null without a request. The izxids are sent as a JSON array, for
	 * example [3,7], and the server's array is returned. Unlike most methods, a non-OK status
	 * yields null rather than an exception.
	 */
	public static Long[] isRemoteExist(List<IzxMedia> mediaList) {
		try {
			if ((mediaList == null) || (mediaList.isEmpty())) {
				return null;
			}
			Long[] izxidList = new Long[mediaList.size()];
			for (int i = 0; i < mediaList.size(); i++) {
				izxidList[i] = mediaList.get(i).getIzxid();
			}
			Gson gson = new Gson();
			OAuthRequest request = new OAuthRequest(Verb.POST, IS_REMOTE_EXIST_URL);
			request.addBodyParameter("media_izxid", gson.toJson(izxidList));
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() == IZXMessageConstants.RESPONSE_OK) {
				return gson.fromJson(message.getJsonResponse(), Long[].class);
			} else {
				return null;
			}
		} catch (OAuthConnectionException e) {
			e.printStackTrace();
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * The device_no field is left out entirely when deviceNo is null. The generated number is
	 * parsed from jsonResponse.
	 */
	public static Long generateTerminalNo(String deviceNo) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GENERATE_TERMINAL_NO_URL);
			if (deviceNo != null) {
				request.addBodyParameter("device_no", deviceNo);
			}
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), Long.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Only asks the server whether the number exists and returns that status; it never stores the
	 * number in localTerminalNo. Null or non-positive input returns
	 * RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST without a request. Unexpected exceptions are thrown,
	 * not returned.
	 */
	public static Integer setTerminalNo(Long terminalNo) {
		if (terminalNo == null || terminalNo <= 0) {
			return IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, CHECK_TERMINAL_NO_URL);
			request.addBodyParameter("terminal_no", terminalNo.toString());
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (WebServiceException e) {
			return e.getStatusCode();
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Resolves the nickname to its account first, because the password is salted with the account
	 * name, not the nickname. An unknown nickname returns false before any OAuth step. Every
	 * failure returns false. A failure after the access-token step still leaves the new token set.
	 */
	public static boolean loginByNickname(String nickName, String pwd, String deviceNo, Long terminalNo) {
		try {
			String account = fetchAccount(nickName);
			if (null != account) {
				pwd = SaltedMd5.saltedMd5(account, pwd);
				System.out.println("loginByNickname1: " + ChineseTextUtil.timestamp());
				Token requestToken = getService().getRequestToken();
				System.out.println("loginByNickname2: " + ChineseTextUtil.timestamp());
				Verifier verifier = getService().getVerifiedCode(requestToken, account, pwd);
				System.out.println("loginByNickname3: " + ChineseTextUtil.timestamp());
				// The token must be stored before the terminal checks: setTerminalNo and
				// generateTerminalNo sign through getAccessToken, which would otherwise try
				// another automatic login.
				accessToken = getService().getAccessToken(requestToken, verifier);
				System.out.println("loginByNickname4: " + ChineseTextUtil.timestamp());
				// When the given number is confirmed by the server, the empty branch keeps
				// localTerminalNo as it was; any other answer, or a null or zero number, leads to
				// generating a new one.
				if (terminalNo != null && terminalNo != 0 && setTerminalNo(terminalNo) == IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_EXIST) {
				} else {
					localTerminalNo = generateTerminalNo(deviceNo);
				}
				localIzxUser = getLocalIzxUser();
				System.out.println("loginByNickname5: " + ChineseTextUtil.timestamp());
				return true;
			} else
				return false;
		} catch (OAuthConnectionException | WebServiceException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Login variant used by getAccessToken for automatic re-login. The password is passed to the
	 * verifier unchanged, so it must already be in the form the server expects. Any
	 * WebServiceException from later steps, including terminal lookup or logLogin, is reported as
	 * RESPONSE_OAUTH_LOGIN_EXCEPTION.
	 */
	public static void login(String userName, String password, Long terminalNo) {
		try {
			System.out.println("login1: " + ChineseTextUtil.timestamp());
			Token requestToken = getService().getRequestToken();
			System.out.println("login2: " + ChineseTextUtil.timestamp());
			Verifier verifier = getService().getVerifiedCode(requestToken, userName, password);
			System.out.println("login3: " + ChineseTextUtil.timestamp());
			accessToken = getService().getAccessToken(requestToken, verifier);
			System.out.println("login4: " + ChineseTextUtil.timestamp());
			if (terminalNo != null && terminalNo != 0 && setTerminalNo(terminalNo) == IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_EXIST) {
			} else {
				// No device number is sent in this variant, so the server generates one without
				// device_no.
				localTerminalNo = generateTerminalNo(null);
			}
			localIzxUser = getLocalIzxUser();
			// A failure while recording the login aborts this method with an exception, even
			// though accessToken is already set.
			logLogin(null, null);
			System.out.println("login5: " + ChineseTextUtil.timestamp());
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION, null);
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Same flow as the other login but reports the outcome as a boolean, sends deviceNo when
	 * generating a terminal number and does not record the login.
	 */
	public static boolean login(String userName, String password, String deviceNo, Long terminalNo) {
		try {
			System.out.println("login1: " + ChineseTextUtil.timestamp());
			Token requestToken = getService().getRequestToken();
			System.out.println("login2: " + ChineseTextUtil.timestamp());
			Verifier verifier = getService().getVerifiedCode(requestToken, userName, password);
			System.out.println("login3: " + ChineseTextUtil.timestamp());
			accessToken = getService().getAccessToken(requestToken, verifier);
			System.out.println("login4: " + ChineseTextUtil.timestamp());
			// Same condition as the other variant, written inverted: generate unless a positive
			// number is confirmed with RESPONSE_CHECK_TERMINAL_NO_EXIST.
			if (terminalNo == null || terminalNo == 0 || setTerminalNo(terminalNo) != IZXMessageConstants.RESPONSE_CHECK_TERMINAL_NO_EXIST) {
				localTerminalNo = generateTerminalNo(deviceNo);
			}
			localIzxUser = getLocalIzxUser();
			System.out.println("login5: " + ChineseTextUtil.timestamp());
			return true;
		} catch (OAuthConnectionException e) {
			return false;
		} catch (WebServiceException e) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Debug-only, unsigned upload of arbitrary text. A non-OK status is printed, and every
	 * exception is swallowed.
	 */
	public static void logAll(String stuffToLog) {
		if (IS_DEBUG_ENABLE) {
			try {
				OAuthRequest request = new OAuthRequest(Verb.POST, LOG_ALL_URL);
				request.addBodyParameter("izxRequestString", stuffToLog);
				Response response = request.send();
				Gson gson = new Gson();
				IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
				if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
					System.out.println("fail to log all, error code is " + message.getStatus());
				}
			} catch (OAuthConnectionException e) {
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Records a login event with the server. A non-OK status is only printed. Connection failures
	 * throw RESPONSE_OAUTH_CONNECTION_PROBLEM; everything else, including a WebServiceException
	 * from getAccessToken, throws RESPONSE_OTHER_EXCEPTION.
	 */
	public static void logLogin(String channel, String os) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, USER_LOG_URL);
			request.addBodyParameter("sting_channel", "channel");
			request.addBodyParameter("string_os", "os");
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			Gson gson = new Gson();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				System.out.println("fail to log login, error code is " + message.getStatus());
			}
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Fetches the user's project link from jsonResponse; a non-OK status is thrown with that
	 * status so the DBHelper overload can react to token rejection.
	 */
	public static IzxProjectUser getProjectIzxid() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_PROJECTIZXID_URL);
			Gson gson = new Gson();
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IzxProjectUser.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * The second pass is reached only after the first pass's token was rejected and cleared, so
	 * its getAccessToken logs in again. The renewed token is then written to the client setting
	 * and saved. A success on the first pass saves nothing. Other statuses are rethrown at once. A
	 * second rejection becomes RESPONSE_OAUTH_LOGIN_EXCEPTION.
	 */
	public static IzxProjectUser getProjectIzxid(DBHelper dbHelper) {
		IzxProjectUser result = null;
		// on status 9 the access token is dropped and the call is tried once more
		for (int i = 0; i < 2; i++) {
			try {
				result = getProjectIzxid();
				if (i == 1) {
					dbHelper.getClientSetting().setCurrentAccessToken(accessTokenToString());
					dbHelper.saveClientSetting(dbHelper.getClientSetting());
				}
				break;
			} catch (WebServiceException e) {
				if (e.getStatusCode() != IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION) {
					throw e;
				} else {
					if (i != 0) {
						throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION, null);
					} else {
						accessToken = null;
					}
				}
			} catch (Exception e) {
				throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
			}
		}
		return result;
	}

	/**
	 * Empty input returns null without a request. Only connection failures and WebServiceException
	 * are caught, so other runtime exceptions, such as a JSON parse failure, reach the caller
	 * unchanged.
	 */
	public static List<IzxAddress> addressQuery(String query) {
		if (ChineseTextUtil.isNullOrEmpty(query)) {
			return null;
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, ADDRESS_QUERY_URL);
			Gson gson = new Gson();
			request.addBodyParameter("address_query", query);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), addressListType);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		}
	}

	/**
	 * Parses the project list with projectListType; error mapping is the same as downloadData's.
	 */
	public static List<IzxProject> getProjectList() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_PROJECTI_LIST_URL);
			Gson gson = new Gson();
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), projectListType);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Returns null without a request for a non-positive id or an empty name. A name that is not an
	 * email is treated as a nickname and resolved through fetchAccount. For example, a nickname
	 * with no account returns null; one with an account continues, using the account's email as
	 * USER_NAME.
	 */
	public static IzxProjectUser addProjectUser(Long projectId, String userName) {
		if (null == projectId || projectId <= 0) {
			return null;
		}
		if (ChineseTextUtil.isNullOrEmpty(userName)) {
			return null;
		}
		if (!FormatUtils.isEmail(userName)) {
			userName = fetchAccount(userName);
			if (ChineseTextUtil.isNullOrEmpty(userName)) {
				return null;
			}
		}
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, ADD_PROJECT_USER);
			Gson gson = new Gson();
			request.addBodyParameter("project_izxid", projectId.toString());
			request.addBodyParameter("USER_NAME", userName);
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IzxProjectUser.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Same one-retry token renewal as the getProjectIzxid overload. It has no catch-all, so
	 * runtime exceptions other than WebServiceException propagate unchanged, and null results from
	 * the validation above are returned as is.
	 */
	public static IzxProjectUser addProjectUser(Long projectId, String userName, DBHelper dbHelper) {
		IzxProjectUser result = null;
		// on status 9 the access token is dropped and the call is tried once more
		for (int i = 0; i < 2; i++) {
			try {
				result = addProjectUser(projectId, userName);
				if (i == 1) {
					dbHelper.getClientSetting().setCurrentAccessToken(accessTokenToString());
					dbHelper.saveClientSetting(dbHelper.getClientSetting());
				}
				break;
			} catch (WebServiceException e) {
				if (e.getStatusCode() != IZXMessageConstants.RESPONSE_OAUTH_FILTER_EXCEPTION) {
					throw e;
				} else {
					if (i != 0) {
						throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_LOGIN_EXCEPTION, null);
					} else {
						accessToken = null;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Unsigned registration: the three fields are packed into an IZXRequest map and sent as one
	 * JSON form field, with the password as given. It returns the envelope status or a fixed code
	 * and never throws.
	 */
	public static Integer registerUser(String userName, String nickName, String password) {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, REGISTER_USER_URL);
			IZXRequest izxRequest = new IZXRequest();
			izxRequest.setParameters(new HashMap<String, String>());
			izxRequest.getParameters().put("USER_NAME", userName);
			izxRequest.getParameters().put("NICK_NAME", nickName);
			izxRequest.getParameters().put("PASSWORD", password);
			Gson gson = new Gson();
			request.addBodyParameter("izxRequestString", gson.toJson(izxRequest));
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			return message.getStatus();
		} catch (OAuthConnectionException e) {
			return IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM;
		} catch (Exception e) {
			return IZXMessageConstants.RESPONSE_OTHER_EXCEPTION;
		}
	}

	/**
	 * Fetches the signed-in user's IzxUser from jsonResponse, with the same status and exception
	 * mapping as downloadData.
	 */
	public static IzxUser getUserBean() {
		try {
			OAuthRequest request = new OAuthRequest(Verb.POST, GET_USER_BEAN_URL);
			Gson gson = new Gson();
			getService().signRequest(getAccessToken(), request);
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return gson.fromJson(message.getJsonResponse(), IzxUser.class);
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (WebServiceException e) {
			throw e;
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Unsigned registration for an external account type. It returns the server's jsonResponse
	 * text on OK. With no WebServiceException catch, the status thrown for a non-OK reply is
	 * caught by the generic catch and replaced by RESPONSE_OTHER_EXCEPTION.
	 */
	public static String register3rdUser(String userName, String nickName, int accountType) {
		try {
			System.out.println("in register3rdUser");
			OAuthRequest request = new OAuthRequest(Verb.POST, REGISTER_3rd_USER_URL);
			Gson gson = new Gson();
			request.addBodyParameter("USER_NAME", userName);
			request.addBodyParameter("NICK_NAME", nickName);
			request.addBodyParameter("account_type", accountType + "");
			Response response = request.send();
			IZXMessage message = gson.fromJson(response.getBody(), IZXMessage.class);
			message.print();
			if (message.getStatus() != IZXMessageConstants.RESPONSE_OK) {
				throw new WebServiceException(message.getStatus(), null);
			}
			return message.getJsonResponse();
		} catch (OAuthConnectionException e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM, null);
		} catch (Exception e) {
			throw new WebServiceException(IZXMessageConstants.RESPONSE_OTHER_EXCEPTION, null);
		}
	}

	/**
	 * Builds the scribe OAuthService on first call with the IzxApi provider and the configured key
	 * and secret, then returns the same instance on later calls.
	 */
	public static OAuthService getService() {
		if (null == service) {
			ServiceBuilder builder = new ServiceBuilder();
			builder.provider(IzxApi.class);
			builder.apiKey("YOUR_API_KEY");
			builder.apiSecret("YOUR_API_SECRET");
			service = builder.build();
		}
		return service;
	}

	/**
	 * Returns the cached token or logs in on demand with localIzxUser's account and password plus
	 * localTerminalNo. Without a local user it throws RESPONSE_OAUTH_NO_LOCAL_IZXUSER. Login
	 * failures propagate as WebServiceException. This does not recurse, because login stores the
	 * token before making its own signed calls.
	 */
	public static Token getAccessToken() {
		if (accessToken == null) {
			IzxUser izxUser = getLocalIzxUser();
			if (izxUser == null) {
				throw new WebServiceException(IZXMessageConstants.RESPONSE_OAUTH_NO_LOCAL_IZXUSER, null);
			} else {
				try {
					// The stored password goes to login unchanged, so localIzxUser must hold it in
					// the form the verifier expects.
					login(getLocalIzxUser().getAccount(), getLocalIzxUser().getPassword(), localTerminalNo);
				} catch (WebServiceException ex) {
					throw ex;
				}
			}
		}
		return accessToken;
	}

	public static Long getLocalTerminalNo() {
		return localTerminalNo;
	}

	/**
	 * Replaces the terminal number that getAccessToken passes to automatic logins.
	 */
	public static void setLocalTerminalNo(Long localTerminalNo) {
		WebServiceHelper.localTerminalNo = localTerminalNo;
	}

	public static IzxUser getLocalIzxUser() {
		return localIzxUser;
	}

	/**
	 * Sets the user whose credentials getAccessToken uses for automatic logins; null disables
	 * automatic login.
	 */
	public static void setLocalIzxUser(IzxUser legalIzxUser) {
		WebServiceHelper.localIzxUser = legalIzxUser;
	}

	/**
	 * Passing null forces a fresh automatic login on the next signed call.
	 */
	public static void setAccessToken(Token accessToken) {
		WebServiceHelper.accessToken = accessToken;
	}

	public static String getAPP_PATH() {
		return APP_PATH;
	}

	/**
	 * Must be called before any media upload or download, since both build their file paths from
	 * this value.
	 */
	public static void setAPP_PATH(String aPP_PATH) {
		APP_PATH = aPP_PATH;
	}
}
