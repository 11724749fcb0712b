/*
 * Fragment that lists comments for one Ayi, filtered by Constant.ayi_id and Constant.pluge_type,
 * both read once when the request is built. onCreateView inflates the list, attaches the inner
 * adapter and starts the fetch. The response callback refills mlist, toggles the empty image and
 * notifies the adapter, which reads mlist directly for every row. mlist is the only state shared
 * between the request and the adapter, and only the response callback changes it.
 */
package com.example.zhm.dapp.Ayi_info.Pluge_type;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 阿姨的评价，类型见 Constant.pluge_type
 */
public class All_pluge extends Fragment {
    private View view;
    private ListView listview;
    private ImageView null_null;
    /**
     * Created with the fragment and shared with Pluge_Adapter, which keeps no list of its own. It
     * is cleared before each refill, so a repeated fetch replaces the rows instead of appending to
     * them.
     */
    private ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
    private Pluge_Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.all_pluge, null);
        listview = (ListView) view.findViewById(R.id.pluge_list);
        null_null = (ImageView) view.findViewById(R.id.null_null);
        // The adapter is attached before any data arrives, so the list starts empty and fills when
        // notifyDataSetChanged runs.
        adapter = new Pluge_Adapter(getActivity());
        listview.setAdapter(adapter);
        all_pluge();
        return view;
    }

    private void all_pluge() {
        RequestParams params = new RequestParams();
        params.put("maid_id", Constant.ayi_id);
        params.put("comment_type", Constant.pluge_type);
        new AsyncHttpClient().get(Constant.all_pluge, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                System.out.println(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // mlist is rebuilt only on _no 1000; with any other code the previous rows and
                    // the empty-image state stay as they were.
                    if (jsonObject.getInt("_no") == 1000) {
                        JSONArray jsonArray = jsonObject.getJSONArray("_data");
                        mlist.clear();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Pluge_bean bean = new Pluge_bean();
                            // optString returns an empty string instead of throwing when a key is
                            // absent. Only a missing _data array or a non-object element sends
                            // control into the catch.
                            bean.setComment(object.optString("comment"));
                            bean.setWork_type(object.optString("comment_type"));
                            bean.setStar(object.optString("star_count"));
                            bean.setTime(object.optString("time"));
                            bean.setName(object.optString("employer_name"));
                            mlist.add(bean);
                        }
                        // The placeholder image is shown exactly when the refilled list is empty,
                        // and hidden otherwise.
                        null_null.setVisibility(mlist.size() == 0 ? View.VISIBLE : View.GONE);
                        adapter.notifyDataSetChanged();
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

    /**
     * Inner, non-static class so it can read the fragment's mlist. Count, item and id all map one
     * to one onto list positions.
     */
    public class Pluge_Adapter extends BaseAdapter {
        private Context mContext;

        public Pluge_Adapter(Context context) {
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.all_pluge_adapter, null);
            Pluge_bean bean = mlist.get(position);
            // Builds the star text by repeating one glyph star-count times: a star value of "3"
            // gives three glyphs, and "0" gives an empty label.
            String stars = "";
            for (int i = 0; i < Integer.parseInt(bean.getStar()); i++) {
                stars += "★";
            }
            ((TextView) view.findViewById(R.id.star)).setText(stars);
            ((TextView) view.findViewById(R.id.name)).setText(bean.getName());
            ((TextView) view.findViewById(R.id.pluge_type)).setText(bean.getWork_type());
            ((TextView) view.findViewById(R.id.content)).setText(bean.getComment());
            ((TextView) view.findViewById(R.id.time)).setText(bean.getTime());
            return view;
        }
    }
}
