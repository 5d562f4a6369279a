package com.jalnetor.account.ui;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxShopping;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.IZXMessageConstants;
import com.jalnetor.message.IZXServiceResult;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.ShoppingDao;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.zxc.services.UploadService;
import com.jalnetor.zxc.services.WebServiceException;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.zxc.ui.progress.AddProgress;
import com.jalnetor.zxc.ui.receiver.ReminderLoader;
import com.jalnetor.zxc.ui.receiver.ReminderReceiver;
import com.jalnetor.zxc.widget.ScrollLayout;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.util.List;

import org.achartengine.renderer.DefaultRenderer;

public class Main extends PopupActivity {
    /**
     * Status label beside the sync icon; doSync, handleSyncResult and updateSyncLabel all write to
     * it.
     */
    TextView syncStatusText;

    /**
     * Taken from the sync icon's background only when doSync runs with animation; handleSyncResult
     * stops it once a sync ends.
     */
    AnimationDrawable syncAnimation;

    private ImageView syncIcon;

    ZXApplication app;

    private ScrollLayout pageLayout;

    /**
     * Screen x of the tab indicator and the width of one tab step; 0 means not measured yet, and
     * moveTabIndicator fills them in lazily.
     */
    int pageOffsetX = 0;

    int pageWidth = 0;

    /**
     * True from the moment doSync starts the upload service until handleSyncResult sees a
     * finishing result; while it is set, doSync starts nothing new and refreshCurrentPage skips
     * the home page reload.
     */
    boolean syncing = false;

    private boolean pendingSync = false;

    private boolean reloadPending = false;

    /**
     * Set in onCreate so that the first handleMessage call runs refreshCurrentPage exactly once.
     */
    private boolean initPending = false;

    /**
     * Cached copy of the stored client setting; reloadClientSetting re-reads it after a project
     * change.
     */
    private IzxClientSetting clientSetting;

    MainPanel homePage;

    private FinanceChartPresenter chartPage;
    private TaskProgressPresenter taskPage;

    private PopupWindow popupWindow2;

    /**
     * Starts true so the first handleMessage builds the reminder popup; dismissPopup sets it back
     * to true so the popup can be built again.
     */
    private boolean showPopupOnResume = true;

    /**
     * Index of the visible page: 0 home, 1 finance chart, 2 task progress. moveTabIndicator
     * changes it on a page switch.
     */
    int currentPage = 0;
    
    private View addButton, refreshButton, menuButton;

    /**
     * Time of the last Back press that did not exit; it starts at 0, so the first press never
     * falls inside the 3000 ms window.
     */
    private long lastBackPressTime;

    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver mainReceiver = new StatusReceiver(this);

