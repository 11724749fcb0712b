/*
 * Wraps one process-wide HttpUtils client. newInstance must run first to create it; send then adds
 * a type=android body parameter and dispatches the request. Until newInstance has run, send does
 * nothing.
 */
package com.example.zhm.dapp.Util;

import android.content.Context;

import com.example.zhm.dapp.Dapp;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class XHttp {

    private static HttpUtils httpUtils;

    private static String driverid;

    private static String version;

    public static SharedPreferencesUtil sharedPreferencesUtil;

    /**
     * 新建实例
     */
    public static void newInstance(Context context) {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
            // A 5000 ms timeout, set only when the shared client is first created.
            httpUtils.configTimeout(5000);
        }
        if (driverid == null && version == null) {
            sharedPreferencesUtil = Dapp.getSharedPreferencesUtil();
        }
    }

    /**
     * 发送参数类型
     *
     * @param method   GET, POST
     */
    public static void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        // A missing client or any null argument makes the call return silently, and the callback
        // never fires.
        if (httpUtils == null || params == null || method == null || url == null || callBack == null) {

            return;

        }
        System.out.println("来着了么"+url+params);
        // Adds to the caller's own params object before sending.
        params.addBodyParameter("type", "android");
        httpUtils.send(method, url, params, callBack);
    }

}
