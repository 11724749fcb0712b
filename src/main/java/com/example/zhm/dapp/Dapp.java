/*
 * Application subclass that, on process start, records itself and a SharedPreferencesUtil in
 * static fields and initializes XHttp. This lets Tools.toast and the screens reach a context and
 * the stored ids without a Context argument. Both getters return null before onCreate runs.
 */
package com.example.zhm.dapp;

import android.app.Application;

import com.example.zhm.dapp.Util.SharedPreferencesUtil;
import com.example.zhm.dapp.Util.XHttp;

public class Dapp extends Application {

    private static Dapp instance;
    private static SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferencesUtil = new SharedPreferencesUtil(this);
        XHttp.newInstance(this);
    }

    public static Dapp getInstance() {
        return instance;
    }

    public static SharedPreferencesUtil getSharedPreferencesUtil() {
        return sharedPreferencesUtil;
    }
}
