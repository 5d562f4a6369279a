/*
 * Runs a BaseActivity's work off the UI thread: doInBackground calls runInBackground, and
 * onPostExecute hands its result to handleMessage, with the loading dialog shown and dismissed
 * around it only when dialogEnabled and showDialog are both set.
 */
package com.jalnetor.account.ui;

import android.os.AsyncTask;

import com.umeng.analytics.MobclickAgent;

/**
 * AsyncTask 公共调用
 *
 */
final class AsyncTaskRunner extends AsyncTask<Object, Object, Object> {
	final BaseActivity owner;

	public AsyncTaskRunner(BaseActivity activity) {
		owner = activity;
		if (activity.dialogEnabled && activity.showDialog == true) {
			activity.loadingDialog.show();
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		try {
			return owner.runInBackground(params);
		} catch (Exception e) {
			MobclickAgent.reportError(owner, e.getMessage());
			// A failed background call yields this marker string, so handleMessage still runs.
			return "exception";
		}
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected final void onPostExecute(Object result) {
		try {
			owner.handleMessage(result);
		} catch (Exception e) {
			MobclickAgent.reportError(owner, e.getMessage());
		}
		if (owner.showDialog && owner.dialogEnabled) {
			owner.loadingDialog.dismiss();
		}
		// Resetting here means a cleared showDialog hides the dialog for one task only.
		owner.showDialog = true;
	}

	@Override
	protected final void onPreExecute() {
		BaseActivity.onTaskPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Object... values) {

	}
}
