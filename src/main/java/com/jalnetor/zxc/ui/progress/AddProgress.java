/*
 * Activity for writing or editing a task's text and phase. It reads an optional IzxTask from the
 * intent and loads every phase through TaskDao into a spinner. For an existing task it preselects
 * the task's phase and fills in its text. The save and cancel listeners read and write the
 * package-visible task, contentInput and phaseSpinner fields, and the back key asks for
 * confirmation before leaving.
 */
package com.jalnetor.zxc.ui.progress;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.TaskDao;
import com.jalnetor.account.ui.BaseActivity;
import com.jalnetor.zxc.ui.component.BlockingConfirm;

import java.util.List;

public class AddProgress extends BaseActivity {
	IzxTask									task;
	EditText									contentInput;
	Spinner										phaseSpinner;

	private View									cancelButton;
	private View									saveButton;
	private List<IzxPhase>	phases;
	/**
	 * Created lazily by getPhaseDao and shared with the save listener.
	 */
	private TaskDao	phaseDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addprogress);
		this.task = (IzxTask) getIntent().getSerializableExtra("com.jalnetor.beans.IzxTask");
		this.phases = getPhaseDao().getPhases();
		this.phaseSpinner = (Spinner) findViewById(R.id.progress_phase);
		ArrayAdapter<IzxPhase> adapter = new ArrayAdapter<IzxPhase>(this,
				R.layout.spinner_item, this.phases);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.phaseSpinner.setAdapter(adapter);
		this.contentInput = (EditText) findViewById(R.id.progress_content);
		this.saveButton = findViewById(R.id.save_button);
		this.saveButton.setOnClickListener(new AddProgressSaveClickListener(this));
		this.cancelButton = findViewById(R.id.cancel_button);
		this.cancelButton.setOnClickListener(new AddProgressCancelClickListener(
				this));
		// With no task in the intent, a blank IzxTask is created so that the save listener always
		// has a task to fill.
		if (this.task == null) {
			this.task = new IzxTask();
		} else {
			if (task.getPhaseIzxid() != null) {
				// The spinner position comes from FileUtils.findPhasePosition for the task's phase
				// id. It is set only when that id is non-null.
				this.phaseSpinner.setSelection(FileUtils.findPhasePosition(this.phases,
						task.getPhaseIzxid()));
			}
			if (!FormatUtils.isBlank(this.task.getTaskContent())) {
				this.contentInput.setText(this.task.getTaskContent());
				// Puts the cursor after the prefilled text.
				this.contentInput.setSelection(this.contentInput.getText().length());
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BlockingConfirm confirmation = new BlockingConfirm();
			// confirm returns false when the user declines; returning true then consumes the back
			// key and keeps the screen open.
			if (!confirmation.confirm(this,
					"编辑状态尚未保存，是否确认退出？")) {
				return true;
			} else {
				// On confirmation the activity finishes, and the event still reaches
				// super.onKeyDown below.
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the TaskDao on first use from the activity's helper and returns the same instance
	 * afterwards.
	 */
	final TaskDao getPhaseDao() {
		if (this.phaseDao == null) {
			this.phaseDao = new TaskDao(getHelper());
		}
		return this.phaseDao;
	}
}
