/*
 * Loads tasks grouped by phase, computes per-phase and overall completion, and binds them to an
 * expandable list with a header. Callers run loadData, then bindList. Both work only while the
 * application's shopping-synced flag is false, and bindList sets it, so later calls skip until the
 * flag is cleared. taskDao, phases and the header views are package fields that must be set first.
 */
package com.jalnetor.account.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jalnetor.beans.IzxPhase;
import com.jalnetor.beans.IzxTask;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.adapter.TaskExpandableListAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.zxc.db.TaskDao;

import java.util.List;

public final class TaskProgressPresenter {

	private ExpandableListView taskList;
	private String currentPhaseName = "";
	private String completionPercent = "";
	TextView phaseNameText;
	TextView percentText;
	View emptyView;
	View addProgressButton;
	
	TaskDao taskDao;
	List<IzxPhase> phases;
	List<List<IzxTask>> tasksByPhase;
	BaseActivity activity;
	IzxTask selectedTask;
	boolean popupShowing = false;
	
	public TaskProgressPresenter(final BaseActivity activity) {
		
		this.activity = activity;
	}
	
	public final void loadData() {
		
		if(!((ZXApplication)activity.getApplication()).isShoppingSynced()) {
			
			taskList = (ExpandableListView)activity.findViewById(R.id.task_main_content);
			taskList.setCacheColorHint(Color.TRANSPARENT);
			tasksByPhase = taskDao.getTasksByPhase();
			updateProgress(tasksByPhase);
		}
	}
	
	public final void updateProgress(final List<List<IzxTask>> tasks) {
		
		int totalCount = 0;
		int totalFinished = 0;
		boolean hasProgress = false;

		if (phases != null) {

			for (int i=0; i < phases.size(); i++) {
				int taskCount = 0;
				int finishedCount = 0;
				// tasks is indexed by phase position, so it must hold at least one entry per
				// phase.
				if (tasks.get(i) != null && tasks.get(i).size() != 0) {
					taskCount = tasks.get(i).size();
					totalCount += taskCount;
					for (int j = 0; j < taskCount; j++) {
						// Deleted tasks count toward taskCount but never as finished.
						finishedCount += (tasks.get(i).get(j).getIsCompleted() != null && tasks.get(i).get(j).getIsCompleted() == 1 && tasks.get(i).get(j).getIsDeleted() == 0) ? 1 : 0;
					}
					totalFinished += finishedCount;
					// Integer percent: 1 of 3 finished gives 33.
					phases.get(i).setFinishPercent(finishedCount * 100 / taskCount);
					if (finishedCount > 0 && finishedCount <= taskCount) {
						// Later phases overwrite earlier ones, so the name ends up as the last
						// phase in list order with any finished task.
						this.currentPhaseName = phases.get(i).getPhaseName();
						hasProgress = true;
					}
				} else {
					phases.get(i).setFinishPercent(0);
				}
			}

			// if no progress
			if (!hasProgress) {
				currentPhaseName = phases.get(0).getPhaseName();
			}
		}

		// decide completion percent
		if (totalCount != 0) {
			// The overall figure uses a double, so 1 of 3 gives 33.33... before formatting; with
			// no tasks the previous percent stays.
			completionPercent = FormatUtils.formatDecimal(totalFinished * 100D / totalCount);
		}
	}
	
	public final void bindList() {
		
		if(!((ZXApplication)activity.getApplication()).isShoppingSynced()) {
			
			TaskExpandableListAdapter adapter = new TaskExpandableListAdapter(activity, phases, tasksByPhase);
			adapter.setListener(new TaskCallbackHandler(this, adapter));
			taskList.setAdapter(adapter);

			refreshHeader();

			// actions to expand
			if (phases != null && phases.size() > 0) {

				int lastPos = 0;
				for (int i = 0; i < phases.size(); i++) {
					// Picks the last phase whose percent is from 1 to 100, falling back to the
					// first group.
					lastPos = (phases != null && phases.get(i).getFinishPercent() > 0 && phases.get(i).getFinishPercent() <= 100) ? i : lastPos;
				}
				taskList.expandGroup(lastPos);
			}
			
			((ZXApplication)activity.getApplication()).setShoppingSynced(true);
		}
	}
	
	public final void refreshHeader() {

		phaseNameText.setText(currentPhaseName);
		percentText.setText(completionPercent);
		((Main)activity).setBudgetSummary(completionPercent);
	}
}
