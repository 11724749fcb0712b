/*
 * Shows the employer's orders from the Constant.need_esscort endpoint as rows in a pull-to-refresh
 * list. init() starts the request, finds the views, builds a fresh list and adapter, and sets up a
 * Handler. The response callback turns the "_data" array into Pluge_bean objects and posts them to
 * that Handler as a what=1 message. The Handler appends them to mlist and tells the adapter to
 * redraw. init() runs when the fragment's view is created while visible, and again whenever it
 * becomes visible with a view already built.
 */
package com.example.zhm.dapp.Need_Todo;

import android.content.Context;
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

import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.View.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that keeps its own HTTP client, row list and adapter, all rebuilt by each init() call.
 */
public class Need_Alread_list extends Fragment  {
    private PullToRefreshListView listview;
    private Need_pay_adapter adapter;
    private Handler mHandler;
    private ArrayList<Pluge_bean> mlist;
    private AsyncHttpClient client;
    private View view;
    private ImageView null_null;
    /**
     * Work type of the order being parsed, reset for every order and overwritten by each of its
     * maids, so the last maid's value is kept.
     */
    private String work_type;

    /**
     * Scratch list of maid names shared across orders: filled for one order, copied into its bean
     * as text, then cleared before the next order.
     */
    private ArrayList maid_names = new ArrayList();

    /**
     * Before the view exists, view is null and nothing is loaded; onCreateView does the first load
     * in that case. Each later visible call runs init() again, which replaces the list and adapter
     * and refetches.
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
     * Only loads data here if the fragment is already visible; otherwise the load waits for
     * setUserVisibleHint.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the view is kept so init() and setUserVisibleHint can find
        // child views later.
        view = inflater.inflate(R.layout.need_pay, null);
        client = new AsyncHttpClient();


        if (getUserVisibleHint()) {
            init();

        } else {
            Tools.toast("sssssssssssss");
        }
        System.out.println("------PrivateletterFragment------");
        return view;
    }



    /**
     * Fetches this employer's orders and hands the parsed beans to mHandler. null_null and
     * mHandler are used in the callback but are only assigned in init() after this request has
     * been started.
     */
    private void need_pay(){
        RequestParams params=new RequestParams();
        // The employer id is read from shared preferences and sent as a query parameter.
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        client.get(Constant.need_esscort, params, new AsyncHttpResponseHandler(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                ArrayList<Pluge_bean> list = new ArrayList<>();
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    // Only a reply whose _no is 1000 is parsed; any other value leaves the list
                    // and the empty-state image unchanged. A missing "_no" or "_data" throws
                    // JSONException, which is caught below.
                    if (jsonObject.getInt("_no")== 1000){
                        JSONArray jsonArray = jsonObject.getJSONArray("_data");
                        for (int i = 0 ; i < jsonArray.length(); i++){
                            // optString returns an empty string for a missing key, so absent
                            // amount, no, goods_info or time fields give blank text, not an error.
                            JSONObject object = jsonArray.getJSONObject(i);
                            Pluge_bean bean = new Pluge_bean();
                            bean.setAmount(object.optString("amount"));
                            bean.setNo(object.optString("no"));
                            bean.setGoods_info(object.optString("goods_info"));
                            bean.setTime(object.optString("time"));

                            // getJSONArray throws if an order has no "maids" array; the whole
                            // reply is then abandoned, including orders already parsed.
                            JSONArray jsonArray1 = object.getJSONArray("maids");
                            work_type = "";


                                System.out.println("这个是什么东西" + object.getJSONArray("maids"));
                                for (int x = 0; x < jsonArray1.length(); x++) {
                                    JSONObject object1 = jsonArray1.getJSONObject(x);
                                    System.out.println("这个是什么东西" + object1.optString("maid_name"));



                                    maid_names.add(object1.optString("maid_name"));
                                    // With maids of type "A" then "B", work_type ends as "B".
                                    work_type = object1.optString("work_type");

                                }


                                bean.setWork_type(work_type);
                                // The ArrayList's text form is stored, so names "X" and "Y" become
                                // "[X, Y]" and the count below becomes "2"; an order with no maids
                                // gives "[]" and "0".
                                bean.setName_list(maid_names + "");
                                bean.setAyi_numb(maid_names.size() + "");
                                // Clearing here keeps one order's names out of the next order's
                                // bean.
                                maid_names.clear();



                            list.add(bean);
                        }

                        // An empty "_data" array shows the empty-state image instead of the list.
                        if (list.size()==0){
                            null_null.setVisibility(View.VISIBLE);
                        }else{
                            null_null.setVisibility(View.GONE);
                        }
                        // The parsed list is passed to mHandler as what=1; handleMessage adds it
                        // to mlist.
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
     * Each call creates a new mlist and adapter, so rows from an earlier load are dropped, not
     * merged.
     */
    private void init(){
        need_pay();
        null_null = (ImageView) view.findViewById(R.id.null_null);

        listview = (PullToRefreshListView) view.findViewById(R.id.pay_list);
        mlist = new ArrayList<>();
        adapter = new Need_pay_adapter(getActivity(), mlist);
        listview.setAdapter(adapter);
        // Mode.BOTH allows pulling from either end; both callbacks only close the refresh
        // indicator after 1000 ms and fetch nothing.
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
                    // Appends to the mlist made by the same init() call, which starts empty, so
                    // each load shows one copy of the orders.
                    mlist.addAll((ArrayList<Pluge_bean>) msg.obj);

                    adapter.notifyDataSetChanged();
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }






    /**
     * Adapter that reads the fragment's mlist directly, so it always shows whatever the handler
     * last put there.
     */
    public class Need_pay_adapter extends BaseAdapter{

        private Context mContext;

        /**
         * The list argument is not stored; getCount, getItem and getView use the outer mlist.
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
            // Each call inflates a new row and ignores the convertView passed in, so every row is
            // built from scratch.
            ViewHolder viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.need_pay_adapter, null);
            viewHolder.no = (TextView) convertView.findViewById(R.id.no);//订单编号
            viewHolder.goods_info = (TextView) convertView.findViewById(R.id.goods_info);//商品名称
            viewHolder.amount = (TextView) convertView.findViewById(R.id.amount);//金额
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.type_num = (TextView) convertView.findViewById(R.id.type_num);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.pay = (TextView) convertView.findViewById(R.id.pay);
            convertView.setTag(viewHolder);
            viewHolder.no.setText(mlist.get(position).getNo());
            viewHolder.time.setText(mlist.get(position).getTime());
            viewHolder.pay.setText("完成");
            // Both branches set type_num the same way: an ayi_numb of "2" and a work type of "A"
            // give "聘用2位A".
            if (mlist.get(position).getGoods_info().equals("薪水")){
                viewHolder.type_num.setText("聘用" + mlist.get(position).getAyi_numb() + "位" + mlist.get(position).getWork_type());
            }else {
                viewHolder.type_num.setText("聘用" + mlist.get(position).getAyi_numb() + "位" + mlist.get(position).getWork_type());
            }
            viewHolder.goods_info.setText(mlist.get(position).getGoods_info());
            // The amount string is shown after a "￥" sign, e.g. "100" becomes "￥100".
            viewHolder.amount.setText("￥" + mlist.get(position).getAmount());
            viewHolder.name.setText(mlist.get(position).getName_list());


            return convertView;
        }

        private class ViewHolder{
            private TextView no;
            private TextView goods_info;
            private TextView type_num;
            private TextView amount;
            private TextView pay;
            private TextView name;
            private CircleImageView person_photo;
            private TextView time;

        }
    }

}
