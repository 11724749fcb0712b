/*
 * Shows an update prompt built from a SoftwareVersion and handles what the user chooses. The
 * constructor shows the dialog, fills in its views and sets the button handlers. "Update" starts
 * UpdateService with the download URL. For a forced update (update "true"), the dialog stays open
 * with a progress message; otherwise it closes. "Not now" and the back key both go through exit(),
 * which for a major update (isupdate "1") sends the app to the home screen and resets the update
 * flags.
 */
package com.example.zhm.dapp.Update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.zhm.dapp.Dapp;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;

import java.util.List;

public class UpdateDialog1 extends Dialog {
    private TextView tv_code,tv_size;
    /**
     * Static, so code outside the dialog can reach these views; each new dialog overwrites them,
     * and they refer to the most recently built one.
     */
    public static TextView tv_content;
    public static LinearLayout action;
    private SoftwareVersion softwareVersion;
    private Activity activity;
    private Context context;
    private Button  iv_gengxin,iv_zanbugengxin;
    private LinearLayout contents;
    public UpdateDialog1(Context context, Activity activity,SoftwareVersion softwareVersion) {
        super(context);
        this.context =context;
        this.activity=activity;
        this.softwareVersion=softwareVersion;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.updatedialog);
        // The dialog is shown before its width is set, so the width change is applied to a window
        // that already exists.
        show();
        //设置宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is the screen width minus 50 pixels, leaving a narrow margin; on a
        // 1080-pixel-wide display the dialog is 1030 pixels wide.
        lp.width = activity.getWindowManager().getDefaultDisplay().getWidth()-50;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(R.color.white1);
        setCancelable(true);
        tv_content = (TextView) findViewById(R.id.content);
        tv_code = (TextView) findViewById(R.id.app_code);
        tv_size =(TextView) findViewById(R.id.app_size);
        iv_gengxin =  (Button) findViewById(R.id.gengxin);
        iv_zanbugengxin = (Button) findViewById(R.id.zanbugengxin);
        action=(LinearLayout)findViewById(R.id.action);
        contents=(LinearLayout)findViewById(R.id.contents);
        List<FunctionEntity> stringList = softwareVersion.getFunctionEntities();
        LinearLayout.LayoutParams layparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each feature becomes its own TextView numbered from 1, so entries "a" and "b" appear as
        // "1.a" and "2.b". A null or empty list hides the whole container instead.
        if(stringList!=null&&stringList.size()>0){
            for(int i=0;i<stringList.size();i++){
                String content=stringList.get(i).getNew_fun();
                TextView contentss=new TextView(context);
                contentss.setText(i+1+"."+content);
                contentss.setTextColor(Color.parseColor("#454545"));
                contentss.setLayoutParams(layparams);
                contents.addView(contentss);
            }
        }else{
                contents.setVisibility(View.GONE);
        }

        if (softwareVersion.getIsupdate().equals("1")){
        }
        iv_gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("updatedialog","点击了");
                Intent i = new Intent(activity, UpdateService.class);
                i.putExtra("url", softwareVersion.getDownloadUrl());
                activity.startService(i);
                System.out.println("这个是什么"+softwareVersion.getDownloadUrl());
                // For a forced update, the dialog stays up and the feature list is replaced by the
                // progress text. The button row is hidden, so the user cannot dismiss it from
                // there while the download runs.
                if (softwareVersion.getUpdate().equals("true")) {
                    contents.removeAllViews();
                    contents.addView(tv_content);
                    tv_content.setText("正在更新...");
                    action.setVisibility(View.GONE);
                } else {
                    dismiss();

                }
            }
        });

        iv_zanbugengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateDialog1.this.exit();
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent through exit() so that a major update has the same outcome as pressing "Not
        // now". The key event is still passed to Dialog afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * 退出按钮执行动作
     */
    public void exit() {
        // Only a major update ("1") stores "0" under "gengxin", sends the user to the launcher as
        // a new task and clears Constant.UPDATE. Any other value just closes the dialog.
        if (softwareVersion.getIsupdate().equals("1")) {
            Dapp.getSharedPreferencesUtil().saveString("gengxin","0");
            dismiss();
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(startMain);
            Constant.UPDATE = 0;
        } else {
            dismiss();
        }
    }

}
