/*
 * Exercises WebServiceHelper end to end against LocalServer: registering and logging in, sharing
 * one project's data between two accounts, and a media file's round trip through upload and
 * download. WebServiceHelper is used only through static calls, so the current login and the
 * APP_PATH root carry over from call to call. Each test therefore logs in before acting and
 * switches APP_PATH right before each transfer. Accounts get nanosecond-stamped names, so a test
 * never meets an account made earlier.
 */
package com.jalnetor.zxc.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.jalnetor.beans.IzxMedia;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.IZXData;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.renovation.util.SaltedMd5;
import com.jalnetor.zxs.LocalServer;

public class WebServiceHelperTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void server() throws Exception {
		// Runs once for the class, before any test; only the call's effect on LocalServer matters,
		// and its returned value is dropped.
		LocalServer.url();
	}

	private static String register(String nick, String password) {
		// The account and, in the next line, the nickname both carry System.nanoTime(), so every
		// call registers a fresh user and the server is expected to answer 200.
		String account = "u" + System.nanoTime() + "@example.com";
		assertEquals(200, (int) WebServiceHelper.registerUser(account, nick + System.nanoTime(), password));
		return account;
	}

	private static void login(String account, String password) {
		// The password goes out hashed by SaltedMd5 with the account as salt, so the same account
		// and plain password used in register must be passed here.
		assertTrue(WebServiceHelper.login(account, SaltedMd5.saltedMd5(account, password), "device", null));
	}

	@Test
	public void newUserRegistersAndLogsInWrongPasswordRefused() {
		String account = register("新用户", "secret");
		// The wrong password is refused before the right one logs in, so getUserBean afterwards
		// reflects only the successful login.
		assertFalse(WebServiceHelper.login(account, SaltedMd5.saltedMd5(account, "wrong"), "device", null));
		login(account, "secret");
		assertEquals(account, WebServiceHelper.getUserBean().getAccount());
		assertEquals(200, (int) WebServiceHelper.isValidPassword("secret", account));
	}

	@Test
	public void dataUploadedByOneLoginIsDownloadedByAnother() {
		String owner = register("业主", "pw1");
		String member = register("家人", "pw2");
		login(owner, "pw1");
		Long project = WebServiceHelper.getProjectIzxid().getProjectIzxid();
		assertNotNull(WebServiceHelper.addProjectUser(project, member));
		IzxTodo todo = new IzxTodo();
		todo.setIzxid(100000001L);
		todo.setProjectIzxid(project);
		todo.setTodoContent("买瓷砖");
		todo.setStatus(1);
		todo.setIsDeleted(0);
		IZXData data = new IZXData();
		data.setIzxTodoList(Arrays.asList(todo));
		Long version = WebServiceHelper.uploadData(project, data);

		login(member, "pw2");
		IZXData got = WebServiceHelper.downloadData(project, 0L, 0L);
		assertEquals("买瓷砖", got.getIzxTodoList().get(0).getTodoContent());
		assertTrue(got.getDownloadVersion() >= version);
	}

	@Test
	public void uploadedMediaComesBackByteForByte() throws Exception {
		String account = register("相册", "pw");
		login(account, "pw");
		Long project = WebServiceHelper.getProjectIzxid().getProjectIzxid();
		byte[] photo = new byte[70000];
		// The fixed seed 7 makes the 70000 bytes identical on every run.
		new Random(7).nextBytes(photo);
		File sent = tmp.newFolder(), received = tmp.newFolder();
		// Each root gets the project's subfolder up front, matching the stored name
		// project/1_photo.jpg under APP_PATH.
		new File(received, project.toString()).mkdir();
		new File(sent, project.toString()).mkdir();
		Files.write(new File(sent, project + "/1_photo.jpg").toPath(), photo);
		IzxMedia media = new IzxMedia();
		media.setIzxid(100000001L);
		media.setProjectIzxid(project);
		media.setLocalStoredName(project + "/1_photo.jpg");
		media.setType(0);
		media.setIsLocalized(2);

		// APP_PATH is switched between the calls so that the download writes under received and
		// not over the sent file.
		WebServiceHelper.setAPP_PATH(sent.getPath());
		assertEquals(200, WebServiceHelper.uploadMedia(media));
		WebServiceHelper.setAPP_PATH(received.getPath());
		assertEquals(200, WebServiceHelper.downloadMedia(media));
		assertArrayEquals(photo, Files.readAllBytes(new File(received, project + "/1_photo.jpg").toPath()));
		// An izxid with no uploaded file answers RESPONSE_DOWNLOAD_MEDIA_FILE_NOT_EXIST, and the
		// check after it shows the earlier download is left byte for byte as it was.
		media.setIzxid(100000002L);
		assertEquals(IZXMessageConstants.RESPONSE_DOWNLOAD_MEDIA_FILE_NOT_EXIST, WebServiceHelper.downloadMedia(media));
		assertArrayEquals(photo, Files.readAllBytes(new File(received, project + "/1_photo.jpg").toPath()));
	}
}
