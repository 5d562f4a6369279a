/*
 * Settings screen for the current user and project. onCreate wires listeners, fills the sync-type
 * and bookkeeping-mode spinners from the stored setting and a preference, and then calls runTask
 * with null. runInBackground chooses its work from params: null loads the user and the local
 * project list, 2 refreshes the projects from the server, and any other type adds userToAdd to the
 * current project. handleMessage reacts to the returned string; after "success" it quietly starts
 * the type 2 refresh. The static helpers take the activity as a parameter and set its
 * package-visible fields for the listeners that call them.
 */
package com.jalnetor.account.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxClientSetting;
import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.beans.IzxUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.ZXApplication;
import com.jalnetor.zxc.common.FileUtils;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.services.WebServiceException;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.renovation.util.RenovationData;

import java.io.File;
import java.util.List;

public class MainSetting extends BaseActivity {
	private String nickname;
	private String account;
	private TextView nicknameText;
	private TextView accountText;
	private TextView addUserButton;
	private TextView changePasswordButton;
	private TextView projectButton;
	private Spinner projectSpinner;
	private Spinner syncTypeSpinner;
	private Spinner shoppingDialogSpinner;
	private TextView projectLabel;
	private TextView feedbackButton;
	private TextView logoutButton;
	private TextView updateButton;
	/**
	 * Set together by the project scan in runInBackground; the index chooses the spinner selection
	 * in handleMessage.
	 */
	int selectedProjectIndex=0;
	int selectedProjectPosition=0;
	/**
	 * Filled on the background thread and read by handleMessage for the spinner adapter and the
	 * visibility of the project views.
	 */
	List<IzxProject> projects;
	EditText userAccountInput;
	View addUserConfirmButton;
	/**
	 * Must be set before runTask is called with a type other than 2, because that branch sends it
	 * to the server.
	 */
	String userToAdd;
	PopupWindow addUserPopup;

	// Switches to the given project, creates its files folder and returns the status to the caller
	static void changeProject(MainSetting setting, IzxProject project) {
		((ZXApplication) setting.getApplication()).setClientSetting(setting.getHelper().getClientSetting());
		// The application's client setting is refreshed first, and the project-changed and
		// unsynced flags are raised after the switch so other screens reload.
		int status = setting.getHelper().changeProject(project);
		((ZXApplication) setting.getApplication()).projectChanged = true;
		((ZXApplication) setting.getApplication()).setUnsynced(true);
		// The folder is named by the project's izxid under the app files directory, for example
		// files/42; mkdir creates only that last level.
		String projectPath = setting.getApplicationContext().getFilesDir().getAbsolutePath() + File.separator + project.getIzxid().toString();
		File projectDir = new File(projectPath);
		if (!projectDir.exists()) {
			projectDir.mkdir();
		}
		new ProjectRepository(setting.getHelper());
		Intent intent = new Intent();
		intent.putExtra("status", status);
		// setResult must come before finish so the calling activity gets the status in
		// onActivityResult.
		setting.setResult(RESULT_OK, intent);
		setting.finish();
	}

