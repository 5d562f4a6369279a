package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.message.Constants;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.TodoAdapter;
import com.jalnetor.zxc.callback.SelectionListener;
import com.jalnetor.zxc.common.CollectionUtils;
import com.jalnetor.zxc.common.ViewUtils;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.PopupActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.renovation.util.RenovationData;

import java.text.SimpleDateFormat;
import java.util.List;

public class ToDoList extends PopupActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.todo_list);
        // The detail popup is also shown at R.id.anchor.
        anchorId = R.id.anchor;
        if (taskDao == null)
            taskDao = new TaskDao(getHelper());
        uncompletedEmptyView = findViewById(R.id.todo_list_empty);
        completedEmptyView = findViewById(R.id.completed_list_empty);
        emptyHintView = (TextView)findViewById(R.id.todo_list_empty_hint);
        uncompletedListView = (ListView)findViewById(R.id.todo_list);
        completedListView = (ListView)findViewById(R.id.completed_list);
        addButton = findViewById(R.id.add_button);
        addButton.setOnClickListener(new AddTodoClickListener(this));
        findViewById(R.id.back_button).setOnClickListener(new BackClickListener(this));
        ((ZXApplication)getApplication()).clearUpdateFlag(Constants.BEAN_TYPE_TODO, getHelper());
        // runInBackground never reads this argument.
        runTask(new Object[] {
            Integer.valueOf(0)
        });
    }

    private TodoDao getTodoDao() {
        if (todoDao == null)
            todoDao = new TodoDao(getHelper());
        return todoDao;
    }

    @Override
    public final void handleMessage(Object obj) {
        // Any other result, including null or "error", leaves the current adapters and views
        // unchanged.
        if (obj != null && obj.toString().equals("success")) {
            TodoAdapter todoadapter = new TodoAdapter(this, uncompletedTodos, R.layout.list_uncompleted_item);
            uncompletedListView.setAdapter(todoadapter);
            TodoAdapter todoadapter1 = new TodoAdapter(this, completedTodos, R.layout.list_completed_item);
            completedListView.setAdapter(todoadapter1);
            // Touch and long-click listeners go only on the uncompleted list. The touch listener
            // receives both adapters.
            uncompletedListView.setOnTouchListener(new SwipeToMoveTouchListener(this, todoadapter, todoadapter1));
            uncompletedListView.setOnLongClickListener(new TodoLongClickListener(this, todoadapter));
            // Each adapter gets its own callback instance, and each instance holds both adapters.
            todoadapter.setListener(createItemCallback(todoadapter, todoadapter1));
            todoadapter1.setListener(createItemCallback(todoadapter, todoadapter1));
            ViewUtils.setListViewHeight(uncompletedListView, todoadapter.itemHeight);
            ViewUtils.setListViewHeight(completedListView, todoadapter1.itemHeight);
            // Must follow setAdapter, since these checks read each list's adapter count. The hint
            // check relies on the two visibilities just set: with both lists empty, both views
            // become GONE and the hint becomes VISIBLE.
            setVisibleIfNotEmpty(uncompletedEmptyView, uncompletedListView);
            setVisibleIfNotEmpty(completedEmptyView, completedListView);
            setVisibleIfBothHidden(emptyHintView, uncompletedEmptyView, completedEmptyView);
        }
    }

    public final boolean toggleTodoCompleted(IzxTodo izxtodo) {
        return new TodoDao(getHelper()).toggleTodoCompleted(izxtodo);
    }

    @Override
    public final Object runInBackground(Object... params) {
        // Starts as "error", so an exception in either query makes handleMessage skip the rebuild.
        // If only the second query throws, uncompletedTodos is already replaced while
        // completedTodos keeps its old value.
        String s = "error";
        try {
            TodoDao todoDao = new TodoDao(getHelper());
            uncompletedTodos = todoDao.getTodosByCompletion(false);
            completedTodos = todoDao.getTodosByCompletion(true);
            s = "success";
        } catch (Exception exception) {
        }
        return s;
    }

    @Override
    protected void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // The request code is not checked: any child returning RESULT_OK reloads both lists.
        if (j == RESULT_OK)
            runTask(new Object[] {
                Integer.valueOf(0)
            });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        // The menu delete removes selectedTodo directly, without the confirmations, linked-task
        // deletion or reminder broadcast that option 1 performs.
        if (menuitem.getItemId() == R.id.action_delete) {
            if (selectedTodo != null) {
                getTodoDao().removeTodo(selectedTodo);
                selectedTodo = null;
                runTask(new Object[] {
                    Integer.valueOf(0)
                });
            }
        } else {
            menuitem.getItemId();
        }
        // Returns true for every item, reporting every menu selection as handled.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZXApplication zxapplication = (ZXApplication)getApplication();
        // isDebug is a one-shot reload signal. It is cleared before the reload, so the next resume
        // does not reload again.
        if (zxapplication.isDebug) {
            zxapplication.isDebug = false;
            runTask(new Object[] {
                Integer.valueOf(0)
            });
        }
    }

    private SelectionListener createItemCallback(TodoAdapter todoAdapter, TodoAdapter todoAdapter1) {
        return new TodoActionCallback(this, todoAdapter, todoAdapter1);
    }

    /**
     * Thin static wrappers that expose the private visibility helpers to other classes in the
     * package.
     */
    static void updateHeaderVisibility(View view, ListView listview) {
        setVisibleIfNotEmpty(view, listview);
    }

    static void updateEmptyHint(TextView textview, View view, View view1) {
        setVisibleIfBothHidden(textview, view, view1);
    }

    // Shows a popup with the details of the given todo, unless one is already open
    static void showDetailPopup(ToDoList toDoList, IzxTodo izxtodo) {
        if (izxtodo != null && !toDoList.popupShowing) {
            View view = LayoutInflater.from(toDoList.getApplicationContext()).inflate(R.layout.todo_detail_popup, null);
            PopupWindow popupwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupwindow.setFocusable(true);
            // A PopupWindow needs a background drawable to close on an outside touch on older
            // platform versions.
            popupwindow.setBackgroundDrawable(new BitmapDrawable());
            // Both current adapters are read back from the list views and handed to each clear
            // listener.
            TodoAdapter todoadapter = (TodoAdapter)toDoList.uncompletedListView.getAdapter();
            TodoAdapter todoadapter1 = (TodoAdapter)toDoList.completedListView.getAdapter();
            if (izxtodo != null) {
                // Each optional field either fills its row and sets a clear listener on the edit
                // icon, or hides the whole row when the value is null.
                if (izxtodo.getNotifyTime() != null) {
                    ((TextView)view.findViewById(R.id.detail_reminder_text)).setText(CollectionUtils.formatDateTime(izxtodo.getNotifyTime()));
                    ((ImageView)view.findViewById(R.id.detail_reminder_edit))
                            .setOnClickListener(new ClearNotifyClickListener(toDoList, izxtodo, view, todoadapter, todoadapter1));
                } else {
                    view.findViewById(R.id.detail_reminder_row).setVisibility(View.GONE);
                }
                if (izxtodo.getTodoOwner() != null) {
                    ((TextView)view.findViewById(R.id.detail_owner_text))
                            .setText(toDoList.getHelper().getProjectUserNameById(izxtodo.getTodoOwner()));
                    ((ImageView)view.findViewById(R.id.detail_owner_edit))
                            .setOnClickListener(new ClearOwnerClickListener(toDoList, izxtodo, view, todoadapter, todoadapter1));
                } else {
                    view.findViewById(R.id.detail_owner_row).setVisibility(View.GONE);
                }
                if (izxtodo.getTaskIzxid() != null) {
                    TextView phaseText = (TextView)view.findViewById(R.id.detail_phase_text);
                    IzxTask izxtask = toDoList.taskDao.getTaskById(izxtodo.getTaskIzxid());
                    // The phase id indexes RenovationData.projectStages directly, as in AddToDo. A
                    // task that is gone leaves the phase text as the layout defines it.
                    if (izxtask != null)
                        phaseText.setText(RenovationData.projectStages[izxtask.getPhaseIzxid().intValue()]);
                    ((ImageView)view.findViewById(R.id.detail_phase_edit))
                            .setOnClickListener(new ClearTaskClickListener(toDoList, izxtodo, view, todoadapter, todoadapter1));
                } else {
                    view.findViewById(R.id.detail_phase_row).setVisibility(View.GONE);
                }
                if (izxtodo.getTodoContent() != null)
                    ((TextView)view.findViewById(R.id.detail_content_text)).setText(izxtodo.getTodoContent());
                View createRow = view.findViewById(R.id.detail_create_row);
                View completedRow = view.findViewById(R.id.detail_completed_row);
                TextView createTimeText = (TextView)view.findViewById(R.id.detail_create_time);
                TextView completedTimeText = (TextView)view.findViewById(R.id.detail_completed_time);
                if (izxtodo.getCreateTime() != null)
                    createTimeText.setText(DATE_FORMAT.format(izxtodo.getCreateTime()));
                else
                    createRow.setVisibility(View.GONE);
                if (izxtodo.getIsCompleted() != null && izxtodo.getIsCompleted().intValue() == 1
                        && izxtodo.getCompletedAt() != null)
                    completedTimeText.setText(DATE_FORMAT.format(izxtodo.getCompletedAt()));
                else
                    completedRow.setVisibility(View.GONE);
            }
            popupwindow.setOnDismissListener(new PopupDismissListener(toDoList));
            // Set just before showing the popup and cleared in onPopupDismissed. Until then,
            // further calls do nothing.
            toDoList.popupShowing = true;
            popupwindow.showAtLocation((View) toDoList.findViewById(R.id.anchor), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Shows the view only when the list has an adapter with at least one row. A null list, a null
     * adapter or a zero count hides it.
     */
    private static void setVisibleIfNotEmpty(View view, ListView listview) {
        if (listview != null && listview.getAdapter() != null && listview.getAdapter().getCount() > 0)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    /**
     * Only GONE counts as hidden here, so an INVISIBLE view keeps the hint GONE.
     */
    private static void setVisibleIfBothHidden(TextView textview, View view, View view1) {
        if (view.getVisibility() == View.GONE && view1.getVisibility() == View.GONE)
            textview.setVisibility(View.VISIBLE);
        else
            textview.setVisibility(View.GONE);
    }

    /**
     * Static so that code holding only the activity reference can mark billing as unsynced on the
     * application.
     */
    static void clearBillingSynced(ToDoList toDoList) {
        ((ZXApplication)toDoList.getApplication()).setBillingSynced(false);
    }

    static void updateTodo(ToDoList toDoList, IzxTodo izxtodo) {
        new TodoDao(toDoList.getHelper()).updateTodo(izxtodo);
    }

    static void onPopupDismissed(ToDoList toDoList) {
        toDoList.popupShowing = false;
    }

    @Override
    public final void onOptionSelected(int i) {
        if (i == 0) {
            Intent intent = new Intent(this, AddToDo.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("com.jalnetor.beans.IzxTodo", selectedTodo);
            intent.putExtras(bundle);
            startActivityForResult(intent, 0);
        } else if (i == 1) {
            // Each confirmation blocks until answered. Declining this first one cancels the whole
            // delete.
            boolean flag = (new BlockingConfirm()).confirm(this, "\u786E\u5B9A\u8981\u5220\u9664\u6B64\u8BB0\u5F55\uFF1F");
            if (flag && selectedTodo != null) {
                ZXApplication zxapplication = (ZXApplication)getApplication();
                if (selectedTodo.getTaskIzxid() != null) {
                    IzxTask izxtask = taskDao.getTaskById(selectedTodo.getTaskIzxid());
                    if (izxtask != null && (new BlockingConfirm()).confirm(this, "\u662F\u5426\u5220\u9664\u76F8\u5173\u8FDB\u7A0B\uFF1F")) {
                        izxtask.setIsDeleted(1);
                        taskDao.saveTask(izxtask);
                        zxapplication.setShoppingSynced(false);
                    }
                }
                if (selectedTodo.getNotifyTime() != null && selectedTodo.getNotifyTime().longValue() >= System.currentTimeMillis()) {
                    Intent intent1 = new Intent();
                    intent1.setAction("com.jalnetor.zxc.ui.SetReminderReceiver");
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("TYPE", 5);
                    bundle1.putSerializable("DATA", selectedTodo);
                    intent1.putExtras(bundle1);
                    sendBroadcast(intent1);
                }
                getTodoDao().removeTodo(selectedTodo);
                selectedTodo = null;
                zxapplication.setBillingSynced(false);
                runTask(new Object[] {
                    Integer.valueOf(0)
                });
            }
        }
    }

    TaskDao taskDao;
    View uncompletedEmptyView;
    View completedEmptyView;
    TextView emptyHintView;
    ListView uncompletedListView;
    ListView completedListView;
    boolean popupShowing = false;
    IzxTodo selectedTodo;
    private View addButton;
    private TodoDao todoDao;
    private List<IzxTodo> uncompletedTodos;
    private List<IzxTodo> completedTodos;
    /**
     * Unpadded month and day with 24-hour time, used for both the created row and the completed
     * row of the detail popup.
     */
    static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-M-d HH:mm");


}
