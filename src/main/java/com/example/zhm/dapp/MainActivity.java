/*
 * Home screen that routes every button through one onClick. Service buttons store a type code in
 * Constant.type and open Demo. The two address buttons set Constant.address_type before opening
 * Adress_Change. The tab buttons swap a fresh fragment into R.id.content. On create it opens Login
 * when no employer id is stored, shows the first tab and starts an update check on a background
 * thread; netExceptionCallback reruns that same check.
 */
package com.example.zhm.dapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.example.zhm.dapp.Ayi_info.Adress_Change;
import com.example.zhm.dapp.Main.Login;
import com.example.zhm.dapp.Need_Todo.Need_Alread_list;
import com.example.zhm.dapp.Need_Todo.Need_Main;
import com.example.zhm.dapp.Need_Todo.Need_Pluge_list;
import com.example.zhm.dapp.Need_Todo.Need_Todo_list;
import com.example.zhm.dapp.Update.BackShellService;
import com.example.zhm.dapp.Update.NetExceptionCallBack;
import com.example.zhm.dapp.Update.SoftwareVersion;
import com.example.zhm.dapp.Update.UpdateDialog1;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.demo.Demo;

import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener, NetExceptionCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Login is opened on top without returning, so the rest of setup, including the update
        // check, still runs behind it.
        if (Tools.isEmpty(Dapp.getSharedPreferencesUtil().getPreferenceM_id())) {
            startActivity(new Intent(this, Login.class));
        }
        // Every id here must exist in activity_main, because the loop calls setOnClickListener on
        // each findViewById result.
        int[] ids = {R.id.baomu, R.id.yuesao, R.id.yuersao, R.id.peihu, R.id.xiaoshigong,
                R.id.service_address, R.id.my_address, R.id.rb_todo, R.id.rb_pluge, R.id.rb_main, R.id.rb_alread};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(new Need_Todo_list());
        checkUpdate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baomu:
                // The strings passed to findAyi are stored unchanged in Constant.type; this screen
                // attaches no meaning to them.
                findAyi("1");
                break;
            case R.id.yuesao:
                findAyi("3");
                break;
            case R.id.yuersao:
                findAyi("4");
                break;
            case R.id.peihu:
                findAyi("5");
                break;
            case R.id.xiaoshigong:
                findAyi("6");
                break;
            case R.id.service_address:
                // No intent extra is added, so the address mode ("1" here, an empty string for
                // my_address) travels only through the static Constant.address_type.
                Constant.address_type = "1";
                startActivity(new Intent(this, Adress_Change.class));
                break;
            case R.id.my_address:
                Constant.address_type = "";
                startActivity(new Intent(this, Adress_Change.class));
                break;
            case R.id.rb_todo:
                showTab(new Need_Todo_list());
                break;
            case R.id.rb_pluge:
                showTab(new Need_Pluge_list());
                break;
            case R.id.rb_main:
                showTab(new Need_Main());
                break;
            case R.id.rb_alread:
                showTab(new Need_Alread_list());
                break;
            default:
                break;
        }
    }

    private void findAyi(String type) {
        Constant.type = type;
        startActivity(new Intent(this, Demo.class));
    }

    /**
     * replace drops whatever fragment was in R.id.content, so each tab click builds its fragment
     * anew and any earlier tab state is lost.
     */
    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }

    //检查更新
    private void checkUpdate() {
        // The version lookup runs off the main thread, and its result is handed back with
        // runOnUiThread so the dialog is created on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<SoftwareVersion> list = new BackShellService().getSoftwareVersion(null, null,
                        MainActivity.this, MainActivity.this, Tools.getVersionName());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A dialog appears only when a list came back and its first entry's update
                        // flag is the text "true".
                        if (list != null && "true".equals(list.get(0).getUpdate())) {
                            new UpdateDialog1(MainActivity.this, MainActivity.this, list.get(0));
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void netExceptionCallback(int error) {
        // Retry calls checkUpdate again, which starts a new thread each time.
        checkUpdate();
    }
}
