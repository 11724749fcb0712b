/*
 * Summary screen for the entries picked in Demo. It shows how many ids are in Demo.list_id and the
 * total of Demo.list_pay, then sends the id list with the employer id when pay is tapped. Both
 * lists are static on Demo and are read once when init runs. They must be filled before this
 * activity starts, and the shown total is not refreshed if they change later. A success reply
 * closes the screen.
 */
package com.example.zhm.dapp.Ayi_info;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.demo.Demo;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约选中的阿姨
 */
public class Pay_Rmb extends Activity {
    private ImageView back;
    private TextView all_name, ayi_num, all_pay, pay;
    private AsyncHttpClient client;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_rmb);
        client = new AsyncHttpClient();
        init();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        all_name = (TextView) findViewById(R.id.all_name);
        ayi_num = (TextView) findViewById(R.id.ayi_num);
        all_pay = (TextView) findViewById(R.id.all_pay);
        pay = (TextView) findViewById(R.id.pay);
        all_name.setText(Constant.all_person);
        // The count comes from list_id while the total comes from list_pay, so the two lists are
        // read as holding one entry per selected Ayi.
        ayi_num.setText("共" + Demo.list_id.size() + "位阿姨");
        // Each entry goes through String.valueOf and then parseDouble, so both numbers and numeric
        // strings are accepted. For example, entries "120" and 80.5 give 200.5, shown as ￥200.5,
        // and an empty list shows ￥0.0.
        double sum = 0;
        for (Object money : Demo.list_pay) {
            sum += Double.parseDouble(String.valueOf(money));
        }
        all_pay.setText("￥" + sum);
        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pay_info();
            }
        });
    }

    private void pay_info() {
        RequestParams params = new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        // The ids are sent as one comma-joined string; for example, ids 3, 7 and 9 become "3,7,9".
        params.put("maid_id", TextUtils.join(",", Demo.list_id));
        client.get(Constant.pay_info, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                try {
                    JSONObject object = new JSONObject(response);
                    // Success is keyed to _no 1000 as in the other request screens. The selection
                    // lists in Demo are left as they are after a successful booking.
                    if (object.getInt("_no") == 1000) {
                        Tools.toast("预约成功");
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
