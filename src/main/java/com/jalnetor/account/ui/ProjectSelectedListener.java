/*
 * Spinner listener on the settings screen that records the chosen position and switches the
 * current project through MainSetting.changeProject. Clearing the selection does nothing.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.AdapterView;

import com.jalnetor.beans.IzxProject;

final class ProjectSelectedListener implements AdapterView.OnItemSelectedListener {

	final MainSetting activity;
	ProjectSelectedListener(final MainSetting mainSetting) {
		
		activity = mainSetting;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		
		activity.selectedProjectPosition = position;

		// No switch happens when the position equals selectedProjectIndex, when projects is null,
		// or when the position lies past the list's end.
		if (activity.selectedProjectIndex != activity.selectedProjectPosition && activity.projects != null && activity.projects.size() > activity.selectedProjectPosition) {
			IzxProject selectedProject = activity.projects.get(activity.selectedProjectPosition);

			// 修改当前项目
			MainSetting.changeProject(activity, selectedProject);
		}

	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
