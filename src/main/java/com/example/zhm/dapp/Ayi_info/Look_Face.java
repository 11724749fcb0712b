/*
 * Screen where the user enters a meeting date and time for the current order and sends them to the
 * server. onCreate wires the back button and a submit button, and submit reaches meet_maid only
 * when both fields are non-empty. The request combines the stored employer id from Dapp's
 * preferences with the static Constant.dingdan_id, and the header shows Constant.all_person. Those
 * statics must therefore be set before this screen opens. The screen closes itself only when the
 * server reports success.
 */
package com.example.zhm.dapp.Ayi_info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约见阿姨
 */
public class Look_Face extends Activity {
    private ImageView back;
    private TextView all_name, success;
    private EditText meet_date, meet_time;
    private AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.look_face);
        client = new AsyncHttpClient();
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_name = (TextView) findViewById(R.id.all_name);
        all_name.setText(Constant.all_person);
        meet_date = (EditText) findViewById(R.id.meet_date);
        meet_time = (EditText) findViewById(R.id.meet_time);
        success = (TextView) findViewById(R.id.success);
        success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tools.isEmpty checks only for null or zero length, so a field holding just
                // spaces passes and is sent as typed.
                if (Tools.isEmpty(meet_date.getText().toString()) || Tools.isEmpty(meet_time.getText().toString())) {
                    Tools.toast("请填写完整信息");
                } else {
                    meet_maid();
                }
            }
        });
    }

    /**
     * Builds a GET request from the entered text with no date or time format check; both values go
     * out exactly as typed.
     */
    private void meet_maid() {
        RequestParams params = new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        params.put("bill_id", Constant.dingdan_id);
        params.put("meet_date", meet_date.getText().toString());
        params.put("meet_time", meet_time.getText().toString());
        client.get(Constant.meet_maid, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a _no of 1000 counts as success. Any other code, or a body that is not
                    // JSON, leaves the screen open with no message.
                    if (object.getInt("_no") == 1000) {
                        Tools.toast("约见成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }
}
