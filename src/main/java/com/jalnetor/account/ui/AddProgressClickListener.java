/*
 * Click handler that opens the AddProgress screen with request code 5 through the presenter's
 * activity, which must be a Main or the cast fails.
 */
package com.jalnetor.account.ui;

import android.view.View;

import com.jalnetor.zxc.ui.progress.AddProgress;

final class AddProgressClickListener implements View.OnClickListener {

	final TaskProgressPresenter presenter;
	AddProgressClickListener(final TaskProgressPresenter presenter) {
		
		this.presenter = presenter;
	}
	
	@Override
	public final void onClick(final View v) {

		((Main)presenter.activity).startProjectActivity(AddProgress.class, 5);
	}
}
