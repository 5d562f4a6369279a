package com.jalnetor.zxc.ui.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.beans.IzxTodo;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.zxc.db.TodoDao;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;
import com.jalnetor.renovation.util.RenovationData;

import java.util.Date;
import java.util.List;

public class AddToDo extends BaseActivity {
    @Override
    protected void onActivityResult(int requestcode, int resultcode, Intent intent) {
        super.onActivityResult(requestcode, resultcode, intent);
        // Any RESULT_OK result is read as a reminder string, whatever the request code was.
        if (resultcode == RESULT_OK) {
            String s = intent.getStringExtra("reminder");
            if (FormatUtils.isBlank(s)) {
                todo.setNotifyTime(null);
                reminderIcon.setImageResource(R.drawable.reminder);
            } else {
                // The returned string must be in the form parseShortDateTime accepts; otherwise
                // date is null and the else branch runs.
                Date date = FormatUtils.parseShortDateTime(s);
                if (date != null) {
                    todo.setNotifyTime(Long.valueOf(date.getTime()));
                    reminderIcon.setImageResource(R.drawable.reminder_ok);
                } else {
                    reminderIcon.setImageResource(R.drawable.reminder);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.add_todo);
        todo = (IzxTodo)getIntent().getSerializableExtra("com.jalnetor.beans.IzxTodo");
        if (todoDao == null)
            todoDao = new TodoDao(getHelper());
        projectUsers = (new ProjectRepository(getHelper())).listProjectUsers();
        ownerSpinner = (Spinner)findViewById(R.id.spinnerUser);
        ArrayAdapter arrayadapter = new ArrayAdapter(this, R.layout.user_spinner, projectUsers);
        arrayadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ownerSpinner.setAdapter(arrayadapter);
        ownerSpinner.setSelection(FileUtils.findUserPosition(projectUsers, getHelper().getCurrentUserId()));
        phaseTextView = (TextView)findViewById(R.id.phase_textview);
        reminderIcon = (ImageView)findViewById(R.id.reminder_icon);
        reminderButton = findViewById(R.id.reminder_button);
        reminderButton.setOnClickListener(new ReminderClickListener(this));
        phaseButton = findViewById(R.id.phase_button);
        phaseButton.setOnClickListener(new TaskPickerClickListener(this));
        deleteButton = findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new ExitConfirmListener(this));
        contentEditText = (EditText)findViewById(R.id.content_edittext);
        saveButton = findViewById(R.id.save_button);
        saveButton.setOnClickListener(new SaveTodoListener(this));
        if (todo == null) {
            todo = new IzxTodo();
        } else {
            if (todo.getTodoContent() != null) {
                contentEditText.setText(todo.getTodoContent());
                contentEditText.setSelection(todo.getTodoContent().length());
                originalContent = String.copyValueOf(todo.getTodoContent().toCharArray());
            }
            if (todo.getTaskIzxid() != null) {
                task = (new TaskDao(getHelper())).getTaskById(todo.getTaskIzxid());
                // The task's phase id indexes RenovationData.projectStages directly, so it must
                // lie within that array. A task that is gone leaves the phase blank.
                if (task != null)
                    phaseTextView.setText(RenovationData.projectStages[task.getPhaseIzxid().intValue()]);
            }
            if (todo.getNotifyTime() != null)
                reminderIcon.setImageResource(R.drawable.reminder_ok);
            if (todo.getTodoOwner() != null)
                ownerSpinner.setSelection(findUserPosition(todo.getTodoOwner()));
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // Back shows a blocking confirmation. Declining returns true, which consumes the key and
        // keeps the activity open.
        if (i == KeyEvent.KEYCODE_BACK) {
            boolean flag = (new BlockingConfirm()).confirm(this, "\u7F16\u8F91\u72B6\u6001\u5C1A\u672A\u4FDD\u5B58\uFF0C\u662F\u5426\u786E\u8BA4\u9000\u51FA\uFF1F");
            if (!flag) {
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(i, keyevent);
    }

    /**
     * Linear search of projectUsers by user id, skipping entries with a null id. Returns 0, the
     * first entry, when the list is null or empty or nothing matches.
     */
    private int findUserPosition(Long id) {
        if (projectUsers != null && projectUsers.size() > 0) {
            for (int i = 0; i < projectUsers.size(); i++)
                if (projectUsers.get(i).getUserIzxid() != null && projectUsers.get(i).getUserIzxid().longValue() == id.longValue())
                    return i;

        }
        return 0;
    }

    IzxTodo todo;
    TodoDao todoDao;
    IzxTask task;
    TextView phaseTextView;
    private ImageView reminderIcon;
    private View saveButton;
    private View deleteButton;
    private View reminderButton;
    EditText contentEditText;
    private View phaseButton;
    String originalContent = "";
    private List<IzxProjectUser> projectUsers;
    private Spinner ownerSpinner;
    private int selectedOwnerIndex = 0;
}
