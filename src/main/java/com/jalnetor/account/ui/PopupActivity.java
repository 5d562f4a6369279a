package com.jalnetor.account.ui;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalnetor.zxc.R;
import com.jalnetor.zxc.common.FormatUtils;

/**
 * 浮层 popup 功能
 *
 */
public class PopupActivity extends BaseActivity {
	// popupwindow
	PopupWindow popupWindow;
	/**
	 * Must be set before showDialog or showTip are called; showBottomMenu shows nothing while it
	 * is 0 or less.
	 */
	public int anchorId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * 定制提示
	 * 
	 * @param title
	 *            标题
	 * @param content
	 *            提示描述
	 * */
	public final void showDialog(String title, String content) {
		// A blank title shows nothing, even when content is set; content goes straight to setText.
		if (!FormatUtils.isBlank(title)) {
			LayoutInflater mLayoutInflater = LayoutInflater
					.from(getApplicationContext());
			final View popupLayout = mLayoutInflater.inflate(
					(R.layout.tip_dialog), null);
			// 定义PopupWindow对象
			popupWindow = new PopupWindow(popupLayout,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Focus and a background drawable are set so the window takes key input and can be
			// dismissed by touching outside it.
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());

			TextView descView = (TextView) popupLayout
					.findViewById(R.id.dialog_content);
			TextView titleView = (TextView) popupLayout
					.findViewById(R.id.dialog_title);
			titleView.setText(title);
			descView.setText(content);
			popupWindow.showAtLocation((View)findViewById(anchorId), Gravity.CENTER,
					0, 0);
		}
	}

	/**
	 * 显示特定错误信息
	 * 
	 * @param error
	 *            错误信息
	 * */
	public final void showTip(String error) {
		if (!FormatUtils.isBlank(error)) {
			LayoutInflater mLayoutInflater = LayoutInflater
					.from(getApplicationContext());
			final View popupLayout = mLayoutInflater.inflate(
					(R.layout.error_tip), null);
			// 定义PopupWindow对象
			popupWindow = new PopupWindow(popupLayout,
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			TextView tv = (TextView) popupLayout
					.findViewById(R.id.scan_error_title);
			tv.setText(error);
			popupWindow.showAtLocation((View)findViewById(anchorId), Gravity.CENTER,
					0, 0);
		}
	}

	private View firstButton;
	private View secondButton;

	/**
	 * Hook for subclasses, called with 0 or 1 by the bottom menu's option listeners before the
	 * popup is dismissed; the default does nothing.
	 */
	public void onOptionSelected(int index) {
	};

	/**
	 * 底部选项菜单
	 */
	public final void showBottomMenu() {
		LayoutInflater mLayoutInflater = LayoutInflater
				.from(getApplicationContext());
		// 使用mLayoutInflater
		final View popupLayout = mLayoutInflater.inflate(
				(R.layout.bottom_sheet_options), null);
		// 定义PopupWindow对象
		popupWindow = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.SearchPopupAnimation);

		firstButton = (View) popupLayout.findViewById(R.id.first_options);
		firstButton.setOnClickListener(new FirstButtonListener(this));
		secondButton = (View) popupLayout.findViewById(R.id.second_options);
		secondButton.setOnClickListener(new SecondButtonListener(this));

		// With no anchor set, the menu is still built and popupWindow replaced, but nothing is
		// shown.
		if (anchorId > 0) {
			popupWindow.showAtLocation((View)findViewById(anchorId),
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}
}
