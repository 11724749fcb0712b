/*
 * Lists the employer's "中介费" bills fetched from Constant.need_look as one row per bill, showing
 * the amount, time, number of maids, their names and a work type, with a button that opens
 * Look_Face. need_escort flattens each bill's "maids" array into strings on a Pluge_bean and
 * passes the rows to mHandler, which appends them to mlist and refreshes the adapter. init needs
 * the inflated view, so it runs from onCreateView when the fragment is visible, or from
 * setUserVisibleHint once the view exists.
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

import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Ayi_info.Look_Face;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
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

public class Need_Todo_list extends Fragment {


    private View view;
    private PullToRefreshListView listview;
    private Need_pay_adapter adapter;
    private ArrayList<Pluge_bean> mlist;
    private Handler mHandler;
    private AsyncHttpClient client;
    private String work_type;
    private ImageView null_null;
    /**
     * Scratch list shared across bills; it collects one bill's maid names and is cleared after
     * they are copied into that bill's bean.
     */
    private ArrayList maid_names=new ArrayList();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.need_pay,null);
         client=new AsyncHttpClient();
        if (getUserVisibleHint()){
            init();
        }else {

            Tools.toast("sssssssssssss");
        }



        return view;
    }

    private void need_escort() {

        RequestParams params=new RequestParams();
        params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        // Requests only bills whose bill_type is "中介费", sent with the employer id.
        params.put("bill_type","中介费");
        client.get(Constant.need_look, params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                System.out.println(content);
                ArrayList<Pluge_bean>list=new ArrayList<>();
                try {

                    JSONObject jsonObject=new JSONObject(content);

                    // Rows are parsed only when "_no" is 1000; any other value posts nothing.
                    if (jsonObject.getInt("_no")==1000){

                        JSONArray jsonArray=jsonObject.getJSONArray("_data");
                        for (int i = 0; i <jsonArray.length() ; i++) {

                            JSONObject object=jsonArray.getJSONObject(i);

                            Pluge_bean bean=new Pluge_bean();
                            bean.setAmount(object.optString("amount"));
                            bean.setNo(object.optString("no"));
                            // The bill "id" is kept in goods_info and is later copied to
                            // Constant.dingdan_id when the row's button is tapped.
                            bean.setGoods_info(object.optString("id"));
                            bean.setTime(object.optString("time"));

                            // Unlike the optString calls, getJSONArray throws when "maids" is
                            // absent, which drops the whole reply, including bills already parsed.
                            JSONArray jsonArray1=object.getJSONArray("maids");
                            // Reset for each bill; the loop overwrites it, so only the last maid's
                            // work_type is kept, e.g. maids typed "A" then "B" give "B".
                            work_type="";


                            for (int x = 0; x <jsonArray1.length() ; x++) {


                                JSONObject object1=jsonArray1.getJSONObject(x);

                                maid_names.add(object1.optString("maid_name"));
                                work_type=object1.optString("work_type");



                            }
                            bean.setWork_type(work_type);
                            // String.valueOf on the list yields its bracketed form, e.g. names "A"
                            // and "B" become "[A, B]", and the count becomes "2".
                            bean.setName_list(String.valueOf(maid_names));
                            bean.setAyi_numb(String.valueOf(maid_names.size()));
                            // Cleared only after both values are copied into strings; without
                            // this, names from earlier bills would carry over into later rows.
                            maid_names.clear();
                            list.add(bean);

                        }


                        if (list.size()==0){

                            null_null.setVisibility(View.VISIBLE);

                        }else {

                            null_null.setVisibility(View.GONE);

                        }

                        android.os.Message message=new android.os.Message();
                        message.what=1;
                        message.obj=list;
                        mHandler.sendMessage(message);
                        System.out.println(maid_names+"这个东西里面幼稚么");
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
     * need_escort runs before mHandler is assigned; its callback arrives only after init has
     * returned, so the handler is ready when the rows are posted.
     */
    private void init() {
        need_escort();
        null_null=(ImageView)view.findViewById(R.id.null_null);
        listview=(PullToRefreshListView)view.findViewById(R.id.pay_list);
        mlist=new ArrayList<>();
        adapter=new Need_pay_adapter(getActivity(),mlist);
        listview.setAdapter(adapter);
        // Both pull directions only close the refresh indicator after 1000 ms and reload nothing.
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
        mHandler=new Handler(){
            @Override
            public void handleMessage(android.os.Message msg) {
                super.handleMessage(msg);
                if (msg.what==1){

                    // Appends to the current mlist, so each reply adds to the rows already shown.
                    mlist.addAll((ArrayList<Pluge_bean>) msg.obj);

                    adapter.notifyDataSetChanged();
                }else {
                    adapter.notifyDataSetChanged();
                }

            }
        };
    }


    /**
     * Runs on each pager visibility change; init runs only when the page is visible and
     * onCreateView has set view.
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
     * Reads the fragment's mlist field rather than the constructor's list argument, so it always
     * reflects the list that init created last.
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
            ViewHolder viewHolder=new ViewHolder();
            // Each call inflates a fresh row and never reuses convertView; the holder is kept only
            // through setTag.
            View view = LayoutInflater.from(mContext).inflate(R.layout.need_todo_adapter, null);
                viewHolder.pay_rmb=(TextView)view.findViewById(R.id.pay_rmb);
                viewHolder.time=(TextView)view.findViewById(R.id.time);
                viewHolder.person_name=(TextView) view.findViewById(R.id.all_name);
                viewHolder.type_num=(TextView)view.findViewById(R.id.type_num);
                viewHolder.escort=(TextView)view.findViewById(R.id.escort);
            // Stores this bill's name list and id in static Constant fields, then opens Look_Face.
            viewHolder.escort.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Constant.all_person=mlist.get(position).getName_list();
                    Constant.dingdan_id=mlist.get(position).getGoods_info();
                    Intent intent =new Intent(getContext(),Look_Face.class);
                    startActivity(intent);
                }
            });


            view.setTag(viewHolder);

            viewHolder.pay_rmb.setText(mlist.get(position).getAmount());
            // Builds the text as "预约" + count + "位" + work type, e.g. count "2" and work type "X"
            // give "预约2位X".
            viewHolder.type_num.setText("预约"+mlist.get(position).getAyi_numb()+"位"+mlist.get(position).getWork_type());
            viewHolder.time.setText(mlist.get(position).getTime());
            // Shows the bracketed name string built in need_escort, e.g. "[A, B]".
            viewHolder.person_name.setText(mlist.get(position).getName_list());
            return view;
        }
        private class ViewHolder{

            private TextView pay_rmb;
            private TextView time;
            private TextView person_name;
            private TextView type_num;
            private TextView escort;
            private CircleImageView person_photo;


        }
    }

}
