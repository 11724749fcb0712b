/*
 * Form that collects province, city, area and a detail line and returns them to the caller as
 * RESULT_OK extras. Province, city and area are required; detail may be empty. The three required
 * values are also written to Constant's work_* statics before finishing, so they stay visible to
 * other screens after this one closes.
 */
package com.example.zhm.dapp.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;

/**
 * 选择所在地区
 */
public class Add_Address extends Activity {
    private EditText province, city, area, detail;
    private TextView success;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_address);
        province = (EditText) findViewById(R.id.province);
        city = (EditText) findViewById(R.id.city);
        area = (EditText) findViewById(R.id.area);
        detail = (EditText) findViewById(R.id.detail);
        success = (TextView) findViewById(R.id.success);
        success.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Validation stops at the first blank required box and leaves the screen open; the
                // detail box is never checked.
                if (Tools.isEmpty(province.getText().toString()) || Tools.isEmpty(city.getText().toString())
                        || Tools.isEmpty(area.getText().toString())) {
                    Tools.toast("请填写完整信息");
                    return;
                }
                Constant.work_province = province.getText().toString();
                Constant.work_city = city.getText().toString();
                Constant.work_area = area.getText().toString();
                // The extras repeat the values just stored in Constant, so a caller can read
                // either. Detail goes only into the intent, under adress_info.
                Intent data = new Intent();
                data.putExtra("work_province", Constant.work_province);
                data.putExtra("work_city", Constant.work_city);
                data.putExtra("work_area", Constant.work_area);
                data.putExtra("adress_info", detail.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
