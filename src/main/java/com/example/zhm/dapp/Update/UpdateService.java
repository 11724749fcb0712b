/*
 * Started service that downloads an installer from the url extra on a worker thread, writes it to
 * one fixed file and then launches the package installer on it. Progress and failure text go to
 * UpdateDialog1's static text view, and on failure its action view is made visible again. That
 * dialog must therefore exist before this service starts. Every UI change is posted to a
 * main-looper handler, and the service stops itself after either outcome.
 */
package com.example.zhm.dapp.Update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import com.example.zhm.dapp.Util.SdUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本并交给安装程序
 */
public class UpdateService extends Service {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent.getStringExtra("url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url);
            }
        }).start();
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, so
        // onStartCommand never receives a null intent from a restart.
        return START_NOT_STICKY;
    }

    private void download(String url) {
        // External storage is used only when it is present and SdUtil reports more than 10 free;
        // otherwise the app's internal files directory holds the download.
        File dir = SdUtil.ExitSdCard() && SdUtil.getSdFreeSize() > 10
                ? Environment.getExternalStorageDirectory() : getFilesDir();
        // The same file name is reused, so each download overwrites the previous one.
        final File file = new File(dir, "feiyong.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                // getContentLength returns -1 when the size is unknown, and progress is then
                // skipped. For example, 4096 of 8192 bytes shows 50%. done * 100 is computed in
                // long, so large files do not overflow.
                if (total > 0) {
                    showText("正在更新 " + (done * 100 / total) + "%");
                }
            }
            out.close();
            in.close();
            // Both streams are closed before the install intent is posted, so the installer reads
            // a complete file.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    // NEW_TASK is required because a Service has no activity task to start into.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(install);
                    stopSelf();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showText("更新失败，请稍后重试");
            // Showing UpdateDialog1.action again lets the user retry after a failed download.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    UpdateDialog1.action.setVisibility(View.VISIBLE);
                    stopSelf();
                }
            });
        }
    }

    private void showText(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                UpdateDialog1.tv_content.setText(text);
            }
        });
    }
}
