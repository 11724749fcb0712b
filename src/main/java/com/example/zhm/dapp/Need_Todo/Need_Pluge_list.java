/*
 * Shows a pull-to-refresh list of orders fetched from Constant.need_pluge for the employer id kept
 * in shared preferences, with a rate button and a hire button on each row. need_pluge parses the
 * JSON reply into Pluge_bean rows and sends them to mHandler as a what=1 message. The handler
 * appends them to mlist and refreshes Need_pay_adapter, which reads mlist directly. init looks up
 * views inside the inflated layout, so it can only run once onCreateView has set view: either from
 * onCreateView when the fragment is already visible, or later from setUserVisibleHint.
 */
package com.example.zhm.dapp.Need_Todo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
 * 雇主待办界面    待评价
 */
public class Need_Pluge_list extends Fragment {


    /**
     * Root layout from onCreateView; setUserVisibleHint checks it for null to tell whether init
     * can find its views yet.
     */
    private View view;
    private PullToRefreshListView listview;
    private Need_pay_adapter adapter;
    /**
     * Rows shown by the adapter; the handler only appends to it, and each init call replaces it
     * with a new empty list.
     */
    private ArrayList<Pluge_bean> mlist;
    private Handler mHandler;
    private AsyncHttpClient client;
    private String work_type;
    /**
     * Placeholder image shown when the reply has no rows and hidden otherwise.
     */
    private ImageView null_null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.need_pay,null);
        System.out.println("------PrivateletterFragment------");
         // Created before init because need_pluge and the hire buttons in the rows all send their
         // requests through this one client.
         client=new AsyncHttpClient();
        // The hint can still be false when a pager creates the view; in that case
        // setUserVisibleHint runs init once the page becomes visible.
        if (getUserVisibleHint()){
            init();

        }else {

            Tools.toast("sssssssssssss");
        }



        return view;
    }

    /**
     * Sends a GET with employer_id and turns the reply's "_data" array into Pluge_bean rows; a
     * failed request or a reply that fails to parse adds nothing.
     */
    private void need_pluge() {

        RequestParams params=new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        client.get(Constant.need_pluge, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                System.out.println("待评价"+content);
                ArrayList<Pluge_bean>list=new ArrayList<>();
                try {

                    JSONObject jsonObject=new JSONObject(content);

                    // Rows are parsed only when "_no" is 1000; any other value posts nothing, and
                    // a missing "_no" throws and lands in the catch below.
                    if (jsonObject.getInt("_no")==1000){

                        JSONArray jsonArray=jsonObject.getJSONArray("_data");
                        for (int i = 0; i <jsonArray.length() ; i++) {

                            JSONObject object=jsonArray.getJSONObject(i);

                            Pluge_bean bean=new Pluge_bean();
                            bean.setName(object.optString("mail_name"));
                            // optString gives "" for absent keys, so a missing field never throws;
                            // e.g. meet_date "A" and meet_time "B" become "A    B" (four spaces).
                            bean.setTime(object.optString("meet_date")+"    "+object.optString("meet_time"));
                            bean.setWork_type(object.optString("work_type"));
                            bean.setDingdan_id(object.optString("bill_id"));
                            bean.setAyi_id(object.optString("mail_id"));
                            bean.setStatus(object.optString("status"));
                            bean.setUrl_image(object.optString("mail_photo_url"));
                            list.add(bean);

                        }


                        if (list.size()==0){

                            null_null.setVisibility(View.VISIBLE);

                        }else {

                            null_null.setVisibility(View.GONE);

                        }

                        // The rows travel in the message so that mlist and the adapter are changed
                        // inside handleMessage, and what=1 selects the append branch.
                        android.os.Message message=new android.os.Message();
                        message.what=1;
                        message.obj=list;
                        mHandler.sendMessage(message);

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

    /**
     * need_pluge is called before mHandler is assigned; the response callback runs only after init
     * has returned, so the handler exists by then.
     */
    private void init() {
        need_pluge();
        null_null=(ImageView)view.findViewById(R.id.null_null);
        listview=(PullToRefreshListView)view.findViewById(R.id.pay_list);
        mlist=new ArrayList<>();
        adapter=new Need_pay_adapter(getActivity(),mlist);
        listview.setAdapter(adapter);
        // BOTH allows pulling from the top and from the bottom, but both listeners only close the
        // refresh indicator after 1000 ms and load nothing new.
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
        // With no Looper argument, the handler binds to the thread that runs init.
        mHandler=new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what==1){

                    // Rows are appended to whatever mlist already holds, so repeated replies to
                    // the same list add up.
                    mlist.addAll((ArrayList<Pluge_bean>) msg.obj);

                    adapter.notifyDataSetChanged();
                }else {
                    adapter.notifyDataSetChanged();
                }

            }
        };
    }


    /**
     * Called by the pager on each visibility change; the view null check keeps init from running
     * before onCreateView has inflated the layout.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Tools.toast("1111111111111");
        if(getUserVisibleHint()&&view!=null){

            Tools.toast("qqqqqqqqqqqq");
            init();

        }else {

            Tools.toast("wwwwwwwwwwwwwww");
        }


    }
    /**
     * Count, items and row data come from the fragment's mlist field, not from the constructor's
     * list argument, so the adapter always sees the list that init created last.
     */
    public class Need_pay_adapter extends BaseAdapter {
        private Context mContext;
        public Need_pay_adapter(Context context,ArrayList<Pluge_bean> list) {
            this.mContext=context;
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
            // A new row view and holder are built on every call and convertView is never reused,
            // so each row's state comes only from mlist.
            ViewHolder viewHolder=new ViewHolder();
            View view= LayoutInflater.from(mContext).inflate(R.layout.need_pluge_adapter,null);

            viewHolder.name=(TextView)view.findViewById(R.id.name);
            viewHolder.time=(TextView)view.findViewById(R.id.time);
            viewHolder.localtion=(TextView)view.findViewById(R.id.localtion);
            viewHolder.work_type=(TextView)view.findViewById(R.id.work_type);
            viewHolder.use_ayi=(TextView)view.findViewById(R.id.use_ayi);
            viewHolder.pluge_ayi=(TextView)view.findViewById(R.id.pluge_ayi);
            viewHolder.person_image=(ImageView)view.findViewById(R.id.person_image);

            // Stores the rating mode and this row's ayi id in static Constant fields, then opens
            // Assess_star.
            viewHolder.pluge_ayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   Constant.pluge_type="线上评价";
                    Constant.ayi_id=mlist.get(position).getAyi_id();
                    Intent intent =new Intent(getContext(),Assess_star.class);
                    startActivity(intent);
                }
            });

            // Hire request: sends the employer id together with this row's bill id and maid id to
            // Constant.use_ayi.
            viewHolder.use_ayi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    RequestParams params=new RequestParams();

                    params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
                    params.put("bill_id",mlist.get(position).getDingdan_id());
                    params.put("maid_id",mlist.get(position).getAyi_id());
                    client.get(Constant.use_ayi,
                            params, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(String content) {
                            super.onSuccess(content);
                            System.out.println("这个是返回数据"+content);
                            try {

                                JSONObject jsonObject=new JSONObject(content);
                                // When "_no" is 1000, the button is relabelled and made
                                // unclickable, and the row's status is set to "聘用".
                                if (jsonObject.getInt("_no")==1000){

                                    Tools.toast("恭喜您聘用成功");
                                    viewHolder.use_ayi.setText("已聘用");
                                    viewHolder.use_ayi.setClickable(false);
                                    // Setting the status in mlist makes the rebuilt view keep the
                                    // hired state, because getView checks the status each time it
                                    // creates the row.
                                    mlist.get(position).setStatus("聘用");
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
            });
            view.setTag(viewHolder);
            viewHolder.work_type.setText(mlist.get(position).getWork_type());
            viewHolder.name.setText(mlist.get(position).getName());
            viewHolder.time.setText(mlist.get(position).getTime());
            // The photo URL is the Constant.uploads prefix followed by the row's photo path,
            // loaded into the row's ImageView.
            BitmapUtils bitmapUtils=new BitmapUtils(getActivity());
            bitmapUtils.display(viewHolder.person_image,Constant.uploads+mlist.get(position).getUrl_image());
            System.out.println(Constant.uploads+mlist.get(position).getUrl_image());
            // A status of "聘用" shows the hired label and disables the hire button; optString never
            // returns null, so getStatus is a string for every parsed row.
            if (mlist.get(position).getStatus().equals("聘用")) {
                viewHolder.use_ayi.setText("已聘用");
                viewHolder.use_ayi.setClickable(false);

            }
            return view;
        }
        private class ViewHolder{

            private TextView name;
            private TextView time;
            private TextView localtion;
            private TextView work_type;
            private TextView use_ayi;
            private TextView pluge_ayi;
            private ImageView person_image;


        }
    }

}
