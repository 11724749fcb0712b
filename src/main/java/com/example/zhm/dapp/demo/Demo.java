/*
 * Lists candidate domestic workers fetched from the server, lets the user tick some of them for
 * payment and swipe-delete others. onCreate builds the views in init, which calls exactly one
 * find_* request chosen by Constant.type. Each response is parsed into Pluge_bean objects and
 * posted to mHandler, which appends them to mlist, the list Pluge_Adapter reads. Ticked rows are
 * tracked in the public static list_* collections, which onResume empties. The pay button passes
 * the ticked names through Constant.all_person and opens Pay_Rmb, while tapping a row copies that
 * row into the public static detail fields and opens Ayi_pluge.
 */
package com.example.zhm.dapp.demo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Ayi_pluge;
import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Ayi_info.Pay_Rmb;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.View.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Demo extends Activity {
	private SwipeMenuListView listview;
	Pluge_Adapter adapter;
	 private Handler mHandler;
	/**
	 * Rows shown by the list; Pluge_Adapter reads this outer field directly, handler messages
	 * append to it and a confirmed delete removes one entry by position.
	 */
	ArrayList<Pluge_bean> mlist;
	private TextView pay_rmb;
	/**
	 * Parallel selection lists filled by the row checkboxes: a tick appends the worker's id, name,
	 * pay and photo path to these four lists, and an untick removes each value again.
	 */
	public static ArrayList list_id = new ArrayList<>();
	public static ArrayList list_person= new ArrayList<>();
	public static ArrayList list_pay= new ArrayList<>();
	public static ArrayList list_url= new ArrayList<>();
	/**
	 * Details of the most recently tapped row, stored in public static fields; delet also reads
	 * ayi_id as the worker to delete.
	 */
	public static String ayi_id;
	public static String name;
	public static String year;
	public static String url;
	public static String nianling;
	public static String now_address;
	public static String hujidizhi;
	public static String xingzuo;
	private ImageView back;
	private ImageView one_yindao;
	private ImageView null_null;
	private AsyncHttpClient client;
	/**
	 * Index in mlist of the row the delete dialog confirmed, so that delet can remove the same row
	 * once the server answers.
	 */
	private int ayi_position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demo);
		client= new AsyncHttpClient();
		init();
		
		
	}
	/**
	 * Clears the id and name selections, wires the back, pay, row tap and swipe menu handlers,
	 * creates mHandler, and only then starts the one request for the current Constant.type.
	 */
	private void init(){
		list_id.clear();
		list_person.clear();
		one_yindao= (ImageView) findViewById(R.id.one_yindao);
		// A non-empty stored user id shows the one_yindao image and overwrites the stored id with
		// "2"; an empty id hides the image.
		if(!Tools.isEmpty(Dapp.getSharedPreferencesUtil().getUserId())){
			one_yindao.setVisibility(View.VISIBLE);
			Dapp.getSharedPreferencesUtil().savePreferencesUserid("2");
		}else{
			one_yindao.setVisibility(View.GONE);
		}
		null_null= (ImageView) findViewById(R.id.null_null);
		back= (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		pay_rmb= (TextView) findViewById(R.id.pay_rmb);
		pay_rmb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An ArrayList prints as "[]" only when empty, so this test means no worker is
				// ticked.
				if (list_id.toString().equals("[]")) {
					
					Tools.toast("请选择你满意的阿姨！");
				}else {
					System.out.println(list_id.toString()+	"这些id都有什么"+list_id.size());
				//说明有阿姨被选中了
					Constant.all_person=String.valueOf(list_person);
					Intent intent = new Intent(Demo.this,Pay_Rmb.class);
					startActivity(intent);
				}
			}
		});
		listview = (SwipeMenuListView) findViewById(R.id.listview);
		mlist = new ArrayList<Pluge_bean>();
		// The list argument is not kept by the adapter; it reads the activity's mlist field, so
		// rows added to the field show up after notifyDataSetChanged.
		adapter = new Pluge_Adapter(Demo.this, mlist);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The new activity is created only after this click handler returns, so the static
				// fields set below are already filled when Ayi_pluge starts.
				Intent intent = new Intent(Demo.this,Ayi_pluge.class);
				startActivity(intent);
				ayi_id =mlist.get(position).getAyi_id();
				Constant.ayi_id=mlist.get(position).getAyi_id();
				name=	mlist.get(position).getName();
				year=mlist.get(position).getWork_year();
				url=mlist.get(position).getMaid_photo_url();
				nianling=mlist.get(position).getYear();
				now_address=mlist.get(position).getNow_adress();
				hujidizhi=mlist.get(position).getAdress();
				xingzuo=mlist.get(position).getNo();
				
				
			}
		});
		initMenu();
		//请求网络数据
			mHandler = new Handler() {
			      @Override
			      public void handleMessage(Message msg) {
			          super.handleMessage(msg);
			          if (msg.what==1) {
			        	 mlist.addAll((ArrayList<Pluge_bean> ) msg.obj);
			     
						adapter.notifyDataSetChanged();
						}
					else {
						adapter.notifyDataSetChanged();
					}
			
					
			      }
			};
			// Exactly one request runs per screen: "1" home worker, "3" and "4" the two child-care
			// kinds, "5" carer, "6" hourly worker; any other value sends no request and the list
			// stays empty.
			if(Constant.type.equals("1")){
				find_baomu();
			}
			if(Constant.type.equals("4")){
				find_yuersao();
			}
			if(Constant.type.equals("3")){
				find_yuesao();
			}
			if(Constant.type.equals("5")){
				find_peihu();
			}
			if(Constant.type.equals("6")){
				find_xiaoshigong();
			}

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every return to this screen drops all ticks; getView sets each checkbox from list_id, so
		// the redraw shows every row unticked.
		list_person.clear();
		list_pay.clear();
		list_id.clear();
		adapter.notifyDataSetChanged();
		MobclickAgent.onResume(this);
		
	}
	private void initMenu(){
		// Each row gets one swipe item showing the giveup icon; a tap on it goes to omic.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        Demo.this);
                // set item width
                deleteItem.setWidth(320);
				// set a icon
                deleteItem.setIcon(R.mipmap.giveup);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
		listview.setMenuCreator(creator);
		listview.setOnMenuItemClickListener(omic);

	}
	//删除阿姨
	private void delet(){
	RequestParams params = new RequestParams();
	params.put("maid_id", ayi_id);
	params.put("employer_id",Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	client.get(Constant.delet,params, new AsyncHttpResponseHandler(){
		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			System.out.println(response);
			
			try {
				JSONObject jsonObject= new JSONObject(response);
					int i =jsonObject.getInt("_no");
					// Only status 1000 counts as success; any other status, a parse error or a
					// failed request leaves the list unchanged.
					if(i==1000){
							//删除成功，刷新界面
							System.out.println(ayi_id);
							System.out.println(ayi_position+"删除的是第几项");
							// Removing by position depends on ayi_position still matching the row
							// set in the dialog, since both fields are overwritten by the next
							// confirmed delete.
							mlist.remove(ayi_position);
							// Setting the adapter again makes the list rebuild all rows from the
							// shortened mlist.
							listview.setAdapter(adapter);
							// The argument is a String, so remove(Object) drops the first equal id
							// from the ticked ids.
							list_id.remove(ayi_id);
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
	 * Swipe-menu handler: asks for confirmation in a dialog that cannot be cancelled by tapping
	 * outside it, and only the delete button triggers a server call.
	 */
	private SwipeMenuListView.OnMenuItemClickListener omic = new SwipeMenuListView.OnMenuItemClickListener() {
		
		@Override
		public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
			
			Dialog dialog = new AlertDialog.Builder(Demo.this)  
	        .setCancelable(false)  
	        .setTitle("警告信息")  
	        .setMessage("确认你不爱这个阿姨了要删除么？")  
	        .setPositiveButton("   删除", new DialogInterface.OnClickListener() {  
	           
	            @Override  
	            public void onClick(DialogInterface dialog, int which) {  
	                 	System.out.println(mlist.get(position).getAyi_id()+"阿姨id"+position);
	                 	// Both fields are set before delet runs because delet and its response
	                 	// callback read them rather than taking parameters.
	                 	ayi_id=	mlist.get(position).getAyi_id();
	                 	ayi_position=position;
	                 	delet();
	  
	            }  
	        })  
	        .setNegativeButton("暂不删除   ", null)  
          
        .create();  
		dialog.show(); 
			return false;
		}
	};
	
	/**
	 * Adapter over the activity's mlist; each row shows one worker and its checkbox edits the
	 * shared selection lists.
	 */
	public class Pluge_Adapter extends BaseAdapter {
		private Context mContext;
		public Pluge_Adapter(Context context, ArrayList<Pluge_bean> mlist) {
			mContext = context;

		}

		@Override
		public int getCount() { // 告诉listview显示多少行数据
			System.out.println(mlist.size());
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

		private class ViewHolder {
			private TextView name;
			private TextView year;
			private TextView adress;
			private TextView now_adress;
			private TextView job;
			private TextView age;
			private TextView    pay;
			private CircleImageView person_photo;
			private ImageView  ayi_photo;
			private CheckBox radio;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.ayi_list_adapter, null);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			viewHolder.adress = (TextView) convertView.findViewById(R.id.adress);
			viewHolder.now_adress = (TextView) convertView.findViewById(R.id.now_adress);
			viewHolder.age = (TextView) convertView.findViewById(R.id.age);
			viewHolder.pay = (TextView) convertView.findViewById(R.id.pay);
			viewHolder.job = (TextView) convertView.findViewById(R.id.job);
			viewHolder.radio = (CheckBox) convertView.findViewById(R.id.radio);
			viewHolder.year = (TextView) convertView.findViewById(R.id.work_year);
			viewHolder.ayi_photo= (ImageView) convertView.findViewById(R.id.ayi_photo);
			convertView.setTag(viewHolder);
			System.out.println(mlist.get(position).getName()+"222222222");
			viewHolder.job.setText(mlist.get(position).getWork_type());
			viewHolder.year.setText("从业"+mlist.get(position).getWork_year()+"年");
			
			viewHolder.name.setText(mlist.get(position).getName());
			viewHolder.age.setText(mlist.get(position).getYear());
			viewHolder.pay.setText("￥"+mlist.get(position).getPay()+"/月");
			viewHolder.adress.setText(mlist.get(position).getAdress());
			viewHolder.now_adress.setText(mlist.get(position).getNow_adress());
			// The checked state is set before any listener is attached, so restoring a tick here
			// does not add the worker to the selection lists a second time.
			viewHolder.radio.setChecked(list_id.contains(mlist.get(position).getAyi_id()));
			viewHolder.radio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// The lists are edited by value: if two ticked workers share a pay of "5000",
					// list_pay holds "5000" twice, and unticking one of them removes a single
					// "5000".
					if (isChecked) {
						list_id.add(mlist.get(position).getAyi_id());
						list_person.add(mlist.get(position).getName());
						list_pay.add(mlist.get(position).getPay());
						list_url.add(mlist.get(position).getMaid_photo_url());
					} else {
						list_id.remove(mlist.get(position).getAyi_id());
						list_person.remove(mlist.get(position).getName());
						list_pay.remove(mlist.get(position).getPay());
						list_url.remove(mlist.get(position).getMaid_photo_url());
					}
				}
			});
			
				// The photo address is Constant.uploads followed by the row's photo path.
				BitmapUtils bitmapUtils = new  BitmapUtils(Demo.this.getBaseContext());
				bitmapUtils.display(viewHolder.ayi_photo, Constant.uploads+mlist.get(position).getMaid_photo_url());

			return convertView;
			
		}
	}
	//查询月嫂
	private void find_yuesao(){
	    RequestParams params = new RequestParams();
	     params.put("work_province", Constant.work_province);
	     params.put("work_city", Constant.work_city);
	     params.put("work_area", Constant.work_area);
	     params.put("star", Constant.start_number);
	     params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	     client.get(Constant.yuesao,  params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					//事实上可以通过请求得到所有的数据，放到这个list里面
					System.out.println(response);
					// This local list shadows the mlist field; it is handed over whole to
					// mHandler, which appends it to the field.
					ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
					try {
						JSONObject jsonObject = new  JSONObject(response);
						int no = jsonObject.getInt("_no");
					
					if(no==1000){
						
						JSONArray jsonArray = jsonObject.getJSONArray("_data");
						// With no results the empty-state image shows and the pay button is
						// rebound so a tap only reports that no worker matches.
						if (jsonArray.length()==0) {
							null_null.setVisibility(View.VISIBLE);
							pay_rmb.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									Tools.toast("当前没有符合条件的阿姨");
								}
							});
							
						}else {
							null_null.setVisibility(View.GONE);
						}
					// Every field is read with optString, so a missing key gives an empty string
					// and never stops the loop.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Pluge_bean bean= new Pluge_bean();
						System.out.println(object.optString("name")+object.optString("age")+object.optString("id")+"111111111111");
						bean.setAyi_id(object.optString("id"));
						bean.setName(object.optString("name"));
						bean.setYear(object.optString("age"));
						bean.setAdress(object.optString("living_province"));
						bean.setPay(object.optString("pay"));
						bean.setWork_type(object.optString("work_type"));
						bean.setWork_year(object.optString("working_years"));
						bean.setMaid_photo_url(object.optString("photo_url"));
						bean.setNow_adress(object.optString("work_area"));
						bean.setNo(object.optString("constellation"));
						bean.setStar(object.optString("leave"));
						mlist.add(bean);
					}
						// A message with what = 1 makes mHandler append these rows and refresh the
						// list.
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mlist;
						mHandler.sendMessage(msg);
					
				}
					else {
						// Any status other than 1000 also rebinds the pay button to the no-match
						// message, and the list is left as it is.
						pay_rmb.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Tools.toast("当前没有符合条件的阿姨");
							}
						});						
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
	//查询育儿阿姨
	private void find_yuersao(){
	    RequestParams params = new RequestParams();
	     params.put("work_province", Constant.work_province);
	     params.put("work_city", Constant.work_city);
	     params.put("work_area", Constant.work_area);
	     params.put("min_age", Constant.min_age);
	     params.put("max_age", Constant.max_age);
	     params.put("prio_province", Constant.huji);
	     params.put("over_night", Constant.over_night);
	     params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	     client.get(Constant.yuersao,  params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					//事实上可以通过请求得到所有的数据，放到这个list里面
					System.out.println(response);
					ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
					try {
						JSONObject jsonObject = new  JSONObject(response);
						int no = jsonObject.getInt("_no");
					
					if(no==1000){
						
						JSONArray jsonArray = jsonObject.getJSONArray("_data");
						// Unlike the type "3" query, an empty result shows a toast at once and
						// turns off clicks on the pay button instead of rebinding it.
						if (jsonArray.length()==0) {
							null_null.setVisibility(View.VISIBLE);
							Tools.toast("当前没有符合条件的阿姨");
							// setClickable(false) comes after init attached the click listener, so
							// the pay button stops reacting to taps until something makes it
							// clickable again.
							pay_rmb.setClickable(false);
							
						}else {
							null_null.setVisibility(View.GONE);
						}
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Pluge_bean bean= new Pluge_bean();
						System.out.println(object.optString("name")+object.optString("age")+object.optString("living_province")+"111111111111");
						bean.setAyi_id(object.optString("id"));
						bean.setName(object.optString("name"));
						bean.setYear(object.optString("age"));
						bean.setAdress(object.optString("living_province"));
						bean.setNo(object.optString("constellation"));
						bean.setPay(object.optString("pay"));
						bean.setWork_type(object.optString("work_type"));
						bean.setWork_year(object.optString("working_years"));
						bean.setMaid_photo_url(object.optString("photo_url"));
						bean.setNow_adress(object.optString("work_area"));
						bean.setStar(object.optString("leave"));
						mlist.add(bean);
					}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mlist;
						mHandler.sendMessage(msg);
					
				}else {
					pay_rmb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Tools.toast("当前没有符合条件的阿姨");
						}
					});	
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
	
	//查询保姆
	private void find_baomu(){
	    RequestParams params = new RequestParams();
	     // The shift parameter is derived here rather than taken from Constant.over_night: "2"
	     // sends 住家, any other value sends 白班.
	     if(Constant.yesorno.equals("2")){
	    	 params.put("over_night", "住家");
	     }else {
	    	 params.put("over_night", "白班");
		}
	   
	     params.put("work_province", Constant.work_province);
	     params.put("work_city", Constant.work_city);
	     params.put("work_area", Constant.work_area);
	     // This query sends the trimmed Constant.huji under the key "prio_provinces", whereas the
	     // type "4" and "6" queries send it untrimmed as "prio_province".
	     params.put("prio_provinces", Constant.huji.trim());
	     params.put("min_age", Constant.min_age);
	     params.put("max_age", Constant.max_age);
	     params.put("star", Constant.start_number);
	     params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	     System.out.println(Constant.work_province+Constant.work_city+Constant.work_area+Constant.huji+Constant.min_age+Constant.max_age+Constant.start_number);
	     client.get(Constant.home,  params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					//事实上可以通过请求得到所有的数据，放到这个list里面
					System.out.println(response);
					ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
					try {
						JSONObject jsonObject = new  JSONObject(response);
						int no = jsonObject.getInt("_no");
					
					if(no==1000){
						JSONArray jsonArray = jsonObject.getJSONArray("_data");
						// An empty result shows the empty-state image and a toast and turns off
						// clicks on the pay button; a non-empty one hides the image again.
						if (jsonArray.length()==0) {
							null_null.setVisibility(View.VISIBLE);
							Tools.toast("当前没有符合条件的阿姨");
							pay_rmb.setClickable(false);
							
						}else {
							null_null.setVisibility(View.GONE);
						}
					// Each JSON element becomes one Pluge_bean; its "leave" value is stored as the
					// star field.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Pluge_bean bean= new Pluge_bean();
						System.out.println(object.optString("name")+object.optString("age")+object.optString("living_province")+"111111111111");
						bean.setAyi_id(object.optString("id"));
						bean.setName(object.optString("name"));
						bean.setYear(object.optString("age"));	
						bean.setAdress(object.optString("living_province"));
						bean.setPay(object.optString("pay"));
						bean.setNow_adress(object.optString("work_area"));
						bean.setMaid_photo_url(object.optString("photo_url"));
						bean.setNo(object.optString("constellation"));
						bean.setWork_year(object.optString("working_years"));
						bean.setStar(object.optString("leave"));
						bean.setWork_type(object.optString("work_type"));
		
						
						
						
						mlist.add(bean);
					}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mlist;
						mHandler.sendMessage(msg);
					}else {
						pay_rmb.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								
								Tools.toast("当前没有符合条件的阿姨");
							}
						});						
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
	//查询陪护
	private void find_peihu(){
	    RequestParams params = new RequestParams();
	    System.out.println(Constant.work_province+Constant.work_city+Constant.work_area+Constant.over_night+Constant.care_type+Constant.start_number+Constant.sex);
	     params.put("work_province", Constant.work_province);
	     params.put("work_city", Constant.work_city);
	     params.put("work_area", Constant.work_area);
	     params.put("over_night", Constant.over_night);
	     params.put("care_type", Constant.care_type);
	     params.put("star", Constant.start_number);
	     params.put("sex", Constant.sex);
	     params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	     client.get(Constant.peihu,  params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					//事实上可以通过请求得到所有的数据，放到这个list里面
					System.out.println(response);
					ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
					try {
						JSONObject jsonObject = new  JSONObject(response);
						int no = jsonObject.getInt("_no");
					
					if(no==1000){
						JSONArray jsonArray = jsonObject.getJSONArray("_data");
						// The empty-result handling matches the type "1" query: image, toast and a
						// pay button that no longer takes clicks.
						if (jsonArray.length()==0) {
							null_null.setVisibility(View.VISIBLE);
							Tools.toast("当前没有符合条件的阿姨");
							pay_rmb.setClickable(false);
							
						}else {
							null_null.setVisibility(View.GONE);
						}
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Pluge_bean bean= new Pluge_bean();
						System.out.println(object.optString("name")+object.optString("age")+object.optString("living_province")+"111111111111");
						bean.setAyi_id(object.optString("id"));
						bean.setName(object.optString("name"));
						bean.setYear(object.optString("age"));
						bean.setAdress(object.optString("living_province"));
						bean.setWork_type(object.optString("work_type"));
						bean.setNo(object.optString("constellation"));
						bean.setMaid_photo_url(object.optString("photo_url"));						
						bean.setPay(object.optString("pay"));
						bean.setWork_year(object.optString("working_years"));
						bean.setNow_adress(object.optString("work_area"));
						bean.setStar(object.optString("leave"));
						mlist.add(bean);
					}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mlist;
						mHandler.sendMessage(msg);
					
				}else {
					pay_rmb.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							Tools.toast("当前没有符合条件的阿姨");
						}
					});						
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
	//钟点工
	private void find_xiaoshigong(){
		System.out.println("zzzzzzzzzzzzzzzzzzzzz"+Constant.huji);
	    RequestParams params = new RequestParams();
	     params.put("work_province", Constant.work_province);
	     params.put("work_city", Constant.work_city);
	     params.put("work_area", Constant.work_area);
	     params.put("prio_province", Constant.huji);
	     // The headcount is sent as a bare number: the 人 suffix is stripped, so "3人" becomes "3".
	     params.put("count", Constant.person_num.replace("人", ""));
	     params.put("employer_id", Dapp.getSharedPreferencesUtil().getPreferenceM_id());
	     client.get(Constant.xiaoshigong,  params, new AsyncHttpResponseHandler(){
				@Override
				public void onSuccess(String response) {
					super.onSuccess(response);
					//事实上可以通过请求得到所有的数据，放到这个list里面
					System.out.println(response+"zzzzzzzzzzzzzzzzzzzzz");
					ArrayList<Pluge_bean> mlist = new ArrayList<Pluge_bean>();
					try {
						JSONObject jsonObject = new  JSONObject(response);
						int no = jsonObject.getInt("_no");
					
					if(no==1000){
						
						JSONArray jsonArray = jsonObject.getJSONArray("_data");
						// An empty result shows the empty-state image and a toast and turns off
						// clicks on the pay button.
						if (jsonArray.length()==0) {
							null_null.setVisibility(View.VISIBLE);
							Tools.toast("当前没有符合条件的阿姨");
							pay_rmb.setClickable(false);
						}else {
							null_null.setVisibility(View.GONE);
						}
					// Each JSON element is read into a Pluge_bean, and the parsed list is posted
					// to mHandler below.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						Pluge_bean bean= new Pluge_bean();
						System.out.println(object.optString("name")+object.optString("age")+object.optString("living_province")+"111111111111");
						bean.setAyi_id(object.optString("id"));
						bean.setName(object.optString("name"));
						bean.setYear(object.optString("age"));	
						bean.setAdress(object.optString("living_province"));
						bean.setPay(object.optString("pay"));
						bean.setNow_adress(object.optString("work_area"));
						bean.setNo(object.optString("constellation"));
						bean.setWork_type(object.optString("work_type"));
						bean.setWork_year(object.optString("working_years"));
						bean.setStar(object.optString("leave"));
						mlist.add(bean);
					}
						Message msg = new Message();
						msg.what = 1;
						msg.obj = mlist;
						mHandler.sendMessage(msg);
					}else {
						pay_rmb.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Tools.toast("当前没有符合条件的阿姨");
							}
						});						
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
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
