/*
 * Builds the first wizard step, where a new project is named. The from code comes from the intent
 * extra "from", with 0 when it is absent. checkName builds a fresh IzxProject with that code and
 * the entered name. runInBackground fetches a project user from the web service, saves it locally
 * with the current time and copies its izxid into the project, returning "success" or "error".
 * handleMessage opens the address page with the project on "success" and shows a network error
 * toast otherwise.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.beans.IzxProjectUser;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.db.ProjectRepository;
import com.jalnetor.zxc.services.WebServiceHelper;
import com.jalnetor.account.ui.BaseActivity;

public class ProjectName extends BaseActivity {
	private View cancelButton;
	private View nextButton;

	int fromCode;
	IzxProject project;

	// Creates a new project from the entered name; returns false if the name is empty.
	boolean checkName() {
		// Each call replaces the project, so a rejected attempt leaves a nameless project in the
		// field.
		project = new IzxProject();
		project.setFrom(fromCode);
		EditText nameInput = (EditText) this.findViewById(R.id.project_name);
		// Only an empty input is rejected; a name of spaces passes.
		if(nameInput.getText().length()==0){
			Toast.makeText(this, "请输入新项目名称！", Toast.LENGTH_SHORT).show();
			return false;
		}else{
			project.setName(nameInput.getText().toString());
			return true;
		}
	}
	
	@Override
	public void handleMessage(Object msg) {
		// The match ignores case, so "SUCCESS" would also navigate.
		if(msg.toString().equalsIgnoreCase("success")){
			Intent intent = new Intent(this, ProjectAddress.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(IzxProject.class.getName(), project);
			intent.putExtras(bundle);
			this.startActivity(intent);
		}else{
			Toast.makeText(this.getApplicationContext(), "创建项目错误，请检查网络并重试!", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public Object runInBackground(Object... values) {
		String message = "error";
		// Any exception leaves message as "error", which handleMessage turns into the network
		// toast.
		try{
			ProjectRepository repository = new ProjectRepository(this.getHelper());
			IzxProjectUser projectUser = WebServiceHelper.getProjectIzxid(this.getHelper());
			if(projectUser ==null){
				message = "error";
			}else{
				// The timestamp is set before saving, so the stored record carries the time of
				// this switch.
				projectUser.setLastSwitchAt(System.currentTimeMillis());
				repository.saveProjectUser(projectUser);
				project.setIzxid(projectUser.getProjectIzxid());
				message = "success"; 
			}
		}catch(Exception e){
			
		}
		return message;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.project_name);
		// Default 0 matches neither 100 nor 101, the codes later pages test.
		fromCode = this.getIntent().getIntExtra("from", 0);
		
		cancelButton = this.findViewById(R.id.decorate_budgetDelete);
		cancelButton.setOnClickListener(new CloseNameListener(this));
		
		nextButton = this.findViewById(R.id.project_address_next);
		nextButton.setOnClickListener(new ConfirmNameListener(this));
	}
}
