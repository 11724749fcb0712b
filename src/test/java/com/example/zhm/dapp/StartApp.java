package com.example.zhm.dapp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The host's part of starting the app (not a test; left out of the default run): the base class starts the
 * FYCenter stand-in on 127.0.0.1, then this launches MainActivity as Android would and prints what it shows.
 * Run: mvn -B -ntp -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        System.out.println("FYCenter stand-in: " + System.getProperty("fycenter.url"));
        Activity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        settle();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        System.out.println(texts(main.getWindow().getDecorView()));
        Intent next = nextStarted();
        if (next != null) {
            Activity opened = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("== " + opened.getClass().getSimpleName() + " (opened on start) ==");
            System.out.println(texts(opened.getWindow().getDecorView()));
        }
    }
}
