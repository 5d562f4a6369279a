// Part of the stand-in for the app's back-end server (see ZxsServer): users, terminals, projects with their rows by
// version, and media files, all in memory; each endpoint computes its reply from what it was sent.
package com.jalnetor.zxs;

import static com.jalnetor.message.IZXMessageConstants.*;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.message.IZXEvaluatedBudget;
import com.jalnetor.message.IZXMessage;
import com.jalnetor.message.IZXRequest;
import com.jalnetor.message.IZXUpdateResult;
import com.jalnetor.renovation.util.SaltedMd5;

/**
 * Every version number that users, rows and downloads carry comes from the one counter in
 * nextVersion(). A client compares these numbers against the downloadVersion it last received. The
 * class holds no locks of its own.
 */
class ZxsData {
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
	 * Keys of Project.lists. Diary rows spell their id, project id and time fields izxId,
	 * projectIzxId and updateAt; see put() and time().
	 */
	private static final String PROJECTS = "izxProjectList", MEMBERS = "izxProjectUserList", DIARIES = "izxDiaryList", MEDIA = "izxMediaList";
	/**
	 * Each entry is "short name:full name". queryAddress numbers its hits by their 1-based
	 * position here, so reordering the entries changes the ids it returns.
	 */
	private static final String[] ADDRESSES = ("上海:上海,北京:北京,深圳:深圳,广州:广东省广州,苏州:江苏省苏州,南京:江苏省南京,杭州:浙江省杭州,"
			+ "厦门:福建省厦门,成都:四川省成都,重庆:重庆,武汉:湖北省武汉,西安:陕西省西安,海口:海南省海口,三亚:海南省三亚,天津:天津,"
			+ "东莞:广东省东莞,沈阳:辽宁省沈阳,大连:辽宁省大连,济南:山东省济南,青岛:山东省青岛,扬州:江苏省扬州,无锡:江苏省无锡,"
			+ "常州:江苏省常州,南通:江苏省南通,徐州:江苏省徐州,宁波:浙江省宁波,温州:浙江省温州,福州:福建省福州,长沙:湖南省长沙,"
			+ "郑州:河南省郑州,合肥:安徽省合肥,昆明:云南省昆明,佛山:广东省佛山,珠海:广东省珠海,哈尔滨:黑龙江省哈尔滨").split(",");

	/**
	 * terminal is set by generateTerminalNO or checkTerminalNO and read by getTerminalNO; it stays
	 * null until one of those two runs.
	 */
	static final class Session {
		final String secret;
		String verifier;
		IzxUser user;
		Long terminal;

		Session(String secret) {
			this.secret = secret;
		}
	}

	/**
	 * The HTTP status defaults to 200 even when the JSON message inside carries an error status.
	 * Only code() changes it, as the 404 replies do.
	 */
	static final class Reply {
		int code = 200;
		final String type;
		final byte[] body;

		Reply(String type, byte[] body) {
			this.type = type;
			this.body = body;
		}

		Reply code(int code) {
			this.code = code;
			return this;
		}