    private BroadcastReceiver reminderReceiver = new SetReminderReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main);
        anchorId = R.id.top_container;
        // Lets handleMessage trigger the first refresh and sync only after the first background
        // load has finished.
        initPending = true;

        //界面主视图
        ScrollLayout pageLayout = (ScrollLayout)findViewById(R.id.container);
        this.pageLayout = pageLayout;
        pageLayout.setOnPageChangeListener(new MainPageChangeListener(this));
        findViewById(R.id.first_tab).setOnClickListener(new FirstTabClickListener(this, pageLayout));
        findViewById(R.id.second_tab).setOnClickListener(new SecondTabClickListener(this, pageLayout));
        findViewById(R.id.third_tab).setOnClickListener(new ThirdTabClickListener(this, pageLayout));
        syncIcon = (ImageView)findViewById(R.id.sync_icon);
        syncStatusText = (TextView)findViewById(R.id.sync_text);
        
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new MainBackClickListener(this));
        refreshButton = findViewById(R.id.refresh_button);
        refreshButton.setOnClickListener(new MainRefreshClickListener(this));
        menuButton = findViewById(R.id.menu_button);
        menuButton.setOnClickListener(new MainActionClickListener(this));

        homePage = new MainPanel(this);
        chartPage = new FinanceChartPresenter(this);
        taskPage = new TaskProgressPresenter(this);
        
        homePage.setupViews();
        
        //Chart page views and renderer
        FinanceChartPresenter chart = chartPage;
        // The finance chart presenter's views and AChartEngine renderer are bound here, before any
        // chart data is loaded.
        chart.totalText = (TextView)chart.activity.findViewById(R.id.total_budget);
        chart.percentText = (TextView)chart.activity.findViewById(R.id.spend_percent);
        chart.emptyText = (TextView)chart.activity.findViewById(R.id.main_finance_hint_text);
        chart.listView = (ListView)chart.activity.findViewById(R.id.finance_listview);
        chart.summaryButton = chart.activity.findViewById(R.id.main_finance_budget);
        chart.summaryButton.setOnClickListener(new ChartBudgetClickListener(chart));
        chart.detailButton = chart.activity.findViewById(R.id.main_finance_accounting);
        chart.detailButton.setOnClickListener(new BillingClickListener(chart));
        chart.renderer.setApplyBackgroundColor(true);
        chart.renderer.setBackgroundColor(Color.WHITE);
        chart.renderer.setChartTitleTextSize(24.0F);
        chart.renderer.setLabelsTextSize(24.0F);
        chart.renderer.setLegendTextSize(24.0F);
        DefaultRenderer renderer = chart.renderer;
        // AChartEngine reads the margins as top, left, bottom, right, so this gives 20, 30 and 15
        // pixels with a right margin of 0.
        int[] margins = new int[4];
        margins[0] = 20;
        margins[1] = 30;
        margins[2] = 15;
        renderer.setMargins(margins);
        chart.renderer.setZoomButtonsVisible(false);
        chart.renderer.setPanEnabled(false);
        chart.renderer.setClickEnabled(false);
        chart.renderer.setStartAngle(270.0F);
        // setInScroll lets the chart be placed inside the finance ScrollView bound just below.
        chart.renderer.setInScroll(true);
        chart.scrollView = (ScrollView)chart.activity.findViewById(R.id.finance_scrollview);
        ((ZXApplication)chart.activity.getApplication()).setDiarySynced(false);
        chart.chartButton = chart.activity.findViewById(R.id.main_finance_add_image);
        chart.chartButton.setOnClickListener(new ChartAddBillingClickListener(chart));
        
        //Task page views
        TaskProgressPresenter task = taskPage;
        // The task DAO and the phase list are created only when the presenter does not have them
        // yet, so phases are read from the database once.
        if (task.taskDao == null) {
            task.taskDao = new TaskDao(task.activity.getHelper());
        }
        if (task.phases == null) {
            task.phases = task.taskDao.getPhases();
        }
        task.phaseNameText = (TextView)task.activity.findViewById(R.id.main_progress_hint);
        task.percentText = (TextView)task.activity.findViewById(R.id.main_progress_hint_percent);
        ((ZXApplication)task.activity.getApplication()).setShoppingSynced(false);
        task.addProgressButton = task.activity.findViewById(R.id.main_progress_add_area);
        task.addProgressButton.setOnClickListener(new AddProgressClickListener(task));

        app = (ZXApplication)getApplication();

        UmengUpdateAgent.update(this);

        // Stops any upload service still running, so no sync is in progress while syncing is still
        // false.
        stopService(new Intent(this, UploadService.class));

        //Register Broadcast Receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnetor.zxc.ui.MainReceiver");
        registerReceiver(mainReceiver, intentFilter);

        //Register Reminder Receiver & create
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.jalnetor.zxc.ui.SetReminderReceiver");
        // The reminder receiver is registered before the TYPE 1 broadcast below is sent; if the
        // order were reversed, the receiver would miss that broadcast.
        registerReceiver(reminderReceiver, intentFilter);
        Intent intent = new Intent();
        intent.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        intent.putExtras(bundle);
        sendBroadcast(intent);

        clientSetting = getHelper().getClientSetting();

        // The device number is unboxed only when it is present; when it is missing, null is
        // passed.
        WebServiceHelper.setLocalTerminalNo(clientSetting.getDeviceNumber() == null ? null : clientSetting.getDeviceNumber().longValue());
        WebServiceHelper.setLocalIzxUser(getHelper().getCurrentUser());

        // With a current project the visible page loads and the last sync label is restored.
        // Without one, code 88 fetches or creates a project first.
        if (clientSetting.getCurrentProjectId() != null) {
            ((ZXApplication)getApplication()).setClientSetting(clientSetting);
            runTask(currentPage);
            updateSyncLabel();
        } else {
            runTask(88);
        }
    }

    /**
     * Schedules reminders for the current project's todos and shoppings.
     */
    static void refreshReminders(Main main) {
        // With no current project nothing is scheduled and only a console line is printed. Each
        // schedule call below still skips records that are completed or whose notify time has
        // passed.
        if (main.getHelper().getCurrentProjectId() != null) {
            for (IzxTodo todo : new TodoDao(main.getHelper()).getPendingTodos()) {
                main.scheduleTodoReminder(todo);
            }
            for (IzxShopping shopping : new ShoppingDao(main.getHelper()).getUpcomingShoppings()) {
                main.scheduleShoppingReminder(shopping);
            }
            return;
        }
        System.out.println("refreshReminder no porject izxid");
    }

    /**
     * Slides the tab indicator from one page to another.
     */
    static void moveTabIndicator(Main main, int fromPage, int toPage) {
        // Measures once, on the first call that finds either value unset. An x of 0 is not stored,
        // so the location is read again on the next call.
        if (main.pageOffsetX == 0 || main.pageWidth == 0) {
            int[] location = new int[2];
            View indicator = main.findViewById(R.id.main_head_cursor);
            indicator.getLocationOnScreen(location);
            if (location[0] != 0) {
                main.pageOffsetX = location[0];
            }
            main.pageWidth = indicator.getMeasuredWidth();
        }
        if (fromPage != toPage) {
            // Offsets are absolute from the indicator's layout position, and fillAfter keeps the
            // end position; with pageWidth 120, moving from page 0 to page 2 slides from 0 to 240
            // pixels.
            Animation animation = new TranslateAnimation(main.pageWidth * fromPage, main.pageWidth * toPage,
                    0.0F, 0.0F);
            // currentPage changes only when the page actually changes; a repeat tap on the current
            // tab leaves it and the indicator as they are.
            main.currentPage = toPage;
            animation.setFillAfter(true);
            animation.setDuration(300L);
            main.findViewById(R.id.main_head_cursor).startAnimation(animation);
        }
    }

    /**
     * Updates the sync status from a result reported by the upload service.
     */
    static void handleSyncResult(Main main, IZXServiceResult result) {
        // Stages 0, 1 and 2 of an OK result only update the label. Stage 2 also applies download
        // flags and switches project if one was marked changed, and it ends the sync only when the
        // result's sync type is 1. Stage 3, any other stage and every non-OK status end the sync.
        boolean finished;
        if (result.getStatus() == IZXMessageConstants.RESPONSE_OK) {
            if (result.getStage() == 1) {
                main.syncStatusText.setText("正在上传文件...");
                finished = false;
            } else if (result.getStage() == 0) {
                main.syncStatusText.setText("正在同步数据...");
                finished = false;
            } else if (result.getStage() == 2) {
                main.syncStatusText.setText("正在同步文件...");
                main.applyDownloadFlags(result);
                // projectChanged is cleared once the switch has run, so a later stage does not
                // switch again.
                if (main.app.projectChanged) {
                    new ProjectRepository(main.getHelper()).switchProject(main.getHelper().getCurrentProjectId());
                    main.app.projectChanged = false;
                }
                finished = result.getSyncType() == 1;
            } else {
                if (result.getStage() == 3) {
                    main.syncStatusText.setText("同步完成...");
                }
                finished = true;
            }
        } else {
            finished = true;
        }

        // Ending a sync stops the animation, clears syncing and records the time and status in the
        // client setting, so updateSyncLabel can rebuild the label later.
        if (finished) {
            main.syncAnimation.stop();
            main.syncing = false;
            // The home page was not reloaded while the sync ran; it reloads now if it is stale.
            if (main.currentPage == 0 && !main.app.isBillingSynced()) {
                // showDialog is turned off so this reload runs silently; handleMessage turns it
                // back on.
                main.showDialog = false;
                main.runTask(0);
            }
            IzxClientSetting setting = main.getHelper().getClientSetting();
            Long now = System.currentTimeMillis();
            setting.setSyncTime(now);
            setting.setSyncCode(result.getStatus());
            main.getHelper().saveClientSetting(setting);
            String time = FormatUtils.formatChineseMonthDayTime(now);
            // On success every project reminder is cancelled and scheduled again from the synced
            // data, then the download counts are applied to mark and reload stale pages.
            if (result.getStatus() == IZXMessageConstants.RESPONSE_OK) {
                main.cancelAllReminders();
                refreshReminders(main);
                main.showToast("同步成功！");
                main.syncStatusText.setText("上次同步：" + time);
                main.applyDownloadFlags(result);
            } else if (result.getStatus() == IZXMessageConstants.RESPONSE_FORCE_UPDATE) {
                main.syncStatusText.setText("未能同步，请升级至最新版");
                main.showToast(result.getMessage());
                // A forced-update status shows the server's message and starts the Umeng update
                // check.
                UmengUpdateAgent.update(main);
            } else if (result.getStatus() == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM) {
                main.syncStatusText.setText("上次同步失败：" + time);
            } else {
                main.syncStatusText.setText("上次同步失败：" + time);
            }
            // Clearing the unsynced flag means onActivityResult and onRestart do not start another
            // refresh for changes this sync already sent.
            main.app.setUnsynced(false);
        }
    }

    /**
     * Cancels the reminders of all stored todos and shoppings.
     */
    static void clearReminders(Main main) {
        AlarmManager alarm = (AlarmManager)main.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(main.getApplicationContext(), ReminderReceiver.class);
        for (IzxTodo todo : new TodoDao(main.getHelper()).getAllTodos(true)) {
            intent.setAction("TODO" + todo.getIzxid());
            alarm.cancel(PendingIntent.getBroadcast(main, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        for (IzxShopping shopping : new ShoppingDao(main.getHelper()).getAllShoppings(true)) {
            intent.setAction("SHOPPING" + shopping.getIzxid());
            alarm.cancel(PendingIntent.getBroadcast(main, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    static void cancelShoppingReminder(Main main, IzxShopping shopping) {
        // Only reminders whose notify time is still in the future are cancelled; null or past
        // times leave the alarm untouched.
        if (shopping != null && shopping.getNotifyTime() != null
                && shopping.getNotifyTime() >= System.currentTimeMillis()) {
            AlarmManager alarm = (AlarmManager)main.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(main, ReminderReceiver.class);
            intent.setAction("SHOPPING" + shopping.getIzxid());
            alarm.cancel(PendingIntent.getBroadcast(main, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    static void cancelTodoReminder(Main main, IzxTodo todo) {
        if (todo != null && todo.getNotifyTime() != null && todo.getNotifyTime() >= System.currentTimeMillis()) {
            AlarmManager alarm = (AlarmManager)main.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(main, ReminderReceiver.class);
            intent.setAction("TODO" + todo.getIzxid());
            alarm.cancel(PendingIntent.getBroadcast(main, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
    }

    /**
     * Cancel todo reminders.
     */
    private void cancelTodoReminders() {
        AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), ReminderReceiver.class);
        TodoDao dao = new TodoDao(getHelper());
        PendingIntent pintent;
        List<IzxTodo> todoList = dao.getProjectTodos(false);
        for (IzxTodo todo : todoList) {
            intent.setAction("TODO" + todo.getIzxid());
            pintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarm.cancel(pintent);
        }
    }

    /**
     * Cancel shopping reminders.
     */
    private void cancelShoppingReminders() {
        AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(getApplicationContext(), ReminderReceiver.class);
        ShoppingDao dao = new ShoppingDao(getHelper());
        PendingIntent pintent;
        // Cancels by the same "SHOPPING" plus id keys that scheduleShoppingReminder uses.
        List<IzxShopping> shoppingList = dao.getProjectShoppings(false);
        for (IzxShopping shopping : shoppingList) {
            intent.setAction("SHOPPING" + shopping.getIzxid());
            pintent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarm.cancel(pintent);
        }
    }

    /**
     * Receiver for activity result.
     */
    @Override
    protected void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        if (j == RESULT_OK)
        {
            //If data changed.
            if (app.isUnsynced()) {
                refreshCurrentPage();
            }
            switch (i)
            {
                case 9:
                    // A "logout" extra stores the logout flag and replaces this activity with the
                    // login screen.
                    if (intent.getBooleanExtra("logout", false)) {
                        clientSetting.setLogout(true);
                        getHelper().saveClientSetting(clientSetting);
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }

                    //更改项目
                    int status = intent.getIntExtra("status", 0);

                    // Status 1 and status 0 both re-read the setting, mark all pages stale and
                    // reload the current page. Any other status only recolours the home counts,
                    // and only on page 0.
                    if (status == 1) {
                        Log.i("onActivityResult:", "currentPage:" + currentPage + " changeProject:"
                                                                     + syncing);
                        reloadClientSetting();
                        reloadPending = true;

                        runTask(currentPage);
                    } else if (status == 0) {
                        reloadClientSetting();
                        reloadPending = true;
                        //Refresh data
                        runTask(currentPage);
                    } else if (currentPage == 0) {
                        homePage.updateCountColors();
                    }

                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event)
    {
        // Two presses of Back within 3000 ms start a sync without animation and close
        // the activity. A single press only records the time and is consumed.
        if (i == KeyEvent.KEYCODE_BACK)
        {
            long l = System.currentTimeMillis();
            if (l - lastBackPressTime <= 3000L)
            {
                doSync(true, false);
                finish();
                return true;
            } else
            {
                lastBackPressTime = l;
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                return true;
            }
        } else
        {
            return super.onKeyDown(i, event);
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        unregisterReceiver(mainReceiver);
        unregisterReceiver(reminderReceiver);

        homePage.stopLocation();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // The application flags are checked in order, and each one that is set triggers a reload
        // of the current page; isLoading also clears the saving and offline flags, and only on
        // page 0.
        if (app.isSyncing) {
            reloadClientSetting();
            app.isSyncing = false;
            runTask(currentPage);
        }

        if (app.isLoading && currentPage == 0) {
            app.isLoading = false;
            app.isSaving = false;
            app.isOffline = false;
            runTask(currentPage);
        }
        if (app.isUnsynced()) {
            refreshCurrentPage();
        }
        // Only the home count colours are updated here; no data is reloaded.
        if (app.dataChanged)
            homePage.updateCountColors();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The home page reloads on resume only when it is stale and the debug or refreshing flag
        // is set.
        if (!app.isBillingSynced() && currentPage == 0) {
            if (app.isDebug || app.isRefreshing) {
                runTask(currentPage);
            }
        }
    }

    /**
     * Does the loading for each runTask code and returns that code, or 404 or 503 when adding a
     * member fails; these are the values handleMessage dispatches on. A null or empty argument
     * returns 0.
     */
    @Override
    public final Object runInBackground(Object... os)
    {
        int i = 0;
        if (os != null && os.length > 0) {
            // The first argument must be an Integer, otherwise the cast throws.
            i = ((Integer)os[0]).intValue();
            if (i == 0)
                homePage.loadData();
            else if (i == 1)
                chartPage.loadChartData();
            else if (i == 2)
                taskPage.loadData();
            //更改项目后刷新
            else if (i == 77) {
                // Code 77 re-reads the setting, which marks all three pages stale, and then loads
                // only the visible page.
                reloadClientSetting();
                if (currentPage == 0)
                    homePage.loadData();
                else if (currentPage == 1)
                    chartPage.loadChartData();
                else if (currentPage == 2)
                    taskPage.loadData();
            } else if (i == 714) {
                //添加项目成员
                try {
                    //查找用户
                    IzxProjectUser result = WebServiceHelper.addProjectUser(getHelper()
                            .getCurrentProjectId(), homePage.userName, getHelper());

                    if (result == null) {
                        return 404;
                    } else {
                        //保存用户，设置同步数据标志
                        new ProjectRepository(getHelper()).saveProjectUser(result);
                        ((ZXApplication)getApplication()).setUnsynced(true);
                    }
                } catch (WebServiceException e) {
                    return 503;
                }
            } else if (i == 88) {
                try {
                    // First-login setup: the server's project list is saved; if it has entries,
                    // the first one becomes current and gets a folder named by its id under the
                    // app files directory.
                    app.setBillingSynced(false);

                    //Get all Projects
                    List<IzxProject> projects = WebServiceHelper.getProjectList();
                    ProjectRepository repository = new ProjectRepository(getHelper());

                    if (repository.saveProjects(projects)) {
                        //If cloud project list is not blank, set default and create project folder
                        if (projects != null && projects.size() > 0) {
                            IzxProject project = projects.get(0);

                            //save current project id in setting
                            clientSetting.setCurrentProjectId(project.getIzxid());
                            repository.saveClientSetting(clientSetting);
                            ((ZXApplication)getApplication()).setClientSetting(clientSetting);

                            //Make project folder
                            File dir = getApplicationContext().getFilesDir();
                            String folderPath = dir.getAbsolutePath() + File.separator
                                                + project.getIzxid().toString();
                            File file = new File(folderPath);
                            file.mkdir();
                        } else {
                            //No cloud projects
                            app.setBillingSynced(true);
                            app.setDiarySynced(true);
                            app.setShoppingSynced(true);
                        }
                    }

                    // A null or empty list falls through to asking the server for the user's
                    // project. A local project is then created with a default name, made current
                    // (or switched to if one is already set), given a folder, seeded with initial
                    // task data, and all pages are marked stale.
                    if (projects == null || projects.size() == 0) {
                        IzxProjectUser projectUser = WebServiceHelper
                                .getProjectIzxid(getHelper());
                        if (projectUser != null) {
                            //Save current user & project
                            projectUser.setLastSwitchAt(System.currentTimeMillis());
                            repository.saveProjectUser(projectUser);
                            IzxProject project = new IzxProject();
                            project.setIzxid(projectUser.getProjectIzxid());
                            project.setName("我的装修");
                            project.setStatus(1);
                            project.setIsDeleted(0);
                            getHelper().getDao(IzxProject.class)
                                    .createOrUpdate(project);
                            if (clientSetting.getCurrentProjectId() == null) {
                                clientSetting.setCurrentProjectId(project.getIzxid());
                                repository.saveClientSetting(clientSetting);
                            } else {
                                getHelper().changeProject(project);
                            }

                            //Create project folder.
                            File dir = getApplicationContext().getFilesDir();
                            String folderPath = dir.getAbsolutePath() + File.separator + project
                                    .getIzxid().toString();
                            File file = new File(folderPath);
                            file.mkdir();

                            ((ZXApplication)getApplication()).setClientSetting(clientSetting);

                            getHelper().addInitTaskData();

                            ((ZXApplication)getApplication()).setShoppingSynced(false);
                            ((ZXApplication)getApplication()).setDiarySynced(false);
                            ((ZXApplication)getApplication()).setBillingSynced(false);
                        }
                    }
                } catch (Exception e) {
                    // Any failure is only logged; the code 88 is still returned, so handleMessage
                    // runs and starts a sync only if a current project exists by then.
                    Log.e("First Login", e.getMessage());
                }
            }
        }
        return i;
    }

    @Override
    public final void handleMessage(Object obj)
    {
        // A null result skips the per-code UI step, but the first-refresh and popup steps below
        // still run.
        if (obj != null)
        {
            int i = ((Integer)obj).intValue();
            if (i == 0)
                homePage.refreshUI();
            else if (i == 1)
                chartPage.refreshView();
            else if (i == 2)
                taskPage.bindList();
            //同步操作回调
            else if (i == 88) {
                // A sync after first-login setup starts only if a project id was stored.
                if (getHelper().getCurrentProjectId() == null)
                    return;

                doSync(false, false);
            } else if (i == 77) {
                if (currentPage == 0)
                    homePage.refreshUI();
                else if (currentPage == 1)
                    chartPage.refreshView();
                else if (currentPage == 2)
                    taskPage.bindList();
            } else if (i == 714) {
                //添加项目成员
                Toast.makeText(this, "用户添加成功", Toast.LENGTH_SHORT).show();

                refreshCurrentPage();
            } else if (i == 503) {
                Toast.makeText(this, "用户添加失败", Toast.LENGTH_SHORT).show();
            } else if (i == 404) {
                Toast.makeText(this, "该用户不存在", Toast.LENGTH_SHORT).show();
            }

            // Turns showDialog back on after the silent reloads that handleSyncResult and
            // applyDownloadFlags start with it off.
            showDialog = true;
        }

        if (initPending) {
            initPending = false;
            refreshCurrentPage();
        }

        // The flag is cleared before loading, so the reminder popup is attempted once even when
        // there is nothing to show. It is displayed only when ReminderLoader reports reminders,
        // and it is tried again only after dismissPopup.
        if (showPopupOnResume) {
            showPopupOnResume = false;
            LayoutInflater loayout2 = LayoutInflater.from(getApplicationContext());
            View vw2 = loayout2.inflate(R.layout.popup_reminder, null);
            popupWindow2 = new PopupWindow(vw2, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ReminderLoader loader = new ReminderLoader();
            if (loader.loadReminders(vw2, getHelper(), this)) {
                popupWindow2.setFocusable(true);
                popupWindow2.setBackgroundDrawable(new BitmapDrawable());
                popupWindow2.showAtLocation((View)this.findViewById(R.id.top_container), Gravity.CENTER_VERTICAL, 0, 0);
            }
        }
    }

    private void reloadClientSetting() {
        // Marks all three pages stale so each one reloads under the re-read setting the next time
        // it is shown.
        clientSetting = getHelper().getClientSetting();
        updateSyncLabel();
        app.setBillingSynced(false);
        app.setDiarySynced(false);
        app.setShoppingSynced(false);
    }

    private void refreshCurrentPage() {
        // Page 0 is never reloaded during a sync; handleSyncResult reloads it once the sync ends.
        // Each page reloads only when its own synced flag is false.
        if (currentPage == 0 && !syncing) {
            if (!app.isBillingSynced()) {
                runTask(currentPage);
            }
        } else if (currentPage == 1) {
            if (!app.isDiarySynced())
                runTask(currentPage);
        } else if (currentPage == 2) {
            if (!app.isShoppingSynced())
                runTask(currentPage);
        }
        // A sync is always requested; doSync itself returns early if one is already running or no
        // project is selected.
        doSync(false, false);
    }

    /**
     * Update the text of the synchronization status.
     */
    private void updateSyncLabel() {
        //Set sync status label.
        String time;
        IzxClientSetting setting = getHelper().getClientSetting();

        // A missing sync code counts as 0. Any code other than RESPONSE_OK shows the failure
        // label, and no stored sync time gives an empty label.
        int code = 0;
        if (setting.getSyncCode() != null)
            code = setting.getSyncCode();

        Long syncTime = setting.getSyncTime();
		if (syncTime == null) {
			syncStatusText.setText("");
		} else {
			time = com.jalnetor.zxc.common.FormatUtils.formatChineseMonthDayTime(syncTime);
			if (code == IZXMessageConstants.RESPONSE_OK) {
				syncStatusText.setText("上次同步：" + time);
			} else if (code == IZXMessageConstants.RESPONSE_OAUTH_CONNECTION_PROBLEM) {
				syncStatusText.setText("上次同步失败：" + time);
			} else {
				syncStatusText.setText("上次同步失败：" + time);
			}
		}

        app.setUnsynced(false);
    }

    /**
     * Cancels only the current project's alarms; handleSyncResult calls it before scheduling
     * reminders again from refreshed data.
     */
    final void cancelAllReminders() {
        cancelTodoReminders();
        cancelShoppingReminders();
    }

    void scheduleTodoReminder(IzxTodo todo) {
        if (todo != null) {
            //Schedule todo reminder
            if (todo.getNotifyTime() != null && todo.getIsCompleted().intValue() != 1 &&
                    todo.getNotifyTime() >= System.currentTimeMillis()) {
                AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(this, ReminderReceiver.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("DATA", todo);
                intent.putExtra("USER", getHelper().getProjectUserNameById(todo.getTodoOwner()));
                intent.setAction("TODO" + todo.getIzxid());
                PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );
                alarm.set(AlarmManager.RTC_WAKEUP, todo.getNotifyTime(), operation);
            }
        }
    }


    void scheduleShoppingReminder(IzxShopping record) {
        if (record != null) {
            //Schedule shopping reminder
            if (record.getNotifyTime() != null && record.getIsCompleted().intValue() != 1 &&
                    record.getNotifyTime() >= System.currentTimeMillis()) {
                AlarmManager alarm = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(this, ReminderReceiver.class);
                intent.putExtra("TYPE", 3);
                intent.putExtra("DATA", record);
                intent.putExtra("USER", getHelper().getProjectUserNameById(
                        record.getShoppingOwner()));
                intent.setAction("SHOPPING" + record.getIzxid());
                PendingIntent operation = PendingIntent.getBroadcast(this, 0, intent,
                        PendingIntent.FLAG_CANCEL_CURRENT
                );
                alarm.set(AlarmManager.RTC_WAKEUP, record.getNotifyTime(), operation);
            }
        }
    }

    public final boolean ensureBudgetSet() {
        return homePage.ensureBudgetSet();
    }

    public final void setBudgetSummary(String title) {
        homePage.setBudgetSummary(title);
    }

    public final void dismissPopup() {
        // The flag is reset only when a popup was actually built, so the next handleMessage can
        // show reminders again.
        if (popupWindow2 != null) {
            popupWindow2.dismiss();
            showPopupOnResume = true;
        }
    }

    /**
     * @see com.jalnetor.account.ui.PopupActivity#onOptionSelected(int)
     */
    @Override
    public final void onOptionSelected(int checkId) {
        TaskProgressPresenter presenter = taskPage;
        // Option 0 opens AddProgress with request code 5 for the selected task. Option 1
        // soft-deletes the task by setting isDeleted; on success it clears the selection, marks
        // page 2 stale and reloads it, and on failure it shows an error toast.
        if (checkId == 0) {
            //Add progress to the selected task
            Intent intent = new Intent(presenter.activity, AddProgress.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.jalnetor.beans.IzxTask", presenter.selectedTask);
            intent.putExtras(bundle);
            presenter.activity.startActivityForResult(intent, 5);
        } else if (checkId == 1 && presenter.selectedTask != null) {
            //Delete the selected task
            presenter.selectedTask.setIsDeleted(1);
            if (!presenter.taskDao.updateTaskStatus(presenter.selectedTask)) {
                Toast.makeText(presenter.activity, "删除进程出错", Toast.LENGTH_SHORT).show();
            } else {
                presenter.selectedTask = null;
                ((ZXApplication)presenter.activity.getApplication()).setShoppingSynced(false);
                presenter.activity.runTask(2);
            }
        }
    }

    private void applyDownloadFlags(IZXServiceResult result) {
        int[] download = result.getDownload();
        // Needs at least 10 download counts; a shorter or null array changes nothing. Each sum
        // below marks one page stale and reloads it silently if it is visible.
        if (download == null || download.length < 10) {
            return;
        }
        // Counts at indices 1, 4, 6 and 8 affect the home page. For example, download[4] = 2 with
        // the other counts 0 clears the billing flag and reloads only if currentPage is 0.
        int count = download[1] + download[8] + download[4] + download[6];
        if (count > 0) {
            //Set unsynced
            app.setBillingSynced(false);
            //If current page, refresh
            if (currentPage == 0) {
                showDialog = false;
                runTask(currentPage);
            }
        }

        // Index 1 affects both the home page and the chart page; indices 1 and 2 make the chart
        // page stale.
        count = download[1] + download[2];
        if (count > 0) {
            //Set unsynced
            app.setDiarySynced(false);
            //If current page, refresh
            if (currentPage == 1) {
                showDialog = false;
                runTask(currentPage);
            }
        }

        // Only index 5 affects the task page.
        count = download[5];
        if (count > 0) {
            //Set unsynced
            app.setShoppingSynced(false);
            //If current page, refresh
            if (currentPage == 2) {
                showDialog = false;
                runTask(currentPage);
            }
        }
    }

    /**
     * Sync Data.
     */
    public final void doSync(boolean incomplete, boolean onRefresh) {
        try {
            // The unsynced flag is cleared even when this call returns without starting a sync.
            app.setUnsynced(false);

            Log.i("doSyncWork", "begin to syncing");

            //Select nothing if no project exists.
            if (!hasCurrentProject(false)) {
                return;
            } else if (syncing) {
                return;
            }

            Intent intent = new Intent(this, UploadService.class);
            int index = FileUtils.getNetworkType(this);
            IzxClientSetting setting = getHelper().getClientSetting();
            intent.putExtra("sync_project_izxid", setting.getCurrentProjectId());

            // A missing sync type is stored as 0 before it is read below.
            if (setting.getSyncType() == null) {
                setting.setSyncType(0);
                getHelper().saveClientSetting(setting);
            }

            // Network type 1 always sends sync_type 0. Network type 2 maps a stored sync type of 0
            // to 1 and 1 to 0, and 2 to 1 only when onRefresh is true. Any other network type
            // shows a toast and starts nothing.
            if (index == 1) {
                intent.putExtra("sync_type", 0);
            } else if (index == 2) {
                if (setting.getSyncType().intValue() == 2) {
                    if (onRefresh) {
                        intent.putExtra("sync_type", 1);
                    } else {
                        return;
                    }
                } else if (setting.getSyncType().intValue() == 0) {
                    intent.putExtra("sync_type", 1);
                } else if (setting.getSyncType().intValue() == 1) {
                    intent.putExtra("sync_type", 0);
                }
            } else {
                Toast.makeText(this, "请检查网络连接，再进行同步操作！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!incomplete) {
                syncAnimation = (AnimationDrawable)syncIcon.getBackground();
                // Stopping before starting restarts the frame animation from its first frame.
                syncAnimation.stop();
                syncAnimation.start();
                syncStatusText.setText("同步中...");
            }
            // Set before the service starts, so a second doSync call in the meantime returns
            // early; handleSyncResult clears it.
            syncing = true;

            startService(intent);
        }catch(Exception ex){
        	ex.printStackTrace();
        }
    }

    public final boolean hasCurrentProject(boolean message) {
        boolean result;
        IzxClientSetting setting = getHelper().getClientSetting();
        // A project counts only with an id above 0. When message is true, the user is offered a
        // dialog with a single item to create a project.
        if (setting != null && setting.getCurrentProjectId() != null &&
                setting.getCurrentProjectId() > 0) {
            result = true;
        } else {
            if (message) {
                CharSequence[] items = {"新建一个项目"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                //set dialog items
                builder.setSingleChoiceItems(items, -1, new ProjectNameConfirmListener(this));

                AlertDialog dialog = builder.create();
                dialog.show();
            }
            result = false;
        }
        return result;
    }

    /**
     * Starts the given activity when a project is selected, otherwise offers to create one.
     */
    public final void startProjectActivity(Class<?> activityClass, int requestCode) {
        IzxClientSetting setting = getHelper().getClientSetting();
        // Same project test as hasCurrentProject. With a project, the activity starts for a
        // result, and a requestCode of 0 is replaced by 6.
        if (setting == null || setting.getCurrentProjectId() == null ||
                setting.getCurrentProjectId() <= 0) {
            CharSequence[] items = {"新建一个项目"};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            //set dialog items
            builder.setSingleChoiceItems(items, -1, new ProjectNameDialogListener(this));

            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            Intent intent = new Intent(this, activityClass);
            if (requestCode != 0) {
                startActivityForResult(intent, requestCode);
            } else {
                startActivityForResult(intent, 6);
            }
        }
    }
}
