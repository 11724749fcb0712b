/*
 * Login screen that posts the phone and password through XHttp. On success it stores the returned
 * employer id and the phone in SharedPreferencesUtil, then opens MainActivity. The same click
 * handler serves a register button, which saves the phone as typed and opens Register_next.
 * MainActivity checks the stored employer id to decide whether to show this screen, and the
 * request screens send it as employer_id.
 */
package com.example.zhm.dapp.Main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.MainActivity;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.Util.XHttp;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class Login extends Activity implements View.OnClickListener {

    private EditText phone;
    private EditText pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        phone = (EditText) findViewById(R.id.phone);
        pwd = (EditText) findViewById(R.id.pwd);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                login();
                break;
            case R.id.register:
                Dapp.getSharedPreferencesUtil().savePreferencesPhone_yes(phone.getText().toString());
                startActivity(new Intent(this, Register_next.class));
                break;
            default:
                break;
        }
    }

    /**
     * The empty-field check runs before any request, so no network call is made when either box is
     * blank.
     */
    private void login() {
        if (Tools.isEmpty(phone.getText().toString()) || Tools.isEmpty(pwd.getText().toString())) {
            Tools.toast("请填写完整信息");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("phone", phone.getText().toString());
        params.addBodyParameter("pwd", pwd.getText().toString());
        XHttp.send(HttpRequest.HttpMethod.POST, Constant.login, params, callBack);
    }

    /**
     * One callback instance serves every login attempt. It reads the phone box again on success,
     * so the stored mobile is whatever the box holds when the reply arrives.
     */
    private RequestCallBack<String> callBack = new RequestCallBack<String>() {

        @Override
        public void onFailure(HttpException error, String msg) {
            Tools.toast(msg);
        }

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            try {
                JSONObject object = new JSONObject(responseInfo.result);
                // _no is compared as text through optString here, so both a numeric 1000 and a
                // string "1000" in the reply count as success.
                if ("1000".equals(object.optString("_no"))) {
                    Dapp.getSharedPreferencesUtil().savePreferencesM_id(
                            object.getJSONObject("_data").optString("employer_id"));
                    Dapp.getSharedPreferencesUtil().savePreferencesMobile(phone.getText().toString());
                    Intent i = new Intent(Login.this, MainActivity.class);
                    // CLEAR_TOP drops any activities sitting above an existing MainActivity in the
                    // task, and finish closes this screen either way.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else {
                    // On any other code the server's _msg text is shown and the user stays on this
                    // screen.
                    Tools.toast(object.optString("_msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
