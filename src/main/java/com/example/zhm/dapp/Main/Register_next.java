/*
 * Collects a name and password for registration and posts them, together with a phone number read
 * from the shared-preferences helper, through XHttp. Control runs from the register button to
 * register(), which sends the request, and then to registerCallBack. The callback reads the name
 * field again after the reply, so it saves what the field holds then. When the reply's "_no" is
 * "1000", it opens Login, stores the name and closes this screen; any other reply leaves the user
 * here.
 */
package com.example.zhm.dapp.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.Util.XHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class Register_next extends Activity implements View.OnClickListener {

	private Button register;
	private EditText possword;
	private EditText name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		init();
	}

	private void init() {

		register = (Button) findViewById(R.id.register);

		possword = (EditText) findViewById(R.id.possword);
		name = (EditText) findViewById(R.id.name);
		register.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.register:

			register();

			break;

		default:
			break;
		}

	}

	private void register() {
		RequestParams params = new RequestParams();
		// The phone number is not entered on this screen; it comes from the preferences helper.
		params.addBodyParameter("phone", Dapp.getSharedPreferencesUtil()
				.getPreferencePhone_yes());
		params.addBodyParameter("name", name.getText().toString());

		params.addBodyParameter("pwd", possword.getText().toString());

		// The send is asynchronous, so register() returns at once and the outcome is handled only
		// in registerCallBack.
		XHttp.send(HttpRequest.HttpMethod.POST, Constant.reg, params, registerCallBack);
	}

	private RequestCallBack<String> registerCallBack = new RequestCallBack<String>() {

		@Override
		public void onFailure(HttpException error, String msg) {
			// The library's failure message is shown to the user unchanged.
			Tools.toast(msg);
		}

		@Override
		public void onSuccess(ResponseInfo<String> responseInfo) {
			System.out.println(responseInfo + "000000000" + responseInfo.result);
			try {
				System.out.println(responseInfo + "000000000" + responseInfo.result);

				JSONObject object = new JSONObject(responseInfo.result);
				System.out.println(object);
				// optString returns an empty string when "_no" is absent, so a reply without it or
				// with any other code does nothing visible.
				if ("1000".equals(object.optString("_no"))) {

					Intent i = new Intent(Register_next.this, Login.class);
					startActivity(i);

					// This runs after startActivity; finish() then removes this screen so Back
					// does not return to it.
					Dapp.getSharedPreferencesUtil().saveString("name",
							name.getText().toString());
					finish();

				}

			} catch (JSONException e) {
				// Unparseable reply bodies are only logged, with no message to the user.
				e.printStackTrace();
			}

		}

	};

	@Override
	public void onResume() {
		super.onResume();
		// The analytics page-start label must match the page-end call in onPause so the two are
		// paired per visit.
		MobclickAgent.onResume(this);
		MobclickAgent.onPageStart("注册开始");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onPageEnd("注册结束");
	}
}
