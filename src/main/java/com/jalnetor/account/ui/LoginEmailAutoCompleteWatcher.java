/*
 * Watches the login email field and, after each edit, rebuilds the shared suggestion list. Each
 * suggestion is the typed name joined to a known mail suffix that matches what follows the "@".
 * The adapter's item list is cleared and refilled in place, then the adapter is notified and the
 * dropdown is forced open. onTextChanged and beforeTextChanged do nothing.
 */
package com.jalnetor.account.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import com.jalnetor.zxc.adapter.SuggestionAdapter;
import com.jalnetor.renovation.util.ChineseTextUtil;
import com.jalnetor.renovation.util.RenovationData;

final class LoginEmailAutoCompleteWatcher implements TextWatcher {
	final LoginActivity activity;
	private final AutoCompleteTextView emailInput;
	/**
	 * Its getItems list is changed directly, so the adapter has to return its live backing list
	 * for the new suggestions to show.
	 */
	private final SuggestionAdapter adapter;
	LoginEmailAutoCompleteWatcher(LoginActivity activity, SuggestionAdapter adapter, AutoCompleteTextView emailInput) {
		this.activity = activity;
		this.adapter = adapter;
		this.emailInput = emailInput;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Old suggestions are cleared first, so empty input, Chinese text or more than one "@"
		// leaves no suggestions.
		adapter.getItems().clear();
		String input = s.toString();
		if (input == null || input.length() == 0 || (ChineseTextUtil.containsChinese(s.toString()))) {
			return;
		}
		// "ann@g" gives ["ann", "g"], and each suffix starting with "@g" is offered as "ann" plus
		// that suffix; with no "@", every suffix starting with "@" is offered.
		String[] split = input.split("@");

		// split drops trailing empty strings, so "ann@" gives ["ann"] and is treated as having no
		// "@", which offers every suffix. "a@b@c" gives three parts and is skipped, and a lone "@"
		// gives an empty array.
		if (split == null || split.length == 0 || split.length > 2) {
			return;
		}

		for (int i = 0; i < RenovationData.emailSuffixes.length; i++) {
			String string = (split.length > 1) ? "@" + split[1] : "@";
			if (RenovationData.emailSuffixes[i].startsWith(string)) {
				adapter.getItems().add(split[0] + RenovationData.emailSuffixes[i]);
			}
		}
		adapter.notifyDataSetChanged();
		// The dropdown is opened whenever the input gets this far, whether or not any suffix
		// matched.
		emailInput.showDropDown();
	}
}
