// Stand-in for Umeng analytics' MobclickAgent: only what this app calls; not the real library.
// It does nothing: no analytics service is rebuilt and no data is collected or sent.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
