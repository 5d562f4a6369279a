/*
 * Builds the wizard step where the user picks a project type and a decoration style. It reads the
 * project from the launching intent and fills two selectable grids from string-array resources. It
 * then wires a next listener and a close listener, which reach the adapters and the project
 * through package-visible fields, so onCreate must set those fields before any click. The title
 * and the cancel button change with the project's from code: 101 or 100.
 */
package com.jalnetor.zxc.ui.project;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnetor.beans.IzxProject;
import com.jalnetor.zxc.R;
import com.jalnetor.zxc.adapter.SelectableListAdapter;
import com.jalnetor.zxc.common.FormatUtils;
import com.jalnetor.account.ui.BaseActivity;

import java.util.List;

public class DecorateStyle extends BaseActivity {
	private GridView typeGrid;
	private GridView styleGrid;
	SelectableListAdapter typeAdapter;
	SelectableListAdapter styleAdapter;
	private View nextButton;
	private View cancelButton;
	
	/**
	 * Null when the intent carries no project extra; the next listener then ignores clicks.
	 */
	IzxProject project;
	/**
	 * Left empty: this page runs no background task whose result would need handling.
	 */
	@Override
	public void handleMessage(Object msg) {
		
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.decorate_style);
		
		// The extra key is the class name, the same key the address page's next listener writes.
		project = (IzxProject) getIntent().getSerializableExtra(IzxProject.class.getName());
		typeGrid = (GridView) this.findViewById(R.id.decorate_style_type);
		
		styleGrid = (GridView)this.findViewById(R.id.decorate_style_style);
		
		
		List<String> types = FormatUtils.toList(this.getResources().getStringArray(R.array.decoration_property));
		List<String> styles = FormatUtils.toList(this.getResources().getStringArray(R.array.decoration_style));
		
		typeAdapter = new SelectableListAdapter(this, types);
		typeGrid.setAdapter(typeAdapter);
		styleAdapter = new SelectableListAdapter(this, styles);
		styleGrid.setAdapter(styleAdapter);
		
		nextButton = this.findViewById(R.id.decorate_style_next);
		nextButton.setOnClickListener(new DecorateStyleNextListener(this));
		
		cancelButton = this.findViewById(R.id.decorate_style_delete);
		cancelButton.setOnClickListener(new DecorateStyleCloseListener(this));  // close this page.
		
		
		// From code 101 makes this the first of three steps, with a home icon on the cancel
		// button; 100 makes it the second of four, because the address page comes first.
		if(project!=null){
			if(project.getFrom()==101){
				((ImageView)this.findViewById(R.id.decorate_style_delete_icon)).setImageResource(R.drawable.icon_home);
				((TextView)this.findViewById(R.id.decorate_style_delete_text)).setText("取消");
				((TextView)this.findViewById(R.id.decorate_title)).setText("装修预算评估1/3");
			}else if(project.getFrom()==100){
				((TextView)this.findViewById(R.id.decorate_title)).setText("装修预算评估2/4");
			}
		}
	}
	
	
	
	
}
