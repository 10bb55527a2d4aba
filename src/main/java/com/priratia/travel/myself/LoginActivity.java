/*
 * Checks the two fields, then passes them to UserMng's UserManager_Login. Only a true result ends
 * the screen with RESULT_OK. The user name is checked first, so with both fields empty only the
 * user-name tip shows.
 */
package com.priratia.travel.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.priratia.travel.MResource;
import com.priratia.travel.api.usermng.UserMng;
import com.priratia.travel.base.BaseActivity;

/**
 * Logs in through UserMng; on success the caller gets RESULT_OK.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText et_username;
	private EditText et_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getLayoutId(app, "myself_login"));
		et_username = (EditText) findViewById(MResource.getId(app, "et_username"));
		et_password = (EditText) findViewById(MResource.getId(app, "et_password"));
		findViewById(MResource.getId(app, "btn_login")).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The user name is trimmed and the password is not, so spaces in a password are passed on
		// as typed.
		String userName = et_username.getText().toString().trim();
		String password = et_password.getText().toString();
		if (userName.isEmpty()) {
			Toast.makeText(this, MResource.getStringId(app, "myself_tip_username_required"),
					Toast.LENGTH_SHORT).show();
		} else if (password.isEmpty()) {
			Toast.makeText(this, MResource.getStringId(app, "myself_tip_psw_required"),
					Toast.LENGTH_SHORT).show();
		} else if (UserMng.getInstance().UserManager_Login(userName, password)) {
			setResult(RESULT_OK);
			finish();
		}
	}
}
