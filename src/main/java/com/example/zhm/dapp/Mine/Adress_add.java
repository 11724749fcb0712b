/*
 * Edits a contact address (name, phone, a detail line and a region chosen on Add_Address) and
 * saves it with AsyncHttpClient GET requests. The static Constant.address_manger picks the mode:
 * "add" shows an empty form and calls add_address, while any other value fills the form from
 * intent extras and calls update_address for Adress_Change.address_id. The province, city and area
 * that are sent come from static Constant.work_* fields, not from the adress TextView, which only
 * shows the picked region. A reply whose "_no" is 1000 closes the screen.
 */
package com.example.zhm.dapp.Mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Adress_Change;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.MainActivity;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

public class Adress_add extends Activity {

	private ImageView back;

	private LinearLayout address_change;// 选择地址

	private EditText name;

	private EditText phone;

	private EditText localtion;

	private TextView adress;

	private TextView success;

	/**
	 * One client per screen, created in onCreate before init() can trigger any request.
	 */
	private AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_one);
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

		address_change = (LinearLayout) findViewById(R.id.address_change);
		address_change.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent(Adress_add.this, Add_Address.class);
				// Request code 1 is the only one onActivityResult handles.
				Adress_add.this.startActivityForResult(i, 1);
			}
		});

		name = (EditText) findViewById(R.id.name);
		phone = (EditText) findViewById(R.id.phone);
		localtion = (EditText) findViewById(R.id.localtion);
		adress = (TextView) findViewById(R.id.adress);
		success = (TextView) findViewById(R.id.success);
		success.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Name, displayed region and phone must be non-empty, but the detail field is not
				// checked; the non-short-circuit & evaluates all three, which gives the same
				// result here as &&.
				if (!Tools.isEmpty(name.getText().toString())
						& !Tools.isEmpty(adress.getText().toString())
						& !Tools.isEmpty(phone.getText().toString())) {
					if (Constant.address_manger.equals("add")) {
						System.out.println("添加");
						add_address();
					} else {
						System.out.println("更新");
						update_address();
					}
				} else {
					Tools.toast("请填写完整信息");
				}
			}
		});
		// Edit mode reads the extras under the keys "name", "phone", "address" and "localtion", so
		// the caller must supply them.
		if (!Constant.address_manger.equals("add")) {
			System.out.println("更新");
			Bundle bundle = getIntent().getExtras();
			name.setText(bundle.getString("name"));
			phone.setText(bundle.getString("phone"));
			adress.setText(bundle.getString("address"));

			localtion.setText(bundle.getString("localtion"));

		}

	}

	private void add_address() {
		RequestParams params = new RequestParams();
		params.put("employer_id", Dapp.getSharedPreferencesUtil()
				.getPreferenceM_id());
		// These values are whatever the shared Constant fields hold when the button is tapped.
		params.put("address_province", Constant.work_province);

		params.put("address_city", Constant.work_city);

		params.put("address_area", Constant.work_area);

		params.put("address_detail", localtion.getText().toString());
		params.put("link_phone", phone.getText().toString());

		params.put("link_man", name.getText().toString());
		client.get(Constant.add_address, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						System.out.println(response);

						try {
							JSONObject objContent = new JSONObject(response);

							// getInt throws if "_no" is missing or not numeric; that exception is
							// caught below and only logged.
							int code = objContent.getInt("_no");

							// Any code other than 1000 leaves the form open with no message.
							if (code == 1000) {
								Tools.toast("恭喜您添加成功");
								finish();
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(Throwable error) {
						super.onFailure(error);
						// Unlike the update path, a failed add shows a toast.
						Tools.toast("添加失败，请稍后重试");
					}
				});

	}

	private void update_address() {
		RequestParams params = new RequestParams();
		// This is the id of the record being edited, taken from a static field on Adress_Change.
		params.put("address_id", Adress_Change.address_id);

		params.put("employer_id", Dapp.getSharedPreferencesUtil()
				.getPreferenceM_id());
		params.put("address_province", Constant.work_province);

		params.put("address_city", Constant.work_city);

		params.put("address_area", Constant.work_area);

		params.put("address_detail", localtion.getText().toString());
		params.put("link_phone", phone.getText().toString());

		params.put("link_man", name.getText().toString());

		client.get(Constant.update_address, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onSuccess(String response) {
						super.onSuccess(response);
						System.out.println(response);

						try {
							JSONObject objContent = new JSONObject(response);

							int code = objContent.getInt("_no");

							if (code == 1000) {
								Tools.toast("恭喜您更新成功");
								// Opens the address list again rather than only returning to the
								// previous screen.
								Intent i = new Intent(Adress_add.this,
										Adress_Change.class);
								startActivity(i);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == MainActivity.RESULT_OK) {
				// The four extras are joined with no separator; for example "A", "B", "C" and "D"
				// display as "ABCD".
				adress.setText(data.getStringExtra("work_province")
						+ data.getStringExtra("work_city")
						+ data.getStringExtra("work_area")
						+ data.getStringExtra("adress_info"));
			}
			break;

		default:
			break;
		}
	}
}
