/*
 * Static helpers shared by the screens: a null-or-zero-length string check, and a short toast
 * shown through the Dapp instance so no Context is needed. A third helper returns the installed
 * version name, falling back to an empty string if the package lookup fails.
 */
package com.example.zhm.dapp;

import android.content.pm.PackageManager;
import android.widget.Toast;

public class Tools {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static void toast(String msg) {
        Toast.makeText(Dapp.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取当前版本名
     */
    public static String getVersionName() {
        try {
            return Dapp.getInstance().getPackageManager()
                    .getPackageInfo(Dapp.getInstance().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
