/*
 * Review form for one worker: five tappable stars set a rating from 1 to 5, a text box holds the
 * comment, and a submit button sends both to the server. add_pluge sends a GET carrying
 * Constant.ayi_id, Constant.pluge_type as comment_type, the rating, the text and the stored
 * employer id. The screen closes only when the reply's `_no` is 1000. The rating is kept in
 * star_num, which each star click rewrites along with the star images.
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

public class Assess_star extends Activity implements View.OnClickListener {
    /**
     * Only the jinse_* views get click listeners and change images; the huise_* views are looked
     * up but not changed here.
     */
    private ImageView back, jinse_one, jinse_two, jinse_three, jinse_four, jinse_five, huise_one,
            huise_two, huise_three, huise_four, huise_five;
    private TextView success_pluge;
    private AsyncHttpClient client;
    private EditText content;
    /**
     * Starts at "5", so submitting without tapping a star sends a five-star rating; it is a String
     * because it goes straight into the request params.
     */
    private String star_num = "5";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assess_app);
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

        content = (EditText) findViewById(R.id.content);
        success_pluge = (TextView) findViewById(R.id.success_pluge);
        success_pluge.setOnClickListener(this);
        jinse_one = (ImageView) findViewById(R.id.jinse_one);
        jinse_one.setOnClickListener(this);
        jinse_two = (ImageView) findViewById(R.id.jinse_two);
        jinse_two.setOnClickListener(this);
        jinse_three = (ImageView) findViewById(R.id.jinse_three);
        jinse_three.setOnClickListener(this);
        jinse_four = (ImageView) findViewById(R.id.jinse_four);
        jinse_four.setOnClickListener(this);
        jinse_five = (ImageView) findViewById(R.id.jinse_five);
        jinse_five.setOnClickListener(this);
        huise_one = (ImageView) findViewById(R.id.huise_one);
        huise_two = (ImageView) findViewById(R.id.huise_two);
        huise_three = (ImageView) findViewById(R.id.huise_three);
        huise_four = (ImageView) findViewById(R.id.huise_four);
        huise_five = (ImageView) findViewById(R.id.huise_five);

    }

    /**
     * The comment text is sent as typed, including when it is empty; Constant.ayi_id and
     * Constant.pluge_type must be set by the screen that opened this one.
     */
    private void add_pluge() {
        RequestParams params = new RequestParams();
        System.out.println(Constant.ayi_id + "阿姨id幼稚么");
        params.put("maid_id", Constant.ayi_id);
        params.put("comment_type", Constant.pluge_type);
        params.put("star_count", star_num);
        params.put("comment", content.getText().toString());
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());

        client.get(Constant.add_pluge, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                try {
                    JSONObject object = new JSONObject(response);
                    int _no = object.getInt("_no");
                    // Only 1000 shows the success toast and closes the form; other codes, parse
                    // errors and network failures leave the form open with no message.
                    if (_no == 1000) {
                        Tools.toast("恭喜您评价成功！");
                        Assess_star.this.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping star n paints stars 1..n with the jinse_star drawable and the rest with
        // huise_star, then stores n. For example, tapping the third gives three jinse_star and two
        // huise_star, with star_num "3".
        switch (v.getId()) {
            case R.id.jinse_one:
                jinse_one.setBackgroundResource(R.mipmap.jinse_star);
                jinse_two.setBackgroundResource(R.mipmap.huise_star);
                jinse_three.setBackgroundResource(R.mipmap.huise_star);
                jinse_four.setBackgroundResource(R.mipmap.huise_star);
                jinse_five.setBackgroundResource(R.mipmap.huise_star);
                star_num = "1";
                break;
            case R.id.jinse_two:
                jinse_one.setBackgroundResource(R.mipmap.jinse_star);
                jinse_two.setBackgroundResource(R.mipmap.jinse_star);
                jinse_three.setBackgroundResource(R.mipmap.huise_star);
                jinse_four.setBackgroundResource(R.mipmap.huise_star);
                jinse_five.setBackgroundResource(R.mipmap.huise_star);
                star_num = "2";
                break;
            case R.id.jinse_three:
                jinse_one.setBackgroundResource(R.mipmap.jinse_star);
                jinse_two.setBackgroundResource(R.mipmap.jinse_star);
                jinse_three.setBackgroundResource(R.mipmap.jinse_star);
                jinse_four.setBackgroundResource(R.mipmap.huise_star);
                jinse_five.setBackgroundResource(R.mipmap.huise_star);
                star_num = "3";
                break;
            case R.id.jinse_four:
                jinse_one.setBackgroundResource(R.mipmap.jinse_star);
                jinse_two.setBackgroundResource(R.mipmap.jinse_star);
                jinse_three.setBackgroundResource(R.mipmap.jinse_star);
                jinse_four.setBackgroundResource(R.mipmap.jinse_star);
                jinse_five.setBackgroundResource(R.mipmap.huise_star);
                star_num = "4";
                break;
            case R.id.jinse_five:
                jinse_one.setBackgroundResource(R.mipmap.jinse_star);
                jinse_two.setBackgroundResource(R.mipmap.jinse_star);
                jinse_three.setBackgroundResource(R.mipmap.jinse_star);
                jinse_four.setBackgroundResource(R.mipmap.jinse_star);
                jinse_five.setBackgroundResource(R.mipmap.jinse_star);
                star_num = "5";
                break;
            // Submits with whatever star_num the last tap left.
            case R.id.success_pluge:
                add_pluge();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
