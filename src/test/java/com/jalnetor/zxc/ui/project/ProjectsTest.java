/*
 * Robolectric tests for projects: the default project made at first login, adding a member who
 * then receives that project when signing in on another device, the creation wizard from
 * ProjectName through ProjectSuggestion back to Main, the budget button reusing that wizard for
 * the current project, and the wizard's input checks. fromStyle walks the shared later steps and
 * returns the Main that the last step opens. Some steps wait on background work, so they are
 * reached with awaitNext and await. Toasts are polled with awaitToast.
 */
package com.jalnetor.zxc.ui.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.account.ui.BeforeLogin;
import com.jalnetor.account.ui.LoginActivity;
import com.jalnetor.account.ui.Main;
import com.jalnetor.account.ui.MainSetting;
import com.jalnetor.beans.IzxAddress;
import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxDiary;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.AppTest;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.db.DiaryRepository;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxc.ui.budget.Budget;

import org.achartengine.GraphicalView;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

public class ProjectsTest extends AppTest {

	private static View inPopup(int id) {
		// Looks in the latest popup of the whole application, whichever activity showed it.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	private static void pick(Activity a, int list, int position) {
		AdapterView<?> g = (AdapterView<?>) a.findViewById(list);
		// Builds a fresh view for the position and clicks it, so this relies on the click listener
		// the adapter binds to the view, not on the AdapterView's item-click listener.
		g.getAdapter().getView(position, null, g).performClick();
	}

	private static MainSetting settings(Main main) {
		// Settings is reached through the menu popup.
		click(main, R.id.menu_button);
		inPopup(R.id.settingsView).performClick();
		return next(main, MainSetting.class);
	}

	private static void awaitToast(String text) {
		// Polls because these toasts follow web-service replies that arrive after the click.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static int taskCount(DBHelper helper) {
		int n = 0;
		for (List<IzxTask> phase : new TaskDao(helper).getTasksByPhase()) {
			// Every phase must hold at least one task, so an empty phase fails instead of adding
			// zero.
			assertFalse(phase.isEmpty());
			n += phase.size();
		}
		return n;
	}

	/** DecorateStyle → RoomInfo → ProjectBudget → ProjectSuggestion, then apply; returns the Main it opens. */
	private static Main fromStyle(DecorateStyle style, String[] titles) {
		// With null titles the step-title checks are skipped; otherwise the three entries are the
		// titles of the style, room and budget steps.
		if (titles != null)
			assertEquals(titles[0], ((TextView) style.findViewById(R.id.decorate_title)).getText().toString());
		pick(style, R.id.decorate_style_type, 0);
		pick(style, R.id.decorate_style_style, 1);
		click(style, R.id.decorate_style_next);
		RoomInfo rooms = next(style, RoomInfo.class);
		// A total area of 90 is entered; the caller checks it back as getMjAll of 90.0.
		type(rooms, R.id.room_info_zmj, "90");
		type(rooms, R.id.project_roominfo_area, "15");
		click(rooms, R.id.project_roominfo_skip);
		click(rooms, R.id.project_roominfo_next);
		ProjectBudget budget = next(rooms, ProjectBudget.class);
		pick(budget, R.id.project_budget_from, 0);
		pick(budget, R.id.project_budget, 2);
		click(budget, R.id.project_budget_next);
		// The suggestion screen opens only after background work, so it is awaited.
		ProjectSuggestion suggestion = awaitNext(budget, ProjectSuggestion.class);
		await(() -> ((ListView) suggestion.findViewById(R.id.project_suggestion_list)).getAdapter() != null);
		assertEquals(4, ((ListView) suggestion.findViewById(R.id.project_suggestion_list)).getAdapter().getCount());
		assertTrue(((ViewGroup) suggestion.findViewById(R.id.chart)).getChildAt(0) instanceof GraphicalView);
		// The four estimated parts together must come to more than zero.
		double total = suggestion.evaluatedBudget.getRenGong() + suggestion.evaluatedBudget.getCaiLiao()
				+ suggestion.evaluatedBudget.getJiaJu() + suggestion.evaluatedBudget.getJiaDian();
		assertTrue(total > 0);
		if (titles != null) {
			assertEquals(titles[1], ((TextView) rooms.findViewById(R.id.room_info_title)).getText().toString());
			assertEquals(titles[2], ((TextView) budget.findViewById(R.id.decorate_budgetTitle)).getText().toString());
			assertEquals("完成", ((TextView) suggestion.findViewById(R.id.project_suggestion_time)).getText().toString());
		}
		// The button both saves and finishes, then opens Main.
		click(suggestion, R.id.project_suggestion_time);
		assertTrue(suggestion.isFinishing());
		return next(suggestion, Main.class);
	}