		static Reply text(String text) {
			return new Reply("text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * lists is a TreeMap, so changes() emits lists in name order. Each list keeps rows by id in
	 * insertion order, and files holds uploaded media bytes by media id.
	 */
	private static final class Project {
		final Map<String, Map<Long, JsonObject>> lists = new TreeMap<String, Map<Long, JsonObject>>();
		final Map<Long, byte[]> files = new HashMap<Long, byte[]>();

		Map<Long, JsonObject> list(String name) {
			// Reading a missing list creates it empty, so even member() adds entries; changes()
			// skips empty lists.
			return lists.computeIfAbsent(name, k -> new LinkedHashMap<Long, JsonObject>());
		}
	}

	private final Gson gson = new Gson();
	private final Map<String, IzxUser> users = new LinkedHashMap<String, IzxUser>();
	/**
	 * Sorted by id, so getProjectList and file() visit projects from the oldest id up.
	 */
	private final Map<Long, Project> projects = new TreeMap<Long, Project>();
	private final Set<Long> terminals = new HashSet<Long>();
	// project ids start at 2: the client files its per-project settings under the project id, and its live row is 1
	private long lastVersion, lastUser, lastMember, lastTerminal, lastProject = 1;

	/**
	 * 130 random bits in base 36, at most 26 digits and fewer when the high bits are zero.
	 */
	static String token() {
		return new BigInteger(130, RANDOM).toString(36);
	}

	/**
	 * Wraps the status and payload in an IZXMessage as JSON, sent with HTTP 200.
	 */
	Reply msg(int status, String payload) {
		return json(new IZXMessage(status, payload));
	}

	private Reply json(Object o) {
		return new Reply("application/json; charset=UTF-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Gives null for a null or unknown account or a mismatch. The argument must equal the stored
	 * string exactly, which for registered users is the SaltedMd5 value, not the typed password.
	 */
	IzxUser login(String account, String password) {
		IzxUser u = account == null ? null : users.get(account);
		return u != null && u.getPassword().equals(password) ? u : null;
	}

	/** The unsigned endpoints. */
	Reply open(String path, Map<String, String> p) {
		IzxUser u;
		switch (path) {
		case "getUpdateVersion":
			// Missing local_version counts as 0, and the latest and minimum versions come from
			// system properties that default to 0. Example: local 3, zxs.latestVersion 5,
			// zxs.minVersion 4 gives needUpdate and forceUpdate both true. A non-numeric value
			// makes parseInt throw.
			int local = Integer.parseInt(p.getOrDefault("local_version", "0"));
			int latest = Integer.getInteger("zxs.latestVersion", 0);
			IZXUpdateResult r = new IZXUpdateResult();
			r.setLatestVersion(latest);
			r.setNeedUpdate(local < latest);
			r.setForceUpdate(local < Integer.getInteger("zxs.minVersion", 0));
			r.setMessage(local < latest ? "发现新版本 " + latest + "，请升级" : "已是最新版本");
			return json(r);
		case "registerUser":
			// The fields arrive inside one JSON IZXRequest; a missing request string or parameter
			// map gives NO_PARAMETERS.
			IZXRequest req = gson.fromJson(p.get("izxRequestString"), IZXRequest.class);
			Map<String, String> a = req == null ? null : req.getParameters();
			if (a == null) {
				return msg(RESPONSE_REGISTER_NO_PARAMETERS, null);
			}
			String account = a.get("USER_NAME"), nick = a.get("NICK_NAME"), password = a.get("PASSWORD");
			if (account == null || nick == null || password == null) {
				return msg(RESPONSE_REGISTER_EMPTY_PARAMETER, null);
			}
			// Checks run in order account, nick, password, and the first non-zero code wins. So a
			// 51-character account reports ACCOUNT_OVER_LENGTH even when the nick is empty.
			for (int c : new int[] { length(account, RESPONSE_REGISTER_ACCOUNT_ZERO_LENGTH, RESPONSE_REGISTER_ACCOUNT_OVER_LENGTH),
					length(nick, RESPONSE_REGISTER_NICK_NAME_ZERO_LENGTH, RESPONSE_REGISTER_NICK_NAME_OVER_LENGTH),
					length(password, RESPONSE_REGISTER_PASSWORD_ZERO_LENGTH, RESPONSE_REGISTER_PASSWORD_OVER_LENGTH) }) {
				if (c != 0) {
					return msg(c, null);
				}
			}
			// When both the account and the nick are taken, the account code is reported.
			if (users.containsKey(account) || byNickname(nick) != null) {
				return msg(users.containsKey(account) ? RESPONSE_REGISTER_DUPILICATE_ACCOUNT : RESPONSE_REGISTER_DUPILICATE_NICK_NAME, null);
			}
			// The password is stored as SaltedMd5 of account and password, and the account doubles
			// as the e-mail.
			newUser(account, nick, 0, SaltedMd5.saltedMd5(account, password)).setEmail(account);
			return msg(RESPONSE_OK, null);
		// A repeat third-party login for an existing account of another type succeeds and returns
		// its stored value. An existing type-0 account is refused. A new account gets a random
		// password and needs a numeric account_type, or Integer.valueOf throws.
		case "register3rdUser":
			account = p.get("USER_NAME");
			nick = p.get("NICK_NAME");
			if (account == null || account.isEmpty() || nick == null || nick.isEmpty()) {
				return msg(RESPONSE_REGISTER_EMPTY_PARAMETER, null);
			}
			u = users.get(account);
			if (u == null && byNickname(nick) != null) {
				return msg(RESPONSE_REGISTER_DUPILICATE_NICK_NAME, null);
			} else if (u == null) {
				u = newUser(account, nick, Integer.valueOf(p.get("account_type")), SaltedMd5.saltedMd5(account, token()));
			} else if (u.getAccountType() == 0) {
				return msg(RESPONSE_REGISTER_DUPILICATE_ACCOUNT, null);
			}
			// The payload is the stored hash, the same value login() and checkPassword compare
			// against.
			return msg(RESPONSE_OK, u.getPassword());
		case "fetchAccount":
			u = byNickname(p.get("NICK_NAME"));
			return u == null ? msg(RESPONSE_REGISTER_NICK_NAME_NOT_EXIST, null) : msg(RESPONSE_OK, u.getAccount());
		case "fetchNickname":
			u = users.get(p.get("USER_NAME"));
			return u == null ? msg(RESPONSE_REGISTER_ACCOUNT_NOT_EXIST, null) : msg(RESPONSE_OK, u.getNickname());
		case "findPassword":
			account = p.get("USER_NAME");
			if (account == null || !account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return msg(RESPONSE_FIND_PASSWORD_ILLEGAL_ACCOUNT, null);
			}
			u = users.get(account);
			if (u == null) {
				return msg(RESPONSE_FIND_PASSWORD_ACCOUNT_NOT_EXIST, null);
			}
			// The first 8 token digits become the new password; it is stored hashed and printed to
			// stdout in place of a mail.
			String temporary = token().substring(0, 8);
			u.setPassword(SaltedMd5.saltedMd5(account, temporary));
			System.out.println("ZXS mail to " + account + ": 您的新密码是 " + temporary);
			return msg(RESPONSE_OK, null);
		case "logAll":
			System.out.println("ZXS logAll: " + p.get("izxRequestString"));
			return msg(RESPONSE_OK, null);
		default:
			// An unknown path gets 404 both in the message status and as the HTTP status.
			return msg(404, null).code(404);
		}
	}

	/** The /filter/* endpoints, called with a valid access token. */
	Reply filter(String path, Session s, Map<String, String> p, String mediaBean, byte[] raw) {
		// The caller has already bound s.user; every case below uses it without a null check.
		IzxUser u = s.user;
		Project pr;
		long pid;
		switch (path) {
		case "generateTerminalNO":
			// Terminal numbers count 1, 2, … across all sessions, and the new one becomes this
			// session's.
			s.terminal = ++lastTerminal;
			terminals.add(s.terminal);
			return msg(RESPONSE_OK, s.terminal.toString());
		case "checkTerminalNO":
			// Adopts an already issued number into the session. A missing terminal_no makes
			// Long.valueOf throw.
			Long t = Long.valueOf(p.get("terminal_no"));
			if (!terminals.contains(t)) {
				return msg(RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST, null);
			}
			s.terminal = t;
			return msg(RESPONSE_CHECK_TERMINAL_NO_EXIST, null);
		case "getTerminalNO":
			return s.terminal == null ? msg(RESPONSE_CHECK_TERMINAL_NO_NOT_EXIST, null) : msg(RESPONSE_OK, s.terminal.toString());
		case "loginLog":
			System.out.println("ZXS login " + u.getAccount() + " " + p.get("sting_channel") + " " + p.get("string_os"));
			return msg(RESPONSE_OK, null);
		case "getUserBean":
			return msg(RESPONSE_OK, gson.toJson(u));
		case "checkPassword":
			// Compares against the stored hash, so the client must send the hashed form.
			return msg(u.getPassword().equals(p.get("PASSWORD")) ? RESPONSE_OK : RESPONSE_OAUTH_USER_CREDENTIAL_FAIL, null);
		case "updatePassword":
			String password = p.get("PASSWORD");
			// A null or empty new password gives ZERO_LENGTH, and over 50 characters gives
			// OVER_LENGTH. A length error is reported ahead of a wrong OLD_PASSWORD.
			int bad = password == null ? RESPONSE_REGISTER_PASSWORD_ZERO_LENGTH
					: length(password, RESPONSE_REGISTER_PASSWORD_ZERO_LENGTH, RESPONSE_REGISTER_PASSWORD_OVER_LENGTH);
			if (!u.getPassword().equals(p.get("OLD_PASSWORD")) || bad != 0) {
				return msg(bad == 0 ? RESPONSE_OAUTH_USER_CREDENTIAL_FAIL : bad, null);
			}
			u.setPassword(SaltedMd5.saltedMd5(u.getAccount(), password));
			return msg(RESPONSE_OK, null);
		case "checkNickName":
		case "updateNickName":
			String nick = p.get("NICK_NAME");
			IzxUser other = byNickname(nick);
			// The user's own current nick passes. Another user's nick, an empty nick or a null
			// nick fails.
			if (nick == null || nick.isEmpty() || other != null && other != u) {
				return msg(nick == null || nick.isEmpty() ? RESPONSE_REGISTER_NICK_NAME_ZERO_LENGTH : RESPONSE_REGISTER_DUPILICATE_NICK_NAME, null);
			} else if (path.equals("updateNickName")) {
				u.setNickname(nick);
				// One version stamps every member row of this user, deleted ones included, so
				// other members get the new nick on their next download.
				long v = nextVersion();
				for (Project each : projects.values()) {
					for (JsonObject m : each.list(MEMBERS).values()) {
						if (m.get("userIzxid").getAsLong() == u.getIzxid()) {
							m.addProperty("userNickName", nick);
							m.addProperty("updatedAt", v);
						}
					}
				}
			}
			return msg(RESPONSE_OK, null);
		case "queryAddress":
			String q = p.get("address_query");
			if (q == null || q.isEmpty()) {
				return msg(RESPONSE_ADDRESS_QUERY_NULL_INPUT, null);
			}
			List<IzxAddress> found = new ArrayList<IzxAddress>();
			// Scans in table order and stops at 10 hits. An entry matches when its full name
			// contains the query or the query contains its short name. "江苏" matches every Jiangsu
			// entry, and the first table entry is returned as "0001".
			for (int i = 0; i < ADDRESSES.length && found.size() < 10; i++) {
				String[] a = ADDRESSES[i].split(":");
				if (a[1].contains(q) || q.contains(a[0])) {
					found.add(new IzxAddress(String.format("%04d", i + 1), a[0], a[1]));
				}
			}
			return msg(RESPONSE_OK, gson.toJson(found));
		case "getProjectList":
			JsonArray list = new JsonArray();
			for (Project each : projects.values()) {
				if (member(each, u)) {
					// Each project list holds a single row, keyed by the project id.
					each.list(PROJECTS).values().forEach(list::add);
				}
			}
			return msg(RESPONSE_OK, list.toString());
		case "getProjectIzxid":
			// Ids start at 2 (see the comment on lastProject). The default project row and the
			// owner's type-0 member row share version v, and the member row is returned.
			pid = ++lastProject;
			pr = new Project();
			projects.put(pid, pr);
			long v = nextVersion();
			pr.list(PROJECTS).put(pid, obj("izxid", pid, "name", "我的装修", "ownerIzxid", u.getIzxid(), "status", 0, "isDeleted", 0, "updatedAt", v));
			return msg(RESPONSE_OK, join(pr, pid, u, 0, v).toString());
		case "addProjectUser":
			// A missing project_izxid makes parseLong throw. The caller must be a live member.
			pid = Long.parseLong(p.get("project_izxid"));
			pr = projects.get(pid);
			String account = p.get("USER_NAME");
			IzxUser added = account == null ? null : users.get(account);
			if (pr == null || !member(pr, u)) {
				return msg(RESPONSE_ADD_PROJECT_USER_NO_PROJECT_IZXID, null);
			} else if (added == null) {
				return msg(account == null || account.isEmpty() ? RESPONSE_ADD_PROJECT_USER_USER_NAME_NULL : RESPONSE_ADD_PROJECT_USER_USER_NAME_NOT_EXIST, null);
			}
			// An already live member gets its existing row back. A deleted membership gets a fresh
			// type-1 row with a new id.
			for (JsonObject m : pr.list(MEMBERS).values()) {
				if (m.get("userIzxid").getAsLong() == added.getIzxid() && live(m)) {
					return msg(RESPONSE_OK, m.toString());
				}
			}
			return msg(RESPONSE_OK, join(pr, pid, added, 1, nextVersion()).toString());
		case "uploadData":
			pid = Long.parseLong(p.get("project_izxid"));
			pr = projects.get(pid);
			if (pr == null || !member(pr, u)) {
				return msg(RESPONSE_UPLOAD_DATA_NO_AUTHORIZATION, null);
			}
			// The body maps list names to arrays of rows; non-array values are skipped. All
			// accepted rows share version v, the value changes() skips when it comes back as
			// last_submitted_at.
			JsonObject data = JsonParser.parseString(p.get("izxRequestString")).getAsJsonObject();
			v = nextVersion();
			int n = 0;
			for (Map.Entry<String, JsonElement> l : data.entrySet()) {
				for (JsonElement row : l.getValue().isJsonArray() ? l.getValue().getAsJsonArray() : new JsonArray()) {
					n += put(pr, pid, l.getKey(), row.getAsJsonObject(), v) ? 1 : 0;
				}
			}
			// A version is used up even when no row was accepted.
			return n == 0 ? msg(RESPONSE_UPLOAD_DATA_NO_UPDATE, null) : msg(RESPONSE_OK, String.valueOf(v));
		case "downloadData":
		case "haveProjectUpdate":
			// An unknown project is not an error. The reply always holds downloadVersion, so a
			// size above 1 means at least one list had rows.
			pr = projects.get(Long.parseLong(p.get("project_izxid")));
			long lastUpdated = Long.parseLong(p.get("last_updated_at"));
			if (pr != null && !member(pr, u)) {
				return msg(RESPONSE_DOWNLOAD_DATA_NO_AUTHORIZATION, null);
			}
			// a project the server holds nothing of has no rows newer than lastUpdated
			JsonObject changes = pr == null ? obj("downloadVersion", lastUpdated) : changes(pr, lastUpdated, Long.parseLong(p.get("last_submitted_at")));
			return path.equals("downloadData") ? msg(RESPONSE_OK, changes.toString()) : msg(changes.size() > 1 ? RESPONSE_HAVE_PROJECT_UPDATE_YES : RESPONSE_HAVE_PROJECT_UPDATE_NO, null);
		case "isRemoteExist":
			List<Long> stored = new ArrayList<Long>();
			// media_izxid is a JSON array of ids. Only ids held in a project where the user is a
			// live member are echoed back.
			for (Long id : gson.fromJson(p.get("media_izxid"), Long[].class)) {
				if (file(u, id) != null) {
					stored.add(id);
				}
			}
			return msg(RESPONSE_OK, gson.toJson(stored));
		case "uploadMedia":
			// The bean arrives URL-encoded as JSON and must carry izxid and projectIzxid.
			JsonObject m = mediaBean == null ? null : JsonParser.parseString(URLDecoder.decode(mediaBean, StandardCharsets.UTF_8)).getAsJsonObject();
			if (m == null || !m.has("izxid") || !m.has("projectIzxid")) {
				return msg(RESPONSE_UPLOAD_MEDIA_NO_BEAN, null);
			}
			pid = m.get("projectIzxid").getAsLong();
			pr = projects.get(pid);
			if (pr == null || !member(pr, u)) {
				return msg(RESPONSE_UPLOAD_MEDIA_NO_AUTHORIZATION, null);
			}
			// The bytes are stored before put() so that put() sets isRemoteExist to 1 on the media
			// row. A second upload with the same id replaces the bytes.
			pr.files.put(m.get("izxid").getAsLong(), raw);
			m.addProperty("remoteStoredPath", "media/" + pid);
			m.addProperty("remoteStoredName", m.get("izxid").getAsString());
			put(pr, pid, MEDIA, m, nextVersion());
			return msg(RESPONSE_OK, null);
		case "downloadMedia":
			byte[] file = file(u, Long.valueOf(p.get("media_izxid")));
			// A file goes out as raw bytes; a miss is a JSON message, and both use HTTP 200.
			return file == null ? msg(RESPONSE_DOWNLOAD_MEDIA_FILE_NOT_EXIST, null) : new Reply("application/octet-stream", file);
		case "generateBudget":
			String arg = p.get("project_izxid");
			JsonObject project;
			// A whole project JSON is priced as sent, without a membership check. Otherwise the
			// value is a project id whose stored row is used, and a non-numeric id makes
			// Long.valueOf throw.
			if (arg != null && arg.startsWith("{")) {
				project = JsonParser.parseString(arg).getAsJsonObject();
			} else {
				pr = arg == null ? null : projects.get(Long.valueOf(arg));
				if (pr == null || !member(pr, u)) {
					return msg(RESPONSE_GENERATE_BUDGET_NO_PROJECT_IZXID, null);
				}
				project = pr.list(PROJECTS).get(Long.valueOf(arg));
			}
			return msg(RESPONSE_OK, gson.toJson(budget(gson.fromJson(project, IzxProject.class))));
		default:
			return msg(404, null).code(404);
		}
	}

	// rows newer than lastUpdated, less the caller's own last upload, stamped with the download version
	private JsonObject changes(Project pr, long lastUpdated, long lastSubmitted) {
		// The first pass finds the newest version across all lists, never less than lastUpdated.
		// Every returned copy is stamped with it so the next request starts there. Example:
		// lastUpdated 100, rows at 120 and 150, lastSubmitted 150 gives only the 120 row, stamped
		// 150, with downloadVersion 150.
		long max = lastUpdated;
		for (Map.Entry<String, Map<Long, JsonObject>> l : pr.lists.entrySet()) {
			for (JsonObject row : l.getValue().values()) {
				max = Math.max(max, row.get(time(l.getKey())).getAsLong());
			}
		}
		JsonObject out = obj("downloadVersion", max);
		for (Map.Entry<String, Map<Long, JsonObject>> l : pr.lists.entrySet()) {
			JsonArray rows = new JsonArray();
			for (JsonObject row : l.getValue().values()) {
				long v = row.get(time(l.getKey())).getAsLong();
				if (v > lastUpdated && v != lastSubmitted) {
					// Changes go on a copy, so stored rows keep their real versions and
					// isLocalized is never written back.
					JsonObject copy = row.deepCopy();
					copy.addProperty(time(l.getKey()), max);
					if (l.getKey().equals(MEDIA)) {
						copy.addProperty("isLocalized", 0);
					}
					rows.add(copy);
				}
			}
			if (rows.size() > 0) {
				out.add(l.getKey(), rows);
			}
		}
		return out;
	}

	// upserts one uploaded row; project members accept only their switch time and deletion, on rows the server made
	private boolean put(Project pr, long pid, String list, JsonObject row, long v) {
		boolean diary = list.equals(DIARIES);
		// A project row is keyed by the project id whatever it carries, and a diary row by izxId.
		// A row without an id is rejected.
		JsonElement id = list.equals(PROJECTS) ? gson.toJsonTree(pid) : row.get(diary ? "izxId" : "izxid");
		if (id == null || id.isJsonNull()) {
			return false;
		}
		Map<Long, JsonObject> rows = pr.list(list);
		JsonObject old = rows.get(id.getAsLong());
		// Uploads cannot add members: an unknown member row is rejected, and only lastSwitchAt and
		// isDeleted are copied onto an existing one.
		if (list.equals(MEMBERS)) {
			if (old == null) {
				return false;
			}
			for (String f : new String[] { "lastSwitchAt", "isDeleted" }) {
				if (row.has(f)) {
					old.add(f, row.get(f));
				}
			}
			row = old;
		} else if (list.equals(PROJECTS)) {
			// The uploaded row replaces the stored one whole, so fields it omits are lost, except
			// ownerIzxid, which is carried over.
			row.addProperty("izxid", pid);
			if (!row.has("ownerIzxid") && old != null) {
				row.add("ownerIzxid", old.get("ownerIzxid"));
			}
		} else {
			// The project id is overwritten, so a row can never move to another project.
			row.addProperty(diary ? "projectIzxId" : "projectIzxid", pid);
		}
		if (list.equals(MEDIA)) {
			row.addProperty("isRemoteExist", pr.files.containsKey(id.getAsLong()) ? 1 : 0);
		}
		if (!row.has("isDeleted")) {
			row.addProperty("isDeleted", 0);
		}
		// status is always reset to 0 and the row takes this upload's version, which is why
		// changes() can tell it apart.
		row.addProperty("status", 0);
		row.addProperty(time(list), v);
		rows.put(id.getAsLong(), row);
		return true;
	}

	// the area (about 90 m² when unknown) at rates per m² raised by the style; a budget range such as "10-15万" sets the total
	private static IZXEvaluatedBudget budget(IzxProject project) {
		// A missing or non-positive area counts as 90 m².
		double area = project.getMjAll() != null && project.getMjAll() > 0 ? project.getMjAll() : 90;
		String words = project.getType() + " " + project.getZxStyle() + " " + project.getSgStyle();
		// The 1.5 keywords are tested first, so a text that matches both keyword sets gets 1.5.
		double f = words.matches(".*(豪华|欧式|美式|别墅|复式).*") ? 1.5 : words.matches(".*(中式|田园|地中海|日式).*") ? 1.2 : 1.0;
		// A null budget style becomes "null", which has no digits and gives a target of 0.
		String range = String.valueOf(project.getBugetStyle());
		Matcher m = Pattern.compile("\\d+(\\.\\d+)?").matcher(range);
		double sum = 0;
		int n = 0;
		// The first two numbers are averaged, and "万" multiplies the average by 10000: "10-15万"
		// gives 12.5, so 125000.
		while (n < 2 && m.find()) {
			sum += Double.parseDouble(m.group());
			n++;
		}
		double target = n == 0 ? 0 : sum / n * (range.contains("万") ? 10000 : 1);
		// The rates below sum to 1550 per m², so scaling by target/area/1550 makes the four parts
		// add up to about the target. For 125000 over 90 m² the scale is about 0.896, and labour
		// is round(90·300·0.896) = 24194. Targets under 1000 use the style factor f instead.
		double scale = target >= 1000 ? target / area / 1550 : f;
		IZXEvaluatedBudget b = new IZXEvaluatedBudget();
		b.setProjectIzxId(project.getIzxid());
		b.setRenGong((double) Math.round(area * 300 * scale));
		b.setCaiLiao((double) Math.round(area * 600 * scale));
		b.setJiaJu((double) Math.round(area * 400 * scale));
		b.setJiaDian((double) Math.round(area * 250 * scale));
		// The duration always uses f, even when a budget range set the scale: 90 m² at f 1.0 gives
		// 84.0.
		b.setGongQi(Math.round((30 + area * 0.6) * f * 10) / 10.0);
		return b;
	}

	private JsonObject join(Project pr, long pid, IzxUser u, int type, long v) {
		// The member row is stored under its own new id, not the user id. The type is 0 for the
		// creator and 1 for added users.
		JsonObject m = obj("izxid", ++lastMember, "projectIzxid", pid, "userIzxid", u.getIzxid(), "userAccount", u.getAccount(),
				"userNickName", u.getNickname(), "type", type, "status", 0, "isDeleted", 0, "updatedAt", v);
		pr.list(MEMBERS).put(lastMember, m);
		return m;
	}

	private boolean member(Project pr, IzxUser u) {
		for (JsonObject m : pr.list(MEMBERS).values()) {
			// Rows with isDeleted 1 do not count.
			if (m.get("userIzxid").getAsLong() == u.getIzxid() && live(m)) {
				return true;
			}
		}
		return false;
	}

	private byte[] file(IzxUser u, Long id) {
		for (Project pr : projects.values()) {
			// When two projects hold the same media id, the lowest project id the user belongs to
			// wins.
			if (pr.files.containsKey(id) && member(pr, u)) {
				return pr.files.get(id);
			}
		}
		return null;
	}

	private IzxUser newUser(String account, String nick, int type, String password) {
		IzxUser u = new IzxUser();
		// User ids count from 1. put() replaces any entry for the account, so callers check for
		// duplicates first.
		u.setIzxid(++lastUser);
		u.setAccount(account);
		u.setNickname(nick);
		u.setAccountType(type);
		u.setPassword(password);
		u.setStatus(0);
		u.setIsLogout(0);
		u.setUpdatedAt(nextVersion());
		users.put(account, u);
		return u;
	}

	private IzxUser byNickname(String nick) {
		for (IzxUser u : users.values()) {
			// Users are searched in registration order. A null nick matches nobody.
			if (u.getNickname().equals(nick)) {
				return u;
			}
		}
		return null;
	}

	private JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		// Takes alternating key and value arguments; an odd count throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < kv.length; i += 2) {
			o.add((String) kv[i], gson.toJsonTree(kv[i + 1]));
		}
		return o;
	}

	private long nextVersion() {
		// Wall-clock milliseconds that still strictly increase: two calls in the same millisecond
		// give t and t+1, and a clock that goes back keeps counting from the last value.
		return lastVersion = Math.max(System.currentTimeMillis(), lastVersion + 1);
	}

	private static String time(String list) {
		return list.equals(DIARIES) ? "updateAt" : "updatedAt";
	}

	private static boolean live(JsonObject row) {
		// A missing isDeleted counts as live; only the value 1 means deleted.
		return !row.has("isDeleted") || row.get("isDeleted").getAsInt() != 1;
	}

	private static int length(String value, int empty, int over) {
		// The value must be non-null. The limit counts UTF-16 chars, so 50 is allowed and 51 is
		// over.
		return value.isEmpty() ? empty : value.length() > 50 ? over : 0;
	}
}
