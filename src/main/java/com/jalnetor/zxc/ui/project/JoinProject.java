/*
 * Activity that only inflates the join-project layout, with no listeners or data.
 */
package com.jalnetor.zxc.ui.project;

import android.app.Activity;
import android.os.Bundle;

import com.jalnetor.zxc.R;

public class JoinProject extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.join_project);
	}
}