	private static List<IzxDiary> diaries(Main main) {
		return new DiaryRepository(main.getHelper()).listDiaries();
	}

	@Test
	public void firstLoginMakesAProjectAndAMemberAddedByNameGetsItAtTheirFirstLogin() {
		// nanoTime modulo 100000000 adds up to eight digits to the prefix, giving an account name
		// that changes from run to run.
		String member = "mem" + System.nanoTime() % 100000000;
		// The web service must answer registration with status 200.
		assertEquals(200, (int) WebServiceHelper.registerUser(member + "@qq.com", member, "secret2"));
		Main main = signUp();
		IzxProject project = new ProjectRepository(main.getHelper()).getCurrentProject();
		assertEquals("我的装修", project.getName());
		// The new project gets a folder in filesDir named after its id.
		assertTrue(new File(main.getFilesDir(), project.getIzxid().toString()).isDirectory());
		assertTrue(taskCount(main.getHelper()) > 9);

		click(main, R.id.menu_button);
		inPopup(R.id.accountView).performClick();
		((TextView) inPopup(R.id.accountInput)).setText("nobody" + member);
		inPopup(R.id.accountConfirmButton).performClick();
		awaitToast("该用户不存在");

		MainSetting setting = settings(main);
		click(setting, R.id.btnAddUser);
		((TextView) inPopup(R.id.add_user_account)).setText(member);
		inPopup(R.id.add_user_ok).performClick();
		awaitToast("用户添加成功");

		// the member signs in on a phone of their own
		newProcessOnNewPhone();
		BeforeLogin before = open(BeforeLogin.class, null);
		click(before, R.id.btnBeforeLogin);
		LoginActivity login = next(before, LoginActivity.class);
		type(login, R.id.loginInput, member + "@qq.com");
		type(login, R.id.passwordInput, "secret2");
		click(login, R.id.btnLogin);
		// On the second device Main's current project id is filled in after login, by background
		// work, so it is awaited before comparing.
		Main theirs = awaitNext(login, Main.class);
		await(() -> theirs.getHelper().getCurrentProjectId() != null);
		assertEquals(project.getIzxid(), theirs.getHelper().getCurrentProjectId());
		assertTrue(new File(theirs.getFilesDir(), project.getIzxid().toString()).isDirectory());
	}

