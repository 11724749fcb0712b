// Stand-in for xUtils 2's BitmapUtils: only what this app calls; not the real library.
// No caching: each display() fetches and decodes the image again.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public BitmapUtils(Context context) {
    }

    /** Loads url in the background and sets it on view; on any failure the view is left as it was. */
    public void display(ImageView view, String url) {
        if (view == null || url == null) return;
        HttpUtils.POOL.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                int code = conn.getResponseCode();
                if (code < 200 || code >= 300) return;
                byte[] data = HttpUtils.readAll(conn.getInputStream());
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp != null) MAIN.post(() -> view.setImageBitmap(bmp));
            } catch (Exception ignored) {
                // failures are ignored: the view keeps what it had
            } finally {
                if (conn != null) conn.disconnect();
            }
        });
    }
}
