/*
 * Checks an email's format and posts it as {"email": ...} through createAccount's HttpAsyncTask;
 * the answer's message shows in a toast and the screen stays open whatever it says.
 */
package com.privalor.privalor;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.privalor.utils.DataFunctions;
import com.privalor.utils.GlobalData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts an email to the forgotPassword action and shows the answer in a toast.
 */
public class forgotpassword extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgotpassword);
		final EditText mail = (EditText) findViewById(R.id.email);
		Button send = (Button) findViewById(R.id.next);
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String email = mail.getText().toString().trim();
				// Only the format is checked here; whether an account exists is left to the
				// server's answer.
				if (!DataFunctions.isEmailValid(email)) {
					Toast.makeText(forgotpassword.this, "Enter valid Email.", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					JSONObject json = new JSONObject();
					json.put("email", email);
					// false keeps this screen open even on success, so another email can be sent
					// straight away.
					new createAccount.HttpAsyncTask(forgotpassword.this, false)
							.execute(GlobalData.BASEURL + "forgotPassword", json.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
