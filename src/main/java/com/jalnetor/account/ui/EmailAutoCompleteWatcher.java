/*
 * Watches the registration email field. Each edit removes a trailing Chinese character, warning
 * with a toast at most every three seconds. It then refills the adapter in place, pairing the text
 * before '@' with each known suffix that starts with '@' plus what follows it, and shows the
 * dropdown.
 */
package com.jalnetor.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.jalnetor.zxc.adapter.SuggestionAdapter;
import com.jalnetor.renovation.util.ChineseTextUtil;
import com.jalnetor.renovation.util.RenovationData;

final class EmailAutoCompleteWatcher implements TextWatcher {
	final Register register;
	private final SuggestionAdapter suggestionAdapter;
	private long lastToastTime;
	private final AutoCompleteTextView emailView;

	EmailAutoCompleteWatcher(Register activity,
			SuggestionAdapter suggestionAdapter, AutoCompleteTextView emailView) {
		register = activity;
		this.suggestionAdapter = suggestionAdapter;
		this.emailView = emailView;
		this.lastToastTime = 0L;
	}

	@Override
	public final void afterTextChanged(Editable text) {
		if (text != null) {
			if (text.length() > 0) {
				// Only the last character is checked; a pasted value with Chinese earlier in it
				// keeps that character, and the containsChinese test below then skips suggestions.
				int pos = text.length() - 1;
				if (ChineseTextUtil.isChineseChar(text.charAt(pos))) {
					text.delete(pos, pos + 1);
					long current = System.currentTimeMillis();
					// lastToastTime starts at 0, so the first toast always shows; each later one
					// needs more than 3000 ms since the last shown.
					if (current - lastToastTime > 3000L) {
						lastToastTime = current;
						Toast.makeText(register.getApplicationContext(),
								"注册邮箱不能使用中文字符！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
			suggestionAdapter.getItems().clear();
			String email = text.toString();
			if (email != null && email.length() != 0
					&& !ChineseTextUtil.containsChinese(email)) {
				String[] segments = email.split("@");
				// split drops trailing empty strings, so "bob@" gives one segment, domain stays
				// "@" and every suffix starting with "@" is offered; "a@b@c" gives three segments
				// and no suggestions.
				if (segments != null && segments.length != 0
						&& segments.length <= 2) {
					String uposts = segments[0];
					String domain = "@";
					if (segments.length > 1) {
						domain = domain + segments[1];
					}
					for (int i = 0; i < RenovationData.emailSuffixes.length; i++) {
						if (RenovationData.emailSuffixes[i].startsWith(domain)) {
							suggestionAdapter.getItems().add(
									uposts + RenovationData.emailSuffixes[i]);
						}
					}
					suggestionAdapter.notifyDataSetChanged();
					emailView.showDropDown();
				}
			}
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
