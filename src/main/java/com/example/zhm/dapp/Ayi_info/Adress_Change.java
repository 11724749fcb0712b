/*
 * Lists the signed-in employer's saved addresses from the server and lets the user either pick one
 * or open Adress_add to add or edit one. adress_info sends a GET with the employer id and parses
 * the `_data` array into Pluge_bean objects when `_no` is 1000. It posts them as a what=1 Message
 * to mHandler, which swaps them into mlist and refreshes Adress_Adapter. Choices are handed on
 * through static fields: the Constant work_* and localtion fields, Constant.address_type and
 * address_manger, and this class's address_id. mHandler is assigned in init, so it must exist
 * before the response callback posts to it.
 */
package com.example.zhm.dapp.Ayi_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.Mine.Adress_add;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.View.CircleImageView;
import com.example.zhm.dapp.demo.SwipeMenu;
import com.example.zhm.dapp.demo.SwipeMenuCreator;
import com.example.zhm.dapp.demo.SwipeMenuItem;
import com.example.zhm.dapp.demo.SwipeMenuListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Adress_Change extends Activity {
    private SwipeMenuListView listview;
    private ImageView back;
    private TextView add_adress;
    private AsyncHttpClient client;
    /**
     * Empty until the user leaves for Adress_add; once set to "true" it makes every later onResume
     * refetch the list.
     */
    private String is_update = "";
    private Handler mHandler;
    ArrayList<Pluge_bean> mlist;
    Adress_Adapter adapter;
    /**
     * Static, so the tapped row's id stays readable after this activity has called finish().
     */
    public static String address_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adress_write);
        client = new AsyncHttpClient();
        // The request is asynchronous, so init still runs and assigns mHandler before onSuccess
        // uses it.
        adress_info();
        init();
    }

    /**
     * Fetches the address list; nothing is shown on failure or on a `_no` other than 1000, and the
     * current rows stay as they are.
     */
    private void adress_info() {
        RequestParams params = new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        client.get(Constant.adress_info, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                ArrayList<Pluge_bean> list = new ArrayList<Pluge_bean>();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getInt throws if `_no` is missing, which lands in the catch below and leaves
                    // the list unchanged.
                    int _no = jsonObject.getInt("_no");

                    if (_no == 1000) {
                        JSONArray jsonArray = jsonObject.getJSONArray("_data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Pluge_bean bean = new Pluge_bean();
                            bean.setAddress_area(object.optString("address_area"));//区
                            bean.setAddress_province(object.optString("address_province"));//省
                            bean.setAddress_city(object.optString("address_city"));//市
                            bean.setLink_phone(object.optString("link_phone"));
                            bean.setAddress_id(object.optString("address_id"));
                            bean.setLink_man(object.optString("link_man"));
                            // Unlike the optString calls above, getString throws when
                            // address_detail is absent, which drops the whole response so no
                            // Message is sent.
                            bean.setAddress_detail(object.getString("address_detail"));
                            list.add(bean);
                        }

                        // The parsed list goes to mHandler rather than straight into mlist, so the
                        // adapter's backing list is changed only inside handleMessage.
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = list;
                        mHandler.sendMessage(msg);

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

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clears the shared location fields on entry, so leaving with the back button without
        // choosing a row hands back empty values.
        Constant.work_area = "";
        Constant.work_city = "";
        Constant.work_province = "";
        Constant.localtion = "";
        add_adress = (TextView) findViewById(R.id.add_adress);
        add_adress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Puts the add screen in add mode; setting is_update makes onResume reload the
                // list when the user returns.
                Constant.address_manger = "add";
                is_update = "true";
                Intent intent = new Intent(Adress_Change.this, Adress_add.class);
                startActivity(intent);
            }
        });

        listview = (SwipeMenuListView) findViewById(R.id.listview);
        mlist = new ArrayList<Pluge_bean>();//初始化存放数据的集合
        adapter = new Adress_Adapter(this, mlist);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // When Constant.address_type is "1", a tap selects the row: its area, city,
                // province and detail go into Constant, address_type becomes "2", and the screen
                // closes. Any other value opens the row for editing instead.
                if (Constant.address_type.equals("1")) {
                    Constant.work_area = mlist.get(position).getAddress_area();
                    Constant.work_city = mlist.get(position).getAddress_city();
                    Constant.work_province = mlist.get(position).getAddress_province();
                    Constant.localtion = mlist.get(position).getAddress_detail();
                    Constant.address_type = "2";
                    finish();

                } else {
                    // Edit path: sets update mode, records the row's address_id, and prefills both
                    // the Constant fields and the Intent extras. This screen then finishes, so no
                    // refetch happens here on return.
                    Constant.address_manger = "update";
                    address_id = mlist.get(position).getAddress_id();
                    System.out.println(address_id + "这个是地址id");
                    is_update = "true";

                    Constant.work_area = mlist.get(position).getAddress_area();
                    Constant.work_city = mlist.get(position).getAddress_city();
                    Constant.work_province = mlist.get(position).getAddress_province();
                    Constant.localtion = mlist.get(position).getAddress_detail();

                    Intent intent = new Intent(Adress_Change.this, Adress_add.class);
                    Bundle bundle = new Bundle();
                    // Province, city and area are joined with no separator, e.g. "P" + "C" + "A"
                    // gives "PCA"; the detail line travels separately under "localtion".
                    bundle.putString("address", mlist.get(position).getAddress_province() + mlist.get(position).getAddress_city() + mlist.get(position).getAddress_area());
                    bundle.putString("name", mlist.get(position).getLink_man());
                    bundle.putString("phone", mlist.get(position).getLink_phone());
                    bundle.putString("localtion", mlist.get(position).getAddress_detail());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();

                }
            }
        });


        initMenu();

        // Created during onCreate on the main thread, so handleMessage runs there and can notify
        // the adapter directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {

                    // The list is cleared and refilled in place rather than replaced, because
                    // Adress_Adapter reads the mlist field itself.
                    mlist.clear();
                    mlist.addAll((ArrayList<Pluge_bean>) msg.obj);
                    adapter.notifyDataSetChanged();
                } else {

                    adapter.notifyDataSetChanged();
                }

            }
        };


    }

    /**
     * Gives each row one swipe action, 160 wide, showing the giveup icon.
     */
    private void initMenu() {
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        Adress_Change.this);
                // set item width
                deleteItem.setWidth(160);
                // set a icon
                deleteItem.setIcon(R.mipmap.giveup);
                // add to menu
                menu.addMenuItem(deleteItem);
            }


        };
        // set creator
        listview.setMenuCreator(menuCreator);

    }

    /**
     * The list passed to the constructor is ignored; every method reads the outer mlist, so counts
     * and rows always follow the activity's field.
     */
    public class Adress_Adapter extends BaseAdapter {
        private Context mContext;


        public Adress_Adapter(Context context, ArrayList<Pluge_bean> list) {
            mContext = context;
        }

        @Override
        public int getCount() {
            return mlist.size();
        }

        @Override
        public Object getItem(int position) {
            return mlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call without reusing convertView.
            ViewHolder viewHolder = new ViewHolder();
            View view = LayoutInflater.from(mContext).inflate(R.layout.adress_adapter, null);
            viewHolder.address = (TextView) view.findViewById(R.id.adress);
            viewHolder.link_phone = (TextView) view.findViewById(R.id.link_phone);
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(viewHolder);
            // Shows the full address as province + city + area + detail joined with no spaces.
            viewHolder.address.setText(mlist.get(position).getAddress_province() + mlist.get(position).getAddress_city() + mlist.get(position).getAddress_area() + mlist.get(position).getAddress_detail());
            viewHolder.link_phone.setText(mlist.get(position).getLink_phone());
            viewHolder.name.setText(mlist.get(position).getLink_man());
            return view;
        }

        private class ViewHolder {
            private TextView address, link_phone, name, address_province, address_city;
            private CircleImageView person_photo;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume after onCreate, is_update is still empty, so the list is not fetched
        // twice; it reloads only after a visit to Adress_add.
        if (!Tools.isEmpty(is_update)) {
            System.out.println("这个执行了么");
            adress_info();
        }

    }
}
