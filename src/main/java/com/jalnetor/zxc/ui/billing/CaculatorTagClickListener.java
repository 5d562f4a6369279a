/*
 * Forwards calculator button presses to Caculator.handleKey, together with the Caculator this
 * listener was built with.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;
import android.widget.Button;

import com.jalnetor.zxc.util.calculator.CalcKey;

final class CaculatorTagClickListener implements View.OnClickListener {
	final Caculator caculator;
	CaculatorTagClickListener(final Caculator caculator) {
		this.caculator = caculator;
	}
	@Override
	public final void onClick(final View v) {
		Button button = (Button)v;
		// The clicked view must be a Button tagged with a CalcKey, or one of the casts fails.
		Caculator.handleKey(caculator, (CalcKey)button.getTag());
	}
}
