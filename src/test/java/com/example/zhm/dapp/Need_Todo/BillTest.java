package com.example.zhm.dapp.Need_Todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhm.dapp.AppTestBase;
import com.example.zhm.dapp.Ayi_info.Assess_star;
import com.example.zhm.dapp.Ayi_info.Look_Face;
import com.example.zhm.dapp.MainActivity;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BillTest extends AppTestBase {

    private String employer;

    /** Books maids 1 and 2 (王秀英 5500, 李桂兰 4800) on a new bill of a new employer. */
    private JSONObject booked() throws Exception {
        employer = loggedInEmployer();
        return ask("agency-bill", "employer_id", employer, "maid_id", "1,2").getJSONObject("_data");
    }

    private JSONObject met() throws Exception {
        JSONObject bill = booked();
        ask("meet-maid", "employer_id", employer, "bill_id", bill.getString("bill_id"),
                "meet_date", "2024-05-01", "meet_time", "10:00");
        return bill;
    }

    private void move(String path, JSONObject bill, String maid) throws Exception {
        String billId = bill.getString("bill_id");
        assertEquals(1000, ask(path, "employer_id", employer, "bill_id", billId, "maid_id", maid).getInt("_no"));
    }

    private JSONArray query(String path) throws Exception {
        return ask(path, "employer_id", employer).getJSONArray("_data");
    }

    /** Opens the home screen on the given tab (0 for the first one). */
    private static MainActivity home(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (tab != 0) {
            main.findViewById(tab).performClick();
            idle();
        }
        return main;
    }

    private static View page(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    private static ListView list(MainActivity main) {
        return ((PullToRefreshListView) page(main).findViewById(R.id.pay_list)).getRefreshableView();
    }

    private static List<View> rows(MainActivity main, int n) throws Exception {
        waitFor(() -> rows(list(main)).size() == n);
        return rows(list(main));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bookedBillIsListedAndMet() throws Exception {
        JSONObject bill = booked();
        String time = query("query-appointment-maid").getJSONObject(0).getString("time");
        View row = rows(home(0), 1).get(0);
        assertEquals("10300", text(row, R.id.pay_rmb));
        assertEquals("预约2位保姆", text(row, R.id.type_num));
        assertEquals(time, text(row, R.id.time));
        assertEquals("[王秀英, 李桂兰]", text(row, R.id.all_name));

        row.findViewById(R.id.escort).performClick();
        Intent intent = nextStarted();
        assertEquals(Look_Face.class.getName(), intent.getComponent().getClassName());
        assertEquals(bill.getString("bill_id"), Constant.dingdan_id);
        Look_Face face = Robolectric.buildActivity(Look_Face.class, intent).setup().get();
        assertEquals("[王秀英, 李桂兰]", ((TextView) face.findViewById(R.id.all_name)).getText().toString());

        ((EditText) face.findViewById(R.id.meet_time)).setText("10:00");
        face.findViewById(R.id.success).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(face.isFinishing());
        assertEquals(0, query("query-to-be-hire-maid").length());

        ((EditText) face.findViewById(R.id.meet_date)).setText("2024-05-01");
        face.findViewById(R.id.success).performClick();
        waitFor(face::isFinishing);
        assertEquals("约见成功", ShadowToast.getTextOfLatestToast());
        JSONArray meeting = query("query-to-be-hire-maid");
        assertEquals(2, meeting.length());
        assertEquals("2024-05-01", meeting.getJSONObject(1).getString("meet_date"));
        assertEquals("10:00", meeting.getJSONObject(1).getString("meet_time"));
        assertEquals(0, query("query-appointment-maid").length());
    }

    @Test
    public void metHelperIsHiredAndCanBeAssessed() throws Exception {
        met();
        MainActivity main = home(R.id.rb_pluge);
        List<View> rows = rows(main, 2);
        View first = rows.get(0);
        assertEquals("王秀英", text(first, R.id.name));
        assertEquals("2024-05-01    10:00", text(first, R.id.time));
        assertEquals("聘用", text(first, R.id.use_ayi));

        first.findViewById(R.id.use_ayi).performClick();
        waitFor(() -> text(first, R.id.use_ayi).equals("已聘用"));
        assertEquals("恭喜您聘用成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已聘用", text(rows(list(main)).get(0), R.id.use_ayi));
        JSONArray hired = query("query-hired-maid");
        assertEquals(1, hired.length());
        assertEquals("1", hired.getJSONObject(0).getString("mail_id"));

        rows.get(1).findViewById(R.id.pluge_ayi).performClick();
        assertEquals(Assess_star.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", Constant.ayi_id);
    }

    @Test
    public void hiredHelperIsDismissedAndLeavesTheList() throws Exception {
        JSONObject bill = met();
        move("hire-maid", bill, "1");
        move("hire-maid", bill, "2");
        MainActivity main = home(R.id.rb_main);
        View first = rows(main, 2).get(0);
        assertEquals("王秀英", text(first, R.id.name));
        assertEquals("保姆", text(first, R.id.work_type));

        first.findViewById(R.id.use_ayi).performClick();
        View left = rows(main, 1).get(0);
        assertEquals("李桂兰", text(left, R.id.name));
        assertEquals("解聘成功", ShadowToast.getTextOfLatestToast());
        JSONArray hired = query("query-hired-maid");
        assertEquals(1, hired.length());
        assertEquals("2", hired.getJSONObject(0).getString("mail_id"));
    }

    @Test
    public void billWithNoHelperWaitingIsCompleted() throws Exception {
        JSONObject bill = met();
        move("hire-maid", bill, "1");
        move("hire-maid", bill, "2");
        move("dismiss-maid", bill, "2");
        ask("agency-bill", "employer_id", employer, "maid_id", "3");
        View row = rows(home(R.id.rb_alread), 1).get(0);
        assertEquals(bill.getString("no"), text(row, R.id.no));
        assertEquals("中介费", text(row, R.id.goods_info));
        assertEquals("￥10300", text(row, R.id.amount));
        assertEquals("[王秀英, 李桂兰]", text(row, R.id.name));
    }

    @Test
    public void employerWithNothingSeesTheEmptyPicture() throws Exception {
        loggedInEmployer();
        MainActivity main = home(0);
        for (int tab : new int[] {R.id.rb_todo, R.id.rb_pluge, R.id.rb_main, R.id.rb_alread}) {
            main.findViewById(tab).performClick();
            idle();
            View page = page(main);
            waitFor(() -> page.findViewById(R.id.null_null).getVisibility() == View.VISIBLE);
            assertTrue(rows(list(main)).isEmpty());
        }
    }

    @Test
    public void pageMadeOutOfSightLoadsWhenShown() throws Exception {
        loggedInEmployer();
        MainActivity main = home(0);
        for (Fragment page : new Fragment[] {new Need_Todo_list(), new Need_Pluge_list(), new Need_Main(),
                new Need_Alread_list()}) {
            page.setUserVisibleHint(false);
            main.getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commitNow();
            page.setUserVisibleHint(true);
            waitFor(() -> page.getView().findViewById(R.id.null_null).getVisibility() == View.VISIBLE);
        }
    }
}
