/*
 * Builds the final wizard step, where the user picks a construction method and a budget range from
 * two grids filled by string-array resources. saveBudget checks both picks, writes them into the
 * project and calls runTask with it. runInBackground hands the project back, and handleMessage
 * opens the suggestion page for any non-null message and finishes this page. A
 * BudgetOptionCallback on the construction adapter receives the budget icon, the value text and
 * the budget_others array.
 */
package com.jalnetor.zxc.ui.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.SelectableListAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

public class ProjectBudget extends BaseActivity {
	private GridView budgetGrid, constructionGrid;
	SelectableListAdapter budgetAdapter, constructionAdapter;

	private View cancelButton;
	private View nextButton;
	
	IzxProject project;

	// Checks both selections, stores them in the project and starts the background task.
	void saveBudget() {
		// With no project nothing is saved and no toast appears.
		if(project!=null){
			// Construction is checked before budget, so at most one toast shows per attempt.
			if(FormatUtils.isBlank(constructionAdapter.getSelectedText())){
				Toast.makeText(this.getApplicationContext(), "请选择施工方式!", Toast.LENGTH_LONG).show();
			}else if(FormatUtils.isBlank(budgetAdapter.getSelectedText())){
				Toast.makeText(this.getApplicationContext(), "请选择预算范围!", Toast.LENGTH_LONG).show();
			}else{
				project.setSgStyle(constructionAdapter.getSelectedText());
				project.setBugetStyle(budgetAdapter.getSelectedText());
				runTask(project);
			}
		}
	}

	@Override
	public void handleMessage(Object msg) {
		// Any non-null message navigates, including the string "result"; the project sent is the
		// field, not msg.
		if(msg!=null) {
			Intent intent = new Intent(this, ProjectSuggestion.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(IzxProject.class.getName(), project);
			intent.putExtras(bundle);
			this.startActivity(intent);
			// Finishing removes the budget page, so going back from the suggestion page skips it.
			this.finish();
		}
	}

	@Override
	public Object runInBackground(Object... values) {
		try{
			// Only one argument counts; if it is not an IzxProject, the ClassCastException is
			// caught and "result" is returned instead.
			if(values!=null && values.length==1){
				return (IzxProject)values[0];
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return "result";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.project_budget);
		
		project = (IzxProject) getIntent().getSerializableExtra(IzxProject.class.getName());
		constructionGrid = (GridView) this.findViewById(R.id.project_budget_from);
		budgetGrid = (GridView)this.findViewById(R.id.project_budget);
		
		List<String> constructionOptions = FormatUtils.toList(this.getResources().getStringArray(R.array.home_style));
		List<String> options = FormatUtils.toList(this.getResources().getStringArray(R.array.budget_option));
		
		constructionAdapter = new SelectableListAdapter(this, constructionOptions);
		constructionGrid.setAdapter(constructionAdapter);
		
		budgetAdapter = new SelectableListAdapter(this, options);
		budgetGrid.setAdapter(budgetAdapter);
		String[] others = this.getResources().getStringArray(R.array.budget_others);
		TextView currentBudget = (TextView)this.findViewById(R.id.project_budget_set_value);
		ImageView budgetIcon = (ImageView)this.findViewById(R.id.project_budget_set_icon);
		// The callback is registered on the construction adapter only, not on the budget one.
		constructionAdapter.setListener(new BudgetOptionCallback(this, budgetIcon, currentBudget, others));
		
		cancelButton = this.findViewById(R.id.project_budget_ok);
		if(project!=null){
			// From code 101 makes this step three of three, and 100 makes it four of four.
			if(project.getFrom()==101){
				((TextView)this.findViewById(R.id.decorate_budgetTitle)).setText("装修预算评估3/3");
			}else if(project.getFrom()==100){
				((TextView)this.findViewById(R.id.decorate_budgetTitle)).setText("装修预算评估4/4");
			}
		}
		cancelButton.setOnClickListener(new CloseBudgetListener(this));
		nextButton = this.findViewById(R.id.project_budget_next);
		nextButton.setOnClickListener(new SaveBudgetListener(this));
	}
	
	
}
