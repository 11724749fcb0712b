/*
 * Tests MainActivity's start-up checks and buttons. Without a saved employer it starts Login. With
 * one, its buttons set Constant fields and open the search and address screens. A server reporting
 * a newer version makes it show UpdateDialog1, whose button starts UpdateService, which downloads
 * a file and starts an install intent. With no active network it shows an AlertDialog. The version
 * tests restart the shared server with another version and restore "1.0" in finally, so later
 * tests see an unchanged server.
 */
package com.example.zhm.dapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.example.zhm.dapp.Ayi_info.Adress_Change;
import com.example.zhm.dapp.Main.Login;
import com.example.zhm.dapp.Update.UpdateDialog1;
import com.example.zhm.dapp.Update.UpdateService;
import com.example.zhm.dapp.Util.Constant;
import com.example.zhm.dapp.demo.Demo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import fycenter.FYCenter;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    /** Restarts the stand-in on the same port as a server whose current version is the given one. */
    private static void serverVersion(String version) {
        // The port is kept because fycenter.url was set once and still points at it. Reassigning
        // server means the next restart stops the new instance.
        int port = server.port();
        server.stop();
        server = FYCenter.start(port, version, "0");
    }

    @Test
    public void firstStartOpensLogin() {
        // No employer is saved here, and the app is expected to send the user to Login.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(Login.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buttonsOpenSearchAndAddresses() throws Exception {
        loggedInEmployer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.yuesao).performClick();
        // The yuesao button must set Constant.type to "3" before Demo opens.
        assertEquals("3", Constant.type);
        assertEquals(Demo.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.service_address).performClick();
        // service_address sets address_type to "1", the pick mode that AddressTest checks.
        // my_address sets it back to "".
        assertEquals("1", Constant.address_type);
        assertEquals(Adress_Change.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.my_address).performClick();
        assertEquals("", Constant.address_type);
    }

    @Test
    public void newerServerVersionShowsUpdateDialogAndSameVersionDoesNot() throws Exception {
        loggedInEmployer();
        Robolectric.buildActivity(MainActivity.class).setup();
        // At the same version nothing should appear, so the test settles and then expects no
        // dialog at all.
        settle();
        assertNull(ShadowDialog.getLatestDialog());
        serverVersion("2.0");
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog1);
        } finally {
            serverVersion("1.0");
        }
    }

    @Test
    public void updateDownloadsTheFileAndHandsItToTheInstaller() throws Exception {
        loggedInEmployer();
        serverVersion("2.0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog1);
            ShadowDialog.getLatestDialog().findViewById(R.id.gengxin).performClick();
            // The gengxin button in the dialog must have started UpdateService. That intent is
            // then used to build the service, so it sees the same extras.
            Intent service = shadowOf(main).getNextStartedService();
            assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
            // The service is driven by hand through create and one startCommand, with flags 0 and
            // start id 1.
            Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
            Intent install = null;
            // Polling uses peekNextStartedActivity, which leaves the intent queued. The sleep
            // comes before idle so the download thread can make progress.
            for (long end = System.currentTimeMillis() + 10000; install == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(20);
                idle();
                install = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            }
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            // The install intent must carry the APK MIME type.
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file at the intent's data path must match, byte for byte, the file
            // the server serves from stubs/fycenter/apk, a path relative to the working directory.
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/fycenter/apk/feiyong.apk")),
                    Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            serverVersion("1.0");
        }
    }

    @Test
    public void noNetworkShowsNetUnusedDialog() throws Exception {
        loggedInEmployer();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is the no-network case this test checks.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only part of the title is checked, with contains.
        assertTrue(shadowOf((AlertDialog) dialog).getTitle().toString().contains("网络不可用"));
    }
}
