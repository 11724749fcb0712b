/*
 * Lists the maids this employer has used, fetched from Constant.alread_use, in a pull-to-refresh
 * list. From each row the employer can rate a maid or dismiss them. init() starts the request,
 * finds the views, builds a fresh list and adapter, and sets up a Handler. The response callback
 * posts the parsed Pluge_bean list as a what=1 message, and the Handler replaces mlist with it.
 * Dismissing a maid sends a request to Constant.no_use_ayi and on success calls need_pluge()
 * again, so the list reloads through the same Handler.
 */
package com.example.zhm.dapp.Need_Todo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Assess_star;
import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose HTTP client is shared by the list load and the per-row dismiss requests.
 */
public class Need_Main extends Fragment  {
    private PullToRefreshListView listview;
    private Need_pay_adapter adapter;
    private Handler mHandler;
    private ArrayList<Pluge_bean> mlist;
    private AsyncHttpClient client;
    private View view;
    private ImageView null_null;
    private String work_type;


    /**
     * The first load happens here only if the fragment is already visible; otherwise
     * setUserVisibleHint starts it later.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.need_pay, null);
        System.out.println("------PrivateletterFragment------");
        client = new AsyncHttpClient();
        if (getUserVisibleHint()) {
            init();
        } else {
            Tools.toast("sssssssssssss");
        }
        return view;
    }

    /**
     * Requests this employer's maid bookings and turns each "_data" entry into a bean. It is
     * called by init() and again after a successful dismissal, and mHandler must already exist by
     * the time the reply is handled.
     */
    private void need_pluge(){
        RequestParams params=new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        client.get(Constant.alread_use, params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                System.out.println("待评价" + response);
                ArrayList<Pluge_bean> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Any _no other than 1000 is ignored, leaving the list as it was; a missing
                    // "_no" or "_data" throws JSONException and is only logged.
                    if (jsonObject.getInt("_no")== 1000){
                        JSONArray jsonArray = jsonObject.getJSONArray("_data");
                        for (int i = 0 ; i < jsonArray.length(); i++){
                            JSONObject object = jsonArray.getJSONObject(i);
                            Pluge_bean bean = new Pluge_bean();
                            // optString gives an empty string for absent keys, so missing fields
                            // show as blank text.
                            bean.setName(object.optString("mail_name"));

                            // Date and time are joined with four spaces, e.g. "D" and "T" give "D
                            // T".
                            bean.setTime(object.optString("meet_date")+"    "+object.optString("meet_time"));
                            bean.setWork_type(object.optString("mail_work_type"));
                            // bill_id and mail_id are kept so the row buttons can name the order
                            // and maid in their requests.
                            bean.setDingdan_id(object.optString("bill_id"));
                            bean.setAyi_id(object.optString("mail_id"));
                            bean.setStatus(object.optString("status"));
                            bean.setUrl_image(object.optString("mail_photo_url"));

                            list.add(bean);


                        }



                        // No entries shows the empty-state image; otherwise it is hidden.
                        if (list.size()==0){
                            null_null.setVisibility(View.VISIBLE);
                        }else{
                            null_null.setVisibility(View.GONE);
                        }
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
            }});

    }

    /**
     * Each call replaces mlist and the adapter with new ones and starts a fresh request.
     */
    private void init(){
        need_pluge();
        null_null = (ImageView) view.findViewById(R.id.null_null);

        listview = (PullToRefreshListView) view.findViewById(R.id.pay_list);
        mlist = new ArrayList<>();
        adapter = new Need_pay_adapter(getActivity(), mlist);
        listview.setAdapter(adapter);
        // Pulling either way only closes the refresh indicator after 1000 ms; no new request is
        // made.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                listview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listview.onRefreshComplete();
                    }
                }, 1000);
            }
        });

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // The list is reloaded as a whole, e.g. after dismissing a maid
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
     * Runs init() each time the fragment becomes visible once its view exists; before
     * onCreateView, view is null and nothing is loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Tools.toast("1111111111111");
        if (getUserVisibleHint() && view != null){
            Tools.toast("qqqqqqqqqqqq");
            init();
        }else {
            Tools.toast("wwwwwwwwwwwwwww");
        }
    }

    /**
     * Builds each row from the outer mlist and wires that row's rate and dismiss buttons to the
     * item at its position.
     */
    public class Need_pay_adapter extends BaseAdapter{

        private Context mContext;

        /**
         * The list argument is not kept; the adapter reads the fragment's mlist field.
         */
        public Need_pay_adapter(Context context, ArrayList<Pluge_bean> list) {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Every call inflates a new row instead of reusing convertView, so click listeners are
            // attached fresh to each row.
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.alread_use, null);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.localtion = (TextView) convertView.findViewById(R.id.localtion);
            viewHolder.work_type = (TextView) convertView.findViewById(R.id.work_type);
            viewHolder.use_ayi = (TextView) convertView.findViewById(R.id.use_ayi);
            viewHolder.pluge_ayi = (TextView) convertView.findViewById(R.id.pluge_ayi);
            viewHolder.person_image = (ImageView) convertView.findViewById(R.id.person_image);
            // Rating stores the mode text and the maid id in Constant's static fields, then starts
            // Assess_star.
            viewHolder.pluge_ayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.pluge_type = "线上评价";
                    Constant.ayi_id = mlist.get(position).getAyi_id();
                    Intent intent = new Intent(getContext(), Assess_star.class);
                    startActivity(intent);

                }
            });
            viewHolder.use_ayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dismiss request names the employer, the order and the maid of the tapped
                    // row.
                    RequestParams params = new RequestParams();
                    params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
                    params.put("bill_id", mlist.get(position).getDingdan_id());
                    params.put("maid_id", mlist.get(position).getAyi_id());
                    client.get(Constant.no_use_ayi, params, new AsyncHttpResponseHandler(){
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);

                            System.out.println("这个是返回数据" + response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On a _no of 1000, a toast is shown and the whole list is fetched
                                // again; the Handler then clears and refills mlist, so the
                                // dismissed maid's row goes only if the server leaves it out.
                                if (jsonObject.getInt("_no") == 1000){
                                    Tools.toast("解聘成功");
                                    need_pluge();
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
                        }});

                }
            });




            convertView.setTag(viewHolder);
            viewHolder.work_type.setText(mlist.get(position).getWork_type());
            viewHolder.name.setText(mlist.get(position).getName());
            viewHolder.time.setText(mlist.get(position).getTime());
            // A new BitmapUtils is made for each row; the image URL is Constant.uploads followed
            // by the bean's photo path, e.g. prefix "P" and path "a.jpg" give "Pa.jpg".
            BitmapUtils bitmapUtils = new BitmapUtils(getActivity());
            bitmapUtils.display(viewHolder.person_image, Constant.uploads + mlist.get(position).getUrl_image());
            System.out.println(Constant.uploads + mlist.get(position).getUrl_image());

            if (mlist.get(position).getStatus().equals("聘用")){

            }

            return convertView;
        }

        private class ViewHolder{
           private TextView name;
            private TextView time;
            private ImageView person_image;
            private TextView localtion;
            private TextView use_ayi;
            private TextView pluge_ayi;
            private TextView work_type;

        }
    }

}
