package com.example.zhm.dapp.Main;

import static org.junit.Assert.assertEquals;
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
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.pwd)).setText(pwd);
        login.findViewById(R.id.login).performClick();
        return login;
    }

    @Test
    public void rightPasswordSavesEmployerAndOpensHome() throws Exception {
        String phone = newPhone();
        String id = ask("regist", "phone", phone, "name", "张三", "pwd", "pw1").getJSONObject("_data").getString("employer_id");
        Login login = login(phone, "pw1");
        waitFor(login::isFinishing);
        assertEquals(id, Dapp.getSharedPreferencesUtil().getPreferenceM_id());
        assertEquals(phone, Dapp.getSharedPreferencesUtil().getPreferenceMobile());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
