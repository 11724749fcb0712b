/*
 * Checks login and registration against the local FYCenter server. A right password saves the
 * employer id and phone and starts MainActivity, and a wrong one shows the server's message as a
 * toast. Empty fields are refused without an answer being awaited, and registering through
 * Register_next leads back to Login. A phone that is already registered cannot be registered again
 * with a new password. Every test uses a fresh phone from newPhone, so accounts from other tests
 * do not interfere.
 */
package com.example.zhm.dapp.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.example.zhm.dapp.AppTestBase;
import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.MainActivity;
import com.example.zhm.dapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {

    private Login login(String phone, String pwd) {
        // setup takes Login through create, start and resume. The activity is returned so callers
        // can wait on it finishing.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesEmployerAndOpensHome() throws Exception {
        String phone = newPhone();
        // The account is created directly on the server, so only the login path runs through the
        // app.
        String id = ask("regist", "phone", phone, "name", "张三", "pwd", "pw1").getJSONObject("_data").getString("employer_id");
        Login login = login(phone, "pw1");
        // The login answer arrives asynchronously on the main looper, and finishing the activity
        // is the signal that it was handled.
        waitFor(login::isFinishing);
        assertEquals(id, Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        assertEquals(phone, Dapp.getSharedPreferencesUtil().getPreferenceMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordOrEmptyFieldIsRefused() throws Exception {
        String phone = newPhone();
        ask("regist", "phone", phone, "name", "张三", "pwd", "pw1");
        Login login = login(phone, "wrong");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The expected toast is whatever the server answers for the same wrong login, taken from
        // _msg rather than written into the test.
        assertEquals(ask("login", "phone", phone, "pwd", "wrong").getString("_msg"), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(Dapp.getSharedPreferencesUtil().getPreferenceM_id());

        // Clearing toasts makes sure the next assertion sees a toast from the empty-password
        // attempt.
        ShadowToast.reset();
        login(phone, "");
        // No waitFor is used here, because the refusal toast must appear during the click itself.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // Neither login attempt in this test may start another activity.
        assertNull(nextStarted());
    }

    @Test
    public void registeredPhoneLogsIn() throws Exception {
        String phone = newPhone();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        login.findViewById(R.id.register).performClick();
        // Register_next is built from the intent the register button started, so the phone typed
        // on Login reaches it.
        Register_next register = Robolectric.buildActivity(Register_next.class, nextStarted()).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText("李四");
        ((EditText) register.findViewById(R.id.possword)).setText("pw2");
        register.findViewById(R.id.register).performClick();
        waitFor(register::isFinishing);
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());

        // login(phone, "pw2") runs once, when the method reference is created; waitFor then polls
        // that one activity.
        waitFor(login(phone, "pw2")::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void phoneAlreadyRegisteredIsRefused() throws Exception {
        String phone = newPhone();
        ask("regist", "phone", phone, "name", "张三", "pwd", "pw1");
        // The phone is saved in preferences, where Register_next expects it when the Login screen
        // is skipped.
        Dapp.getSharedPreferencesUtil().savePreferencesPhone_yes(phone);
        Register_next register = Robolectric.buildActivity(Register_next.class).setup().get();
        ((EditText) register.findViewById(R.id.name)).setText("李四");
        ((EditText) register.findViewById(R.id.possword)).setText("pw2");
        register.findViewById(R.id.register).performClick();
        // Nothing should follow the refused registration, so the test only lets pending answers
        // arrive.
        settle();
        assertFalse(register.isFinishing());
        assertNull(nextStarted());
        // Logging in with the second password must still answer _no 1003.
        assertEquals(1003, ask("login", "phone", phone, "pwd", "pw2").getInt("_no"));
    }
}
