/*
 * Checks connectivity, fetches update information over HTTP and turns the JSON reply into a
 * one-element list of SoftwareVersion. It also publishes the force flag and the download link
 * through static fields. When there is no network, or any step of the request or parsing throws,
 * it returns null. In those cases the failure goes to NetExceptionUtils on a new thread that has a
 * Looper, so a dialog can be created there.
 */
package com.example.zhm.dapp.Update;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.util.Log;

import com.example.zhm.dapp.Tools;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.Util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class BackShellService {

	private String Tag = "BackShellService";
	private SharedPreferencesUtil sharepreferencesutil;
	/**
	 * Static, so it holds the force value from the most recent successful reply for every caller.
	 */
	public static  String lxg;
	/**
	 * Set to Constant.downloadurl after each successful reply; it is shared statically like lxg.
	 */
	public static String lianjie;
	/**
	 * Replaced on every 200 response, so a list returned earlier is not changed by later calls.
	 */
	List<SoftwareVersion>SoftwareVersionList;
	/**
	 * androidVersion, parameters and versonCode are not read here. The result is null when there
	 * is no network, the status is not 200 or an exception occurs.
	 */
	public List<SoftwareVersion>getSoftwareVersion(String androidVersion, List<Parameter> parameters,  final Context mContext, NetExceptionCallBack mCallBack, String versonCode){
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// With no active network, no request is made and only the unused-network callback runs.
		if (networkInfo == null || !networkInfo.isConnected()) {
			whenNetUnuse(mContext, mCallBack);
			return null;
		}
		try{
			sharepreferencesutil = new SharedPreferencesUtil(mContext);
			String httpUrl =Constant.update+"?version="+Tools.getVersionName();
			Log.i("homeUrl", httpUrl);
			System.out.println("http://test.example/app/record/?op=upgrade&mobile="+sharepreferencesutil.getUserMobile()+"&clienttype=android&clientVersion="+Tools.getVersionName()+"&password="+"***"+"sssssssssssssssssssssssssssssssssssssssssss");
			HttpClient httpclient = new DefaultHttpClient();
			HttpGet httrequest = new HttpGet(httpUrl);
			HttpResponse response = httpclient.execute(httrequest);
			// Any status other than 200 falls through to return null without calling either
			// callback.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String retSrc = EntityUtils.toString(response.getEntity(), "utf-8");
				 SoftwareVersionList = new ArrayList<SoftwareVersion>();
				JSONObject json = new JSONObject(retSrc);



					// The result value comes from the nested _data object, but force, update, msg
					// and the ad image keys are read from the top level. getJSONObject throws if
					// _data is missing, which leads to the timeout callback.
					JSONObject json2=json.getJSONObject("_data");
					Log.e(Tag,json.toString());
					SoftwareVersion softwareVersion =new SoftwareVersion();
					softwareVersion.setUpdate(json2.optString("result"));
					System.out.println("zhegeshism"+json2.optString("result"));
					softwareVersion.setDownloadUrl(Constant.downloadurl);
					// The Android version and the encoding set below are fixed values, not taken
					// from the reply.
					softwareVersion.setAndroidVersion("7");
					lxg=json.optString("force");
					String ddtx=json.optString("update");//是否有订单提醒
					String gurl=json.optString("ad_img_h");
					String aurl=json.optString("ad_img_l");

				String urlh=Constant.downloadurl;
					System.out.println("11111111111111111"+urlh);
					lianjie=urlh;

				Log.e(Tag,gurl+"**********"+aurl+"***********"+urlh);
					softwareVersion.setIsupdate(json.optString("force"));
				Log.e("force",json.optString("force"));
					softwareVersion.setCode("UTF-8");
				softwareVersion.setMsg(json.optString("msg"));
				Log.e("msg",json.optString("msg")+"----"+Constant.gengxin+"===");
					// An empty function list is attached; none is parsed from the reply.
					List<FunctionEntity> functionEntities =  new ArrayList<FunctionEntity>() ;
					softwareVersion.setFunctionEntities(functionEntities);
					softwareVersion.setDdtx(ddtx);
					SoftwareVersionList.add(softwareVersion);
					return SoftwareVersionList;

			}
		}catch(Exception e){
			 e.printStackTrace();
			 // Request failures and JSON parsing errors both end here and are reported as a
			 // timeout.
			 whenNetTimeout(mContext, mCallBack);
		}
		return null;
	}

	/**
	 * 网络不可用时回调
	 */
	private void whenNetUnuse(final Context mContext,final NetExceptionCallBack mCallBack){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A freshly started thread has no Looper, so one is prepared before the dialog is
				// created. loop() then keeps this thread running to serve it.
				if (Looper.myLooper() == null) {
					Looper.prepare();
					NetExceptionUtils.createNetUnused(mContext, mCallBack);
					Looper.loop();
				}else{
					NetExceptionUtils.createNetUnused(mContext, mCallBack);
				}
			}
		}).start();
	}
	/**
	 * 当wifi连接异常或者与服务器通讯超时时回调
	 */
	private void whenNetTimeout(final Context mContext,final NetExceptionCallBack mCallBack){
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Same Looper setup as whenNetUnuse, but it shows the timeout dialog instead.
				if (Looper.myLooper() == null) {
					Looper.prepare();
					NetExceptionUtils.createNetOuttimeDialog(mContext, mCallBack);
					Looper.loop();
				}else{
					NetExceptionUtils.createNetOuttimeDialog(mContext, mCallBack);
				}
			}
		}).start();
	}
}
