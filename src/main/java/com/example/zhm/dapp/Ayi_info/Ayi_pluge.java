/*
 * Profile screen for one worker, filled from the static Demo fields plus Constant.work_type and
 * Constant.uploads. Two image toggles switch between the intro panel and the review area. The send
 * button opens Assess_star with Constant.pluge_type set, and four radio buttons each swap a new
 * All_pluge into R.id.content. The tabs differ only in the Constant.pluge_type value set just
 * before the fragment is created. So pluge_type is shared state between this screen, All_pluge and
 * Assess_star, which sends it as comment_type.
 */
package com.example.zhm.dapp.Ayi_info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.zhm.dapp.Ayi_info.Pluge_type.All_pluge;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.demo.Demo;
import com.lidroid.xutils.BitmapUtils;

public class Ayi_pluge extends FragmentActivity {
    private RadioGroup rb;
    private FragmentTransaction ft;
    private FragmentManager fm;
    private RadioButton rb1, rb2, rb3, rb4;
    private TextView info_first, info_second, info_three;
    private TextView ayi_name, ayi_info;
    private ImageView ayi_photo;
    private TextView year, congye_year, now_address, hujidizhi, xingzuo;
    private TextView send_pluge, click_type;
    private ImageView type_change, type_change1;
    private RelativeLayout vg, pluge_change;
    private LinearLayout vg_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjayi_pingjia);
        init();
    }

    private void init() {
        info_first = (TextView) findViewById(R.id.info_first);
        info_second = (TextView) findViewById(R.id.info_second);
        info_three = (TextView) findViewById(R.id.info_three);
        // Labels join fixed Chinese prefixes with the Demo values as they are, so a null Demo
        // field would print as "null".
        info_first.setText("现居住北京市北京市" + Demo.now_address);
        info_second.setText("从业" + Constant.work_type + "工作" + Demo.year + "年");
        info_three.setText("五星" + Constant.work_type);
        ayi_info = (TextView) findViewById(R.id.ayi_info);
        ayi_info.setText(Demo.nianling + "岁    " + Demo.xingzuo + "    " + Demo.now_address);

        year = (TextView) findViewById(R.id.year);
        congye_year = (TextView) findViewById(R.id.congye_year);
        now_address = (TextView) findViewById(R.id.now_address);
        hujidizhi = (TextView) findViewById(R.id.hujidizhi);
        xingzuo = (TextView) findViewById(R.id.xingzuo);

        year.setText(Demo.nianling + "岁");
        congye_year.setText("从业" + Demo.year + "年");
        now_address.setText("现居住北京市北京市" + Demo.now_address);
        hujidizhi.setText("北京市北京市" + Demo.now_address);
        xingzuo.setText(Demo.xingzuo);

        ayi_name = (TextView) findViewById(R.id.ayi_name);
        ayi_photo = (ImageView) findViewById(R.id.ayi_photo);
        ayi_name.setText(Demo.name);

        BitmapUtils bitmapUtils = new BitmapUtils(getBaseContext());
        // The photo URL is Constant.uploads with Demo.url appended, and BitmapUtils loads it into
        // ayi_photo.
        bitmapUtils.display(ayi_photo, Constant.uploads + Demo.url);
        // Reset before the first All_pluge is built, so the initial content matches the rb1 tab.
        Constant.pluge_type = "";

        send_pluge = (TextView) findViewById(R.id.send_pluge);
        send_pluge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sets the comment type that Assess_star will send. After returning, pluge_type
                // still holds this value until another tab is tapped.
                Constant.pluge_type = "线上评价";
                Intent intent = new Intent(Ayi_pluge.this, Assess_star.class);
                startActivity(intent);

            }
        });
        type_change1 = (ImageView) findViewById(R.id.type_change1);
        pluge_change = (RelativeLayout) findViewById(R.id.pluge_change);
        vg_content = (LinearLayout) findViewById(R.id.vg_content);
        type_change = (ImageView) findViewById(R.id.type_change);
        click_type = (TextView) findViewById(R.id.click_type);
        // The two toggles mirror each other: each hides itself, shows the other, and flips
        // vg_content and pluge_change in opposite directions, so only one panel is visible at a
        // time.
        type_change.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vg_content.setVisibility(View.VISIBLE);
                click_type.setText("查看评价");
                type_change.setVisibility(View.GONE);
                type_change1.setVisibility(View.VISIBLE);
                pluge_change.setVisibility(View.GONE);
            }
        });
        type_change1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                vg_content.setVisibility(View.GONE);
                click_type.setText("查看介绍");
                type_change1.setVisibility(View.GONE);
                type_change.setVisibility(View.VISIBLE);
                pluge_change.setVisibility(View.VISIBLE);
            }
        });

        // Shows the unfiltered tab first; fm and ft stay in fields so the tab listeners can reuse
        // the manager.
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        All_pluge all_pluge = new All_pluge();
        ft.replace(R.id.content, all_pluge);
        ft.commit();
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constant.pluge_type = "";
                // A FragmentTransaction can be committed only once, so each tab starts a new one
                // instead of reusing the committed ft.
                ft = fm.beginTransaction();
                ft.replace(R.id.content, new All_pluge());
                ft.commit();
            }
        });
        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter value for each tab: rb1 "", rb2 "工作评价", rb3 "一面之缘", rb4 "线上评价", which
                // is also the value the send button uses.
                Constant.pluge_type = "工作评价";
                ft = fm.beginTransaction();
                ft.replace(R.id.content, new All_pluge());
                ft.commit();
            }
        });
        rb3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constant.pluge_type = "一面之缘";
                ft = fm.beginTransaction();
                ft.replace(R.id.content, new All_pluge());
                ft.commit();
            }
        });
        rb4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Constant.pluge_type = "线上评价";
                ft = fm.beginTransaction();
                ft.replace(R.id.content, new All_pluge());
                ft.commit();

            }
        });
    }

}
