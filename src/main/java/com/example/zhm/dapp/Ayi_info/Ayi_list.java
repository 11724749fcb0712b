package com.example.zhm.dapp.Ayi_info;

import android.app.Activity;
import android.os.Bundle;

import com.example.zhm.dapp.R;

/**
 * Activity that only shows the tjayi_pingjia layout, the same one Ayi_pluge uses, with nothing
 * bound.
 */
public class Ayi_list extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjayi_pingjia);
    }
}
