/*
 * Tests the address screens against the server: adding an address through Adress_add and the
 * Add_Address picker, editing an existing one, picking a work place when Constant.address_type is
 * "1", and refusing incomplete forms. Addresses are seeded directly with ask. listed waits for the
 * adapter count and then joins the visible TextView texts of each row built by the unwrapped
 * adapter. Results between activities are passed by hand with receiveResult, and each started
 * activity is built from the intent nextStarted returns.
 */
package com.example.zhm.dapp.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zhm.dapp.AppTestBase;
import com.example.zhm.dapp.Ayi_info.Adress_Change;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTestBase {

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    /** Waits for the address list to hold n rows and gives their texts. */
    private static String listed(Activity a, int n) throws Exception {
        // The count reaches n only once the app's query answer has been delivered on the looper.
        waitFor(() -> list(a).getAdapter().getCount() == n);
        StringBuilder sb = new StringBuilder();
        for (View row : rows(list(a))) {
            sb.append(texts(row)).append('\n');
        }
        return sb.toString();
    }

    private static void click(Activity a, int position) {
        ListView list = list(a);
        // A freshly built row view is passed along with the position, which is also used as the
        // id, so the list does not need to be laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static JSONArray addresses(String employer) throws Exception {
        // The server's _data array lists the employer's addresses, and the edit test reads the
        // first one.
        return ask("query-address", "employer_id", employer).getJSONArray("_data");
    }

    private static void addAddress(String employer, String area, String detail, String man, String phone)
            throws Exception {
        // Province and city are always 广东省 and 深圳市; only area, detail, contact and phone vary.
        ask("add-address", "employer_id", employer, "address_province", "广东省", "address_city", "深圳市",
                "address_area", area, "address_detail", detail, "link_man", man, "link_phone", phone);
    }

    @Test
    public void addedAddressIsListedOnReturn() throws Exception {
        loggedInEmployer();
        ActivityController<Adress_Change> controller = Robolectric.buildActivity(Adress_Change.class).setup();
        Adress_Change change = controller.get();
        change.findViewById(R.id.add_adress).performClick();
        // The add button must switch address_manger to "add" before Adress_add starts.
        assertEquals("add", Constant.address_manger);
        Adress_add add = Robolectric.buildActivity(Adress_add.class, nextStarted()).setup().get();

        add.findViewById(R.id.address_change).performClick();
        // The picker's request intent is kept, because receiveResult needs it to route the result
        // back to add.
        Intent pickIntent = nextStarted();
        Add_Address pick = Robolectric.buildActivity(Add_Address.class, pickIntent).setup().get();
        fill(pick, R.id.province, "广东省");
        fill(pick, R.id.city, "深圳市");
        fill(pick, R.id.area, "南山区");
        fill(pick, R.id.detail, "科技园");
        pick.findViewById(R.id.success).performClick();
        assertTrue(pick.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // The picked parts are shown as one string: province, city, area and detail joined.
        assertEquals("广东省深圳市南山区科技园", text(add, R.id.adress));

        fill(add, R.id.name, "李四");
        fill(add, R.id.phone, "13800000001");
        fill(add, R.id.localtion, "科技园1栋");
        add.findViewById(R.id.success).performClick();
        waitFor(add::isFinishing);
        assertEquals("恭喜您添加成功", ShadowToast.getTextOfLatestToast());

        // Returning to the list is simulated by pause then resume, after which one row is
        // expected.
        controller.pause().resume();
        // The address line ends with the detail typed into localtion ("科技园1栋"), not the picker's
        // "科技园".
        assertEquals("李四|13800000001|广东省深圳市南山区科技园1栋|\n", listed(change, 1));
    }

    @Test
    public void editedAddressIsListedWithTheChange() throws Exception {
        String employer = loggedInEmployer();
        addAddress(employer, "南山区", "科技园1栋", "李四", "13800000001");
        Adress_Change change = Robolectric.buildActivity(Adress_Change.class).setup().get();
        listed(change, 1);
        click(change, 0);
        assertTrue(change.isFinishing());
        // Tapping a row outside pick mode finishes the list and leaves that address's server id in
        // the static Adress_Change.address_id.
        assertEquals(addresses(employer).getJSONObject(0).getString("address_id"), Adress_Change.address_id);

        // The edit form must open already filled from the tapped address.
        Adress_add edit = Robolectric.buildActivity(Adress_add.class, nextStarted()).setup().get();
        assertEquals("李四", text(edit, R.id.name));
        assertEquals("13800000001", text(edit, R.id.phone));
        assertEquals("科技园1栋", text(edit, R.id.localtion));
        fill(edit, R.id.name, "王五");
        fill(edit, R.id.phone, "13800000002");
        edit.findViewById(R.id.success).performClick();
        waitFor(edit::isFinishing);
        assertEquals("恭喜您更新成功", ShadowToast.getTextOfLatestToast());

        Intent reopened = nextStarted();
        // After the update the app starts a new Adress_Change, which must list the changed contact
        // with the same address.
        assertEquals(Adress_Change.class.getName(), reopened.getComponent().getClassName());
        Adress_Change again = Robolectric.buildActivity(Adress_Change.class, reopened).setup().get();
        assertEquals("王五|13800000002|广东省深圳市南山区科技园1栋|\n", listed(again, 1));
    }

    @Test
    public void pickModeSetsTheWorkPlace() throws Exception {
        String employer = loggedInEmployer();
        addAddress(employer, "南山区", "科技园1栋", "李四", "13800000001");
        addAddress(employer, "福田区", "华强北2号", "王五", "13800000002");
        // This is set before the activity is created so the list opens in pick mode.
        Constant.address_type = "1";
        Adress_Change change = Robolectric.buildActivity(Adress_Change.class).setup().get();
        listed(change, 2);
        // Position 1 is the second seeded address, 福田区. Its parts must land in the work fields,
        // and its detail in localtion.
        click(change, 1);
        assertTrue(change.isFinishing());
        assertEquals("广东省", Constant.work_province);
        assertEquals("深圳市", Constant.work_city);
        assertEquals("福田区", Constant.work_area);
        assertEquals("华强北2号", Constant.localtion);
        assertNull(nextStarted());
    }

    @Test
    public void incompleteAddressesAreRefusedAndNothingSent() throws Exception {
        String employer = loggedInEmployer();
        // The add mode is set by hand because Adress_Change is not opened here.
        Constant.address_manger = "add";

        Add_Address pick = Robolectric.buildActivity(Add_Address.class).setup().get();
        fill(pick, R.id.province, "广东省");
        fill(pick, R.id.area, "南山区");
        // City and detail are left empty, so the picker must refuse without returning a place.
        pick.findViewById(R.id.success).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        assertEquals("", Constant.work_province);

        Adress_add add = Robolectric.buildActivity(Adress_add.class).setup().get();
        fill(add, R.id.name, "李四");
        fill(add, R.id.phone, "13800000001");
        add.findViewById(R.id.success).performClick();
        // Toasts are not reset between the two forms, so 2 counts the picker's refusal and this
        // one.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        add.findViewById(R.id.address_change).performClick();
        Intent place = new Intent().putExtra("work_province", "广东省").putExtra("work_city", "深圳市")
                .putExtra("work_area", "南山区").putExtra("adress_info", "");
        shadowOf(add).receiveResult(nextStarted(), Activity.RESULT_OK, place);
        fill(add, R.id.name, "");
        add.findViewById(R.id.success).performClick();
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        settle();
        // After letting any stray answers arrive, the server must hold no address for this
        // employer.
        assertEquals(0, addresses(employer).length());
    }
}
