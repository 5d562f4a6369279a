/*
 * Feeds the calculator grid: position n shows CalcKey.values()[n], so the count is the number of
 * keys and the id is the position itself. Set the listener before the grid builds its views,
 * because buttons built earlier keep the listener that was current then.
 */
package com.jalnetor.zxc.util.calculator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * One Button per CalcKey, tagged with its key and wired to the listener.
 */
public class CalculatorKeypadAdapter extends BaseAdapter {
	private final Context context;
	private View.OnClickListener listener;

	public CalculatorKeypadAdapter(Context context) {
		this.context = context;
	}

	public void setListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	public int getCount() {
		return CalcKey.values().length;
	}

	public Object getItem(int position) {
		return CalcKey.values()[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a Button. Text, tag and listener are all reset
		// below, so no old key stays on it.
		Button button = convertView instanceof Button ? (Button) convertView : new Button(context);
		CalcKey key = CalcKey.values()[position];
		button.setText(key.getLabel());
		button.setTag(key);
		button.setOnClickListener(listener);
		return button;
	}
}
