/*
 * Shared base for the account screens. It opens an ORMLite database helper, and onCreate creates
 * the loading dialog and handler; pause and resume are reported to the analytics agent. Subclasses
 * override runInBackground for work and handleMessage for replies, and start work with runTask.
 * runTask either shows the dialog and starts a plain thread or hands the params to an async-task
 * runner, depending on useThread. showLoading and hideLoading toggle dialogEnabled, so a dialog
 * shown by hand stops runTask from showing its own until it is hidden.
 */
package com.jalnetor.account.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.jalnetor.zxc.db.DBHelper;
import com.jalnetor.zxc.ui.component.LoadingDialog;
import com.j256.ormlite.android.apptools.OrmLiteBaseActivity;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends OrmLiteBaseActivity<DBHelper> {
	private boolean useThread = true;
	public boolean showDialog = true;
	boolean dialogEnabled = true;
	public boolean dialogCancellable = false;
	
	public static void onTaskPreExecute() {}
	
	public void handleMessage(final Object message) {
	}
	
	public final void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}
	
    public final void runTask(Object... params) {
        if (useThread) {
        	if (showDialog && dialogEnabled) {
        		// The dialog's animating flag is copied from dialogCancellable, which subclasses
        		// may set before calling runTask.
        		loadingDialog.animating = this.dialogCancellable;
        		loadingDialog.show();
        	}
        	new Thread(new BackgroundTask(this, params)).start();
        } else {
            new AsyncTaskRunner(this).execute(params);
        }
    }
 
    public Object runInBackground(final Object... params) {
        return null;
    }
    
    public final void showLoading() {
    	// The flag is cleared before the isShowing check. Even when the dialog is already up,
    	// later runTask calls will not show it again until hideLoading restores the flag.
    	dialogEnabled = false;
    	if (loadingDialog.isShowing())
    		return;
    	loadingDialog.show();
    }
    
    
    public final void hideLoading() {
    	if (loadingDialog.isShowing())
    		loadingDialog.dismiss();
    	dialogEnabled = true;
    }
    
    Handler handler;
    
    LoadingDialog loadingDialog;
  
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // loadingDialog and handler are only assigned here, so runTask, showLoading and
        // hideLoading must not run before onCreate.
        loadingDialog = LoadingDialog.show(this);	
		loadingDialog.setCancelable(false);
        handler = new HostHandler(this);
        MobclickAgent.onError(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
