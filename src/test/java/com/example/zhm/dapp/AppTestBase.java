/*
 * Base for the Robolectric tests. It starts a local FYCenter server once per JVM unless
 * fycenter.url is already set, and publishes the server's URL in that property, which ask also
 * reads. Before each test the static Constant fields are cleared. The helpers make unique phone
 * numbers, query the server, register a logged-in employer, run the main looper until asynchronous
 * answers arrive, and read the text of views and list rows. The StrongResponder shadow replaces
 * loopj's ResponderHandler so the app's response handler stays strongly referenced.
 */
package com.example.zhm.dapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import com.loopj.android.http.AsyncHttpResponseHandler;

import fycenter.FYCenter;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Starts one FYCenter stand-in for the whole run, points the app at it, and helps the tests wait for answers. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestBase.StrongResponder.class)
public abstract class AppTestBase {

    /**
     * loopj 1.4.4 holds the app's response handler only weakly: a GC before the main looper runs drops the answer.
     * The tests keep it strongly, so that an answer depends on the app's code and not on when the GC runs.
     */
    @Implements(className = "com.loopj.android.http.AsyncHttpResponseHandler$ResponderHandler", isInAndroidSdk = false)
    public static class StrongResponder {
        /**
         * The response handler is held in an ordinary field for the whole life of the shadowed
         * handler.
         */
        private Object responder;

        @Implementation
        protected void __constructor__(AsyncHttpResponseHandler responder) {
            // This replaces the real constructor and only stores the handler.
            this.responder = responder;
        }

        @Implementation
        protected void handleMessage(Message msg) {
            // Each message is forwarded by reflection to the handler's own handleMessage(Message),
            // which is how results reach the app's callbacks on the main looper.
            ReflectionHelpers.callInstanceMethod(responder, "handleMessage", ClassParameter.from(Message.class, msg));
        }
    }

    /**
     * This stays null when fycenter.url was set from outside. MainActivityTest's serverVersion
     * reassigns it whenever it restarts the server.
     */
    protected static FYCenter server;
    private static final AtomicInteger phones = new AtomicInteger();

    static {
        if (System.getProperty("fycenter.url") == null) {
            // The version is "1.0", the same one MainActivityTest restores after each version
            // test.
            server = FYCenter.start(0, "1.0", "0");
            System.setProperty("fycenter.url", server.url());
        }
    }

    @Before
    public void resetConstants() {
        // Constant fields are static and outlive a single test. Each test therefore starts from
        // empty strings, which AddressTest relies on when it asserts work_province is still "".
        com.example.zhm.dapp.Util.Constant.work_province = "";
        com.example.zhm.dapp.Util.Constant.work_city = "";
        com.example.zhm.dapp.Util.Constant.work_area = "";
        com.example.zhm.dapp.Util.Constant.address_type = "";
        com.example.zhm.dapp.Util.Constant.pluge_type = "";
    }

    protected static String newPhone() {
        // This is microseconds plus a counter, kept modulo 100000000 and padded to 8 digits. A
        // value of 123 gives "13900000123". The counter keeps two calls in the same microsecond
        // apart.
        return "139" + String.format("%08d", (System.nanoTime() / 1000 + phones.incrementAndGet()) % 100000000L);
    }

    /** Asks the stand-in directly, as the app's URLs do, for setting up and checking state. */
    protected static JSONObject ask(String path, String... keyValues) throws Exception {
        StringBuilder query = new StringBuilder();
        // Arguments are key, value pairs, so their count must be even. The first pair gets '?' and
        // the rest get '&'. Only values are URL-encoded as UTF-8.
        for (int i = 0; i < keyValues.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(keyValues[i]).append('=')
                    .append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        try (InputStream in = new URL(System.getProperty("fycenter.url") + "/" + path + query).openStream()) {
            // The whole reply is read and parsed as one JSON object, and the stream is closed
            // afterwards.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Registers a new employer on the stand-in and saves it as the logged-in one. */
    protected static String loggedInEmployer() throws Exception {
        String phone = newPhone();
        // The name is "雇主" plus the last four digits of the phone, and the id is read from
        // _data.employer_id of the reply.
        String id = ask("regist", "phone", phone, "name", "雇主" + phone.substring(7), "pwd", "123456")
                .getJSONObject("_data").getString("employer_id");
        Dapp.getSharedPreferencesUtil().savePreferencesM_id(id);
        return id;
    }

    protected static void idle() {
        // This runs every task already queued on the main looper, which is where answers to the
        // app's requests are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers come back on it) or ten seconds pass. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // The looper is run before each check, so answers already posted count before the
            // first test of the condition.
            idle();
            if (condition.call()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition that holds at the
            // last moment still passes.
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            // The pause gives request threads time to post their answers.
            Thread.sleep(20);
        }
    }

    /** Lets answers that should not change anything come back, then runs the looper. */
    protected static void settle() throws Exception {
        // This is about half a second of looper runs with no condition, for cases where the test
        // expects that nothing happens.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    protected static Intent nextStarted() {
        // Each call takes the next started intent off the queue, and returns null when there is
        // none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of all TextViews under a view, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are GONE or INVISIBLE are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // This also catches TextView subclasses such as EditText and Button. A row with a name
            // and a phone yields "name|phone|".
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** The rows of a list as its adapter builds them. */
    protected static List<View> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // One level of wrapping is removed, for example SwipeMenuListView's MenuAdapter, so the
        // rows are the caller's own views without menu buttons.
        if (adapter instanceof WrapperListAdapter) {
            adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
        }
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Passing null as convertView builds a fresh view for every position, independent of
            // what is on screen.
            rows.add(adapter.getView(i, null, list));
        }
        return rows;
    }
}