	private void newProcessOnNewPhone() {
		try {
			// newProcess can throw checked exceptions; they are rethrown unchecked so the test
			// methods need no throws clause.
			newProcess();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		// Removing the local database makes the next login start with no stored account or
		// project.
		RuntimeEnvironment.getApplication().deleteDatabase("zxc.db");
	}

	@Test
	public void wizardMakesANewCurrentProjectAndSettingsSwitchBack() {
		Main main = signUp();
		Long first = main.getHelper().getCurrentProjectId();
		MainSetting setting = settings(main);
		click(setting, R.id.projectName);
		ProjectName name = next(setting, ProjectName.class);
		type(name, R.id.project_name, "新家");
		click(name, R.id.project_address_next);
		ProjectAddress address = awaitNext(name, ProjectAddress.class);
		// The address text is filled in asynchronously; the test waits for it before clearing the
		// location.
		await(() -> address.addressText.getText().length() > 0);
		click(address, R.id.project_address_clear_location);
		click(address, R.id.project_address_next);
		Main back = fromStyle(next(address, DecorateStyle.class), null);
		IzxProject p = new ProjectRepository(back.getHelper()).getCurrentProject();
		assertEquals("新家", p.getName());
		assertNotEquals(first, p.getIzxid());
		assertEquals("上海市上海市浦东新区", p.getCity());
		assertEquals(90.0, p.getMjAll(), 0);
		assertEquals("清包", p.getSgStyle());
		assertTrue(taskCount(back.getHelper()) > 9);
		// Applying the suggestion stores the estimate as a diary, so the diary count shows 1.
		assertEquals("装修预期数据测算", diaries(back).get(0).getDiaryName());
		await(() -> "1".equals(((TextView) back.findViewById(R.id.diaryCountView)).getText().toString()));

		MainSetting switcher = settings(back);
		Spinner spinner = (Spinner) switcher.findViewById(R.id.projectSpinner);
		await(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2);
		// The spinner order is not fixed, so the first project's index is found by comparing ids.
		spinner.setSelection(((IzxProject) spinner.getAdapter().getItem(0)).getIzxid().equals(first) ? 0 : 1);
		await(switcher::isFinishing);
		assertEquals(first, back.getHelper().getCurrentProjectId());
		// The result is passed back to Main by hand; the count then drops to 0, since the first
		// project has no diary.
		shadowOf(back).receiveResult(new Intent(back, MainSetting.class), shadowOf(switcher).getResultCode(),
				shadowOf(switcher).getResultIntent());
		await(() -> "0".equals(((TextView) back.findViewById(R.id.diaryCountView)).getText().toString()));
	}

	@Test
	public void budgetButtonOnTheDefaultProjectLeadsIntoItsSetup() {
		Main main = signUp();
		Long id = main.getHelper().getCurrentProjectId();
		int tasks = taskCount(main.getHelper());
		click(main, R.id.budgetButton);
		((CheckBox) inPopup(R.id.saveCheck)).setChecked(true);
		inPopup(R.id.createButton).performClick();
		ProjectAddress address = next(main, ProjectAddress.class);
		assertEquals("装修预算评估1/4", ((TextView) address.findViewById(R.id.project_address_title)).getText().toString());
		await(() -> address.addressText.getText().length() > 0);
		click(address, R.id.project_address_clear_location);
		click(address, R.id.project_address_next);
		Main back = fromStyle(next(address, DecorateStyle.class), new String[] { "装修预算评估2/4", "装修预算评估3/4", "装修预算评估4/4" });
		IzxProject p = new ProjectRepository(back.getHelper()).getCurrentProject();
		// The same project is updated, not replaced: same id, same task count, and one estimate
		// diary.
		assertEquals(id, p.getIzxid());
		assertEquals(90.0, p.getMjAll(), 0);
		assertEquals("上海市上海市浦东新区", p.getProvince());
		assertEquals(tasks, taskCount(back.getHelper()));
		assertEquals(1, diaries(back).size());
		click(back, R.id.budgetButton);
		// Once set up, the budget button opens Budget directly.
		assertEquals(Budget.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSuggestionThatFailsToSaveIsNotReportedAsSaved() {
		Main main = signUp();
		IzxProject project = new ProjectRepository(main.getHelper()).getCurrentProject();
		// The project is given a from value of 100 before the suggestion screen is opened on it.
		project.setFrom(100);
		ProjectSuggestion suggestion = open(ProjectSuggestion.class, new Intent().putExtra(IzxProject.class.getName(), project));
		await(() -> suggestion.evaluatedBudget != null);
		IzxClientSetting setting = main.getHelper().getClientSetting();
		// With the client setting's device number cleared, saving fails; the screen then stays
		// open and the success toast is not shown.
		setting.setDeviceNumber(null);
		main.getHelper().saveClientSetting(setting);
		click(suggestion, R.id.project_suggestion_time);
		assertFalse(suggestion.isFinishing());
		assertNotEquals("评估数据已存入装修日记！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wizardChecksNameAddressAndArea() {
		ProjectName name = open(ProjectName.class, null);
		// An empty name shows a toast and starts nothing.
		click(name, R.id.project_address_next);
		assertEquals("请输入新项目名称！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(name).getNextStartedActivity());

		IzxProject project = new IzxProject();
		Intent intent = new Intent().putExtra(IzxProject.class.getName(), project);
		ProjectAddress address = open(ProjectAddress.class, intent);
		click(address, R.id.project_address_next);
		assertEquals("请选择项目地址!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(address).getNextStartedActivity());
		pick(address, R.id.project_address_alternative, 0);
		// a row made again, as on scrolling, still shows the choice
		assertEquals(View.VISIBLE, address.addressAdapter.getView(0, null, null).findViewById(R.id.address_list_item_selected).getVisibility());
		click(address, R.id.project_address_next);
		IzxProject chosen = (IzxProject) shadowOf(address).getNextStartedActivity().getSerializableExtra(IzxProject.class.getName());
		// A picked address fills the city with its full name.
		assertEquals(((IzxAddress) address.addressAdapter.getItem(0)).getFullName(), chosen.getCity());
		type(address, R.id.project_address_input, "滨江");
		// Typing clears the picked row, and the typed text becomes the zone.
		assertNull(address.addressAdapter.getSelected());
		click(address, R.id.project_address_next);
		chosen = (IzxProject) shadowOf(address).getNextStartedActivity().getSerializableExtra(IzxProject.class.getName());
		assertEquals("滨江", chosen.getZone());

		RoomInfo rooms = open(RoomInfo.class, intent);
		// An empty total area shows a toast and starts nothing.
		click(rooms, R.id.project_roominfo_next);
		assertEquals("请输入总面积!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(rooms).getNextStartedActivity());
	}
}
