/*
 * Adapts a Caculator to AdapterView item clicks; the Caculator is fixed at construction in a final
 * field.
 */
package com.jalnetor.zxc.ui.billing;

import android.view.View;
import android.widget.AdapterView;

final class CaculatorItemClickListener implements AdapterView.OnItemClickListener {
	final Caculator caculator;
	CaculatorItemClickListener(final Caculator caculator) {
		this.caculator = caculator;
	}
	@Override
	public final void onItemClick(final AdapterView<?> arg0, final View v,
			final int position, final long arg3) {

	}
}
