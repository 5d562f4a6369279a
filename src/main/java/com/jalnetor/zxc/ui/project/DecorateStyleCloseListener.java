/*
 * Click handler that finishes the style page, returning to the activity that launched it.
 */
package com.jalnetor.zxc.ui.project;

import android.view.View;

final class DecorateStyleCloseListener implements View.OnClickListener {
	final DecorateStyle style;

	
	DecorateStyleCloseListener(DecorateStyle style) {
		this.style = style;
	}

	@Override
	public void onClick(View v) {
		style.finish();
	}
}