	/**
	 * Builds a new popup on each call and stores the popup, the input and the OK button in the
	 * activity, where UsernameConfirmClickListener can reach them.
	 */
	static void showAddUserPopup(MainSetting setting) {
		View layout = LayoutInflater.from(setting.getApplicationContext()).inflate(R.layout.add_user_popup, null);
		setting.addUserPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setting.addUserPopup.setFocusable(true);
		setting.addUserPopup.setBackgroundDrawable(new BitmapDrawable());
		// Resizes the popup when the keyboard opens so the account input stays visible.
		setting.addUserPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setting.userAccountInput = (EditText) layout.findViewById(R.id.add_user_account);
		setting.addUserConfirmButton = layout.findViewById(R.id.add_user_ok);
		setting.addUserConfirmButton.setOnClickListener(new UsernameConfirmClickListener(setting));
		setting.addUserPopup.showAtLocation((View)setting.findViewById(R.id.main_setting_page), Gravity.CENTER_VERTICAL, 0, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainsetting);
		this.dialogCancellable=true;
		accountText=(TextView)findViewById(R.id.loginAccount);
		nicknameText=(TextView)findViewById(R.id.userDisplay);
		changePasswordButton=(TextView)findViewById(R.id.btnPasswordChange);
		// Kept final so the same instance can be handed to SyncTypeSelectedListener and updated
		// there.
		final IzxClientSetting systemSetting = this.getHelper().getClientSetting();
		changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this));
		addUserButton=(TextView)findViewById(R.id.btnAddUser);
		addUserButton.setOnClickListener(new AddUserClickListener(this));
		projectSpinner=(Spinner)findViewById(R.id.projectSpinner);
		projectSpinner.setOnItemSelectedListener(new ProjectSelectedListener(this));
		projectButton=(TextView)findViewById(R.id.projectName);
		projectButton.setOnClickListener(new ProjectNameClickListener(this));
		
		syncTypeSpinner=(Spinner)findViewById(R.id.syncSpinner);
		ArrayAdapter<CharSequence> adapter = new ArrayAdapter(this,R.layout.simple_spinner_item,RenovationData.syncOptions);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// A missing sync type is saved as 0 before intValue is called; the stored value is used
		// directly as the spinner position, so the order of syncOptions must match the stored
		// codes.
		if(systemSetting.getSyncType()==null){
			systemSetting.setSyncType(0);
			this.getHelper().saveClientSetting(systemSetting);
		}
		syncTypeSpinner.setAdapter(adapter);
		syncTypeSpinner.setSelection(systemSetting.getSyncType().intValue());
		syncTypeSpinner.setOnItemSelectedListener(new SyncTypeSelectedListener(this,systemSetting));
		
		shoppingDialogSpinner=(Spinner)findViewById(R.id.shopDialogSpinner);
		ArrayAdapter<CharSequence> adapter1 = new ArrayAdapter(this,R.layout.simple_spinner_item,RenovationData.bookkeepingModes);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		shoppingDialogSpinner.setAdapter(adapter1);
		shoppingDialogSpinner.setSelection(FileUtils.getIntPreference("SHOPPING_DIALOG_SAVE_KEY", this));
		shoppingDialogSpinner.setOnItemSelectedListener(new ShoppingDialogSelectedListener(this));
		
		projectLabel=(TextView)findViewById(R.id.projectLabel);
		projectLabel.setOnClickListener(new RefreshClickListener(this));
		feedbackButton=(TextView)findViewById(R.id.btnDebugSync);
		feedbackButton.setOnClickListener(new FeedbackClickListener(this));
		updateButton=(TextView)findViewById(R.id.btnHelp);
		updateButton.setOnClickListener(new UpdateClickListener(this));
		logoutButton = (TextView)findViewById(R.id.btnLogout);
		logoutButton.setOnClickListener(new SettingsLogoutClickListener(this));
		findViewById(R.id.btnCopyRight).setOnClickListener(new CopyRightClickListener(this));
		// Null params select the initial-load branch of runInBackground.
		this.runTask((Object[]) null);
	}

	@Override
	public final Object runInBackground(Object... params) {
		String returnString="";
		ProjectRepository repository = new ProjectRepository(this.getHelper());
		if(params!=null){
			int type=((Integer)params[0]).intValue();
			// The result starts as "exception" and stays so on any failure; handleMessage has no
			// case for it, so a failed refresh shows nothing.
			if(type==2){
				returnString="exception";
				try{
					List<IzxProject> updatedProjects = WebServiceHelper.getProjectList();
					if(updatedProjects!=null && updatedProjects.size()>0){
						repository.saveProjects(updatedProjects);
						// The first time projects arrive where none were known before, the app is
						// marked unsynced.
						if(this.projects==null || this.projects.size()==0){
							((ZXApplication) this.getApplication()).setUnsynced(true);
						}
					}
					// Reloads from the database even when the server returned an empty list, so
					// the spinner always shows the stored projects.
					this.projects = repository.listProjects();
					returnString="project";
				}catch(Exception ex){
					
				}
			} else {
				returnString="error";
				try{
					// Covers every type except 2: a returned user gives "user", a null gives
					// "nouser", and a WebServiceException gives "error"; other exceptions are not
					// caught.
					IzxProjectUser addedProjectUser=WebServiceHelper.addProjectUser(this.getHelper().getCurrentProjectId(), userToAdd,this.getHelper());
					if(addedProjectUser!=null){
						repository.saveProjectUser(addedProjectUser);
						((ZXApplication) this.getApplication()).setUnsynced(true);
						returnString="user";
					} else {
						returnString="nouser";
					}
				}catch(WebServiceException ex){
					returnString="error";
				}
				
			}
		} else {
			IzxUser user = this.getHelper().getCurrentUser();
			this.nickname=user.getNickname();
			this.account=user.getAccount();
			// Accounts whose type is not 0 get a null account, which hides the account row in
			// handleMessage.
			if(user.getAccountType().intValue() !=0){
				this.account=null;
			}
			this.projects = repository.listProjects();
			Long currentProjectId = this.getHelper().getCurrentProjectId();
			if(currentProjectId==null){
				returnString="success";
			} else {
				if(this.projects!=null && this.projects.size()>0){
					// Example: project ids 7, 9 and 12 with current id 9 give index 1; when there
					// is no match the index keeps its previous value, 0 on the first load.
					for(int i=0;i<this.projects.size();i++){
						if(this.projects.get(i).getIzxid().longValue()==currentProjectId.longValue()){
							this.selectedProjectIndex=i;
							this.selectedProjectPosition=i;
							break;
						}
					}
				}
				returnString="success";
			}
		}
		return returnString;
	}

	@Override
	public final void handleMessage(Object result) {
		// Runs for every result, so the project views hide whenever the list is empty.
		if(this.projects==null || this.projects.size()==0){
    		this.projectSpinner.setVisibility(View.GONE);
    		this.projectLabel.setVisibility(View.GONE);
    	}else{
    		this.projectSpinner.setVisibility(View.VISIBLE);
    		this.projectLabel.setVisibility(View.VISIBLE);
    	}     	
		if(result.toString().equalsIgnoreCase("success"))
        {  
        	ArrayAdapter<IzxProject> adapter = new ArrayAdapter<IzxProject>(this,R.layout.simple_spinner_item,this.projects);
        	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        	this.projectSpinner.setAdapter(adapter);
        	this.projectSpinner.setSelection(selectedProjectIndex);
        	this.nicknameText.setText(nickname);
        	View accountLayout = this.findViewById(R.id.rusultAccountLayout);
        	if(account!=null){
        		accountLayout.setVisibility(View.VISIBLE);
        		this.accountText.setText(account);
        	} else{
        		accountLayout.setVisibility(View.GONE);
        	}
        	this.showDialog = false;
        	// Turns off the progress dialog and chains the type 2 server refresh after the local
        	// load.
        	this.runTask(2);
     
        } else if(result.toString().equalsIgnoreCase("user")){
        	Toast.makeText(MainSetting.this, "用户添加成功", Toast.LENGTH_SHORT).show();
        } else if(result.toString().equalsIgnoreCase("nouser")){
        	Toast.makeText(MainSetting.this, "该用户不存在", Toast.LENGTH_SHORT).show();
        } else if(result.toString().equalsIgnoreCase("project")){
        	// Rebuilds the adapter on the refreshed list but keeps the index found during the
        	// initial load.
        	ArrayAdapter<IzxProject> adapter = new ArrayAdapter<IzxProject>(this,R.layout.simple_spinner_item,this.projects);
        	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        	this.projectSpinner.setAdapter(adapter);
        	this.projectSpinner.setSelection(selectedProjectIndex);
        } else if(result.toString().equalsIgnoreCase("error")){
        	Toast.makeText(MainSetting.this, "用户添加失败", Toast.LENGTH_SHORT).show();
        }
	}

}
