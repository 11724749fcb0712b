package com.example.zhm.dapp.Update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.example.zhm.dapp.AppTestBase;
import com.example.zhm.dapp.Ayi_info.Ayi_list;
import com.example.zhm.dapp.R;
import com.example.zhm.dapp.Shopping_Mall.ScalePageTransformer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PartsTest extends AppTestBase {

    @Test
    public void progressOverlayShowsAndGoes() throws Exception {
        Activity activity = Robolectric.buildActivity(Ayi_list.class).setup().get();
        YJKProgressBarView overlay = new YJKProgressBarView(activity);
        overlay.show();
        assertNotNull(activity.findViewById(R.id.ProgressBar_hicdma));
        overlay.dismiss();
        waitFor(() -> activity.findViewById(R.id.ProgressBar_hicdma) == null);
    }

    @Test
    public void pageScaleFollowsPosition() {
        View page = new View(Robolectric.buildActivity(Ayi_list.class).setup().get());
        ScalePageTransformer transformer = new ScalePageTransformer();
        transformer.transformPage(page, 0);
        assertEquals(ScalePageTransformer.MAX_SCALE, page.getScaleX(), 1e-6);
        transformer.transformPage(page, -0.5f);
        assertEquals((ScalePageTransformer.MIN_SCALE + ScalePageTransformer.MAX_SCALE) / 2, page.getScaleY(), 1e-6);
        transformer.transformPage(page, 2);
        assertEquals(ScalePageTransformer.MIN_SCALE, page.getScaleX(), 1e-6);
    }
}
