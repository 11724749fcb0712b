/*
 * Builds the two network error dialogs, each with a title, a message and a single retry button.
 * Both public methods go through createDialog, which passes its error constant back to the given
 * callback when retry is pressed.
 */
package com.example.zhm.dapp.Update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 网络异常提示
 */
public class NetExceptionUtils {
    /** 网络不可用 */
    public static final int NET_UNUSED = 1;
    /** 网络连接超时 */
    public static final int NET_OUTTIME = 2;

    public static void createNetUnused(Context context, NetExceptionCallBack callBack) {
        createDialog(context, "网络不可用", "请检查网络设置后重试", NET_UNUSED, callBack);
    }

    public static void createNetOuttimeDialog(Context context, NetExceptionCallBack callBack) {
        createDialog(context, "网络连接超时", "与服务器通讯超时，请稍后重试", NET_OUTTIME, callBack);
    }

    /**
     * setCancelable(false) leaves retry as the only way to close the dialog. The callback receives
     * NET_UNUSED or NET_OUTTIME, so one handler can tell the two cases apart. callBack must be
     * non-null.
     */
    private static void createDialog(Context context, String title, String message, final int error,
                                     final NetExceptionCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("重试", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.netExceptionCallback(error);
                    }
                })
                .show();
    }
}
