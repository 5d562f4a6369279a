/*
 * Field holder for the nickname dialog; NicknameSubmitListener reads nicknameEdit, user and login,
 * and writes back nickname.
 */
package com.jalnetor.account.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnetor.beans.IzxUser;

public final class NicknameDialog {
	OtherLogin login;
	String nickname;
	IzxUser user;
	// 对应dialog
	View rootView;
	View confirmView;
	View cancelView;
	TextView statusText;
	EditText nicknameEdit;
}
