package com.example.zhm.dapp.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhm.dapp.AppTestBase;
import com.example.zhm.dapp.Ayi_info.Assess_star;
import com.example.zhm.dapp.Ayi_info.Ayi_pluge;
import com.example.zhm.dapp.Ayi_info.Bean.Pluge_bean;
import com.example.zhm.dapp.Ayi_info.Pay_Rmb;
import com.example.zhm.dapp.MainActivity;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FindTest extends AppTestBase {

    private String employer;

    @Before
    public void login() throws Exception {
        employer = loggedInEmployer();
    }

    @Test
    public void eachKindListsItsHelpers() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.baomu, R.id.yuesao, R.id.yuersao, R.id.peihu, R.id.xiaoshigong};
        String[] paths = {"find-nurse", "find-maternity-matron", "find-child-care", "find-accompany",
                "hour-worker-agency-bill"};
        String[] kinds = {"保姆", "月嫂", "育儿嫂", "陪护", "钟点工"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            Demo demo = Robolectric.buildActivity(Demo.class, nextStarted()).setup().get();
            ListView list = demo.findViewById(R.id.listview);
            JSONArray found = ask(paths[i], "employer_id", employer, "over_night", i == 0 ? "白班" : "")
                    .getJSONArray("_data");
            List<String> wanted = new ArrayList<>();
            for (int j = 0; j < found.length(); j++) {
                wanted.add(found.getJSONObject(j).getString("name"));
            }
            waitFor(() -> list.getAdapter().getCount() == wanted.size());
            List<String> shown = new ArrayList<>();
            for (View row : rows(list)) {
                shown.add(text(row, R.id.name));
            }
            assertTrue(kinds[i], wanted.size() >= 2);
            assertEquals(kinds[i], wanted, shown);
        }
    }

    @Test
    public void emptyAnswerShowsEmptyPicture() throws Exception {
        Constant.work_city = "拉萨市";
        Demo demo = open("3");
        waitFor(() -> demo.findViewById(R.id.null_null).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) demo.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void tickedHelpersAreBooked() throws Exception {
        Demo demo = open("3");
        ListView list = shown(demo);
        Pluge_bean a = tick(list, 0);
        Pluge_bean b = tick(list, 1);
        assertTrue(((CheckBox) rows(list).get(0).findViewById(R.id.radio)).isChecked());
        demo.findViewById(R.id.pay_rmb).performClick();
        Intent started = nextStarted();
        assertEquals(Pay_Rmb.class.getName(), started.getComponent().getClassName());
        Pay_Rmb pay = Robolectric.buildActivity(Pay_Rmb.class, started).setup().get();
        View screen = pay.findViewById(android.R.id.content);
        String names = text(screen, R.id.all_name);
        assertTrue(names, names.contains(a.getName()) && names.contains(b.getName()));
        assertEquals("共2位阿姨", text(screen, R.id.ayi_num));
        double sum = Double.parseDouble(a.getPay()) + Double.parseDouble(b.getPay());
        assertEquals("￥" + sum, text(screen, R.id.all_pay));

        pay.findViewById(R.id.pay).performClick();
        waitFor(pay::isFinishing);
        assertEquals("预约成功", ShadowToast.getTextOfLatestToast());
        JSONArray bills = ask("query-appointment-maid", "employer_id", employer, "bill_type", "中介费")
                .getJSONArray("_data");
        assertEquals(1, bills.length());
        assertEquals(sum, bills.getJSONObject(0).getDouble("amount"), 0.001);
        List<String> maids = ids(bills.getJSONObject(0).getJSONArray("maids"), "maid_id");
        assertEquals(2, maids.size());
        assertEquals(new HashSet<>(Arrays.asList(a.getAyi_id(), b.getAyi_id())), new HashSet<>(maids));
    }

    @Test
    public void payingWithNothingTickedIsRefused() throws Exception {
        Demo demo = open("3");
        shown(demo);
        demo.findViewById(R.id.pay_rmb).performClick();
        assertEquals("请选择你满意的阿姨！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void swipeAndConfirmDeletesThatHelperOnly() throws Exception {
        Demo demo = open("5");
        ListView list = shown(demo);
        String first = tick(list, 0).getAyi_id();
        String second = tick(list, 1).getAyi_id();
        String third = item(list, 2).getAyi_id();
        list.setSelection(2);
        waitFor(() -> !list.isLayoutRequested());
        View row = list.getChildAt(2 - list.getFirstVisiblePosition());
        int y = row.getTop() + row.getHeight() / 2;
        swipe(list, MotionEvent.ACTION_DOWN, 300, y);
        swipe(list, MotionEvent.ACTION_MOVE, 100, y);
        swipe(list, MotionEvent.ACTION_UP, 100, y);
        assertTrue(row.getScrollX() > 0);
        row.findViewWithTag(0).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList(first, second), Demo.list_id);
        for (int i = 0; i < 3; i++) {
            assertFalse(third.equals(item(list, i).getAyi_id()));
        }
        List<String> found = ids(ask("find-accompany", "employer_id", employer).getJSONArray("_data"), "id");
        assertEquals(3, found.size());
        assertFalse(found.contains(third));
    }

    @Test
    public void profileListsCommentsAndTypeButtonsNarrowThem() throws Exception {
        Demo demo = open("5");
        Pluge_bean maid = item(shown(demo), 1);
        String work = "干活利索" + System.nanoTime();
        String meet = "见过一面" + System.nanoTime();
        comment(maid.getAyi_id(), "工作评价", "4", work);
        comment(maid.getAyi_id(), "一面之缘", "2", meet);
        Ayi_pluge profile = profile(demo, 1);
        assertEquals(maid.getName(), text(profile.findViewById(android.R.id.content), R.id.ayi_name));
        waitFor(() -> comments(profile).contains("|★★★★|工作评价|" + work + "|")
                && comments(profile).contains("|★★|一面之缘|" + meet + "|"));

        profile.findViewById(R.id.rb2).performClick();
        waitFor(() -> comments(profile).contains(work) && !comments(profile).contains(meet));
        for (View row : rows(profile.findViewById(R.id.pluge_list))) {
            assertEquals("工作评价", text(row, R.id.pluge_type));
        }

        profile.findViewById(R.id.rb4).performClick();
        waitFor(() -> profile.findViewById(R.id.null_null).getVisibility() == View.VISIBLE);
        assertEquals("", comments(profile));
    }

    @Test
    public void threeStarRatingIsSentAndShown() throws Exception {
        Demo demo = open("4");
        String maid = item(shown(demo), 0).getAyi_id();
        String words = "很细心" + System.nanoTime();
        profile(demo, 0).findViewById(R.id.send_pluge).performClick();
        Assess_star rate = Robolectric.buildActivity(Assess_star.class, nextStarted()).setup().get();
        rate.findViewById(R.id.jinse_three).performClick();
        ((EditText) rate.findViewById(R.id.content)).setText(words);
        rate.findViewById(R.id.success_pluge).performClick();
        waitFor(rate::isFinishing);

        JSONObject newest = ask("show-comment", "maid_id", maid).getJSONArray("_data").getJSONObject(0);
        assertEquals(words, newest.getString("comment"));
        assertEquals("3", newest.getString("star_count"));
        assertEquals("线上评价", newest.getString("comment_type"));
        Ayi_pluge profile = profile(demo, 0);
        waitFor(() -> comments(profile).contains("|★★★|线上评价|" + words + "|"));
    }

    private Demo open(String type) {
        Constant.type = type;
        return Robolectric.buildActivity(Demo.class).setup().get();
    }

    /** The helpers' list once the answer is in and its rows are laid out. */
    private static ListView shown(Demo demo) throws Exception {
        ListView list = demo.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter().getCount() > 2 && list.getChildCount() > 1);
        return list;
    }

    private static Pluge_bean item(ListView list, int position) {
        return (Pluge_bean) list.getItemAtPosition(position);
    }

    private static Pluge_bean tick(ListView list, int position) {
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(R.id.radio).performClick();
        return item(list, position);
    }

    private static void swipe(ListView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Ayi_pluge profile(Demo demo, int position) {
        ListView list = demo.findViewById(R.id.listview);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        return Robolectric.buildActivity(Ayi_pluge.class, nextStarted()).setup().get();
    }

    private void comment(String maid, String type, String stars, String words) throws Exception {
        ask("submit-comment", "maid_id", maid, "comment_type", type, "star_count", stars, "comment", words,
                "employer_id", employer);
    }

    /** The comment rows of the profile's list, each as '|' + texts(row). */
    private static String comments(Ayi_pluge profile) {
        StringBuilder sb = new StringBuilder();
        for (View row : rows(profile.findViewById(R.id.pluge_list))) {
            sb.append('|').append(texts(row));
        }
        return sb.toString();
    }

    private static List<String> ids(JSONArray rows, String key) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getString(key));
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
