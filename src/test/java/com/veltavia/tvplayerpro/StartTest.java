/*
 * Checks what FirstActivity does with the settings reply. It seeds the channel store, fills
 * Config, sets up push with the served id, and decides between the update dialog and MainActivity.
 * It also shows a toast and stays put when the reply cannot be fetched or read. Each start()
 * serves a changed copy of stubs/settings.json, so a case changes only the keys it puts or
 * removes.
 */
package com.veltavia.tvplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.veltavia.tvplayerpro.Util.Config;
import com.veltavia.tvplayerpro.View.FirstActivity;
import com.veltavia.tvplayerpro.View.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void startSeedsChannelsReadsSettingsAndOpensMain() throws Exception {
        FirstActivity first = start(settings -> settings.put("loading_time", 2));

        // Nothing was saved before this start, so FirstActivity writes an empty array.
        assertEquals("[]", first.getSharedPreferences("json", Context.MODE_PRIVATE).getString("data", null));
        assertEquals(0, Config.dataArray.length());
        // loading_time is given in seconds and kept in milliseconds: 2 becomes 2000.
        assertEquals(2000, Config.loadingTime);
        assertEquals("https://www.example.com/privacy-policy", Config.privacyPolicy);
        assertTrue(next(first).get() instanceof MainActivity);
    }

    @Test
    public void pushIsSetUpWithTheServersOnesignalId() throws Exception {
        start(settings -> settings.getJSONObject("onesignal").put("onesignal_id", "push-42"));

        // The first OneSignal log line carries the id taken from onesignal.onesignal_id.
        assertEquals("app id push-42", ShadowLog.getLogsForTag("OneSignal").get(0).msg);
    }

    @Test
    public void updateDialogOnlyForAStrictlyHigherVersionAndItsButtonOpensTheStore() throws Exception {
        // 1.3 opens MainActivity while 1.4 and 1.10 show the dialog, so versions are compared part
        // by part. Read as a decimal, 1.10 would be 1.1 and fall below 1.3.
        FirstActivity first = start(settings -> settings.getJSONObject("update")
                .put("status", "true").put("version", "1.4").put("app_id", "org.example.tv"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(first).peekNextStartedActivity());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The store link is built from update.app_id, and FirstActivity finishes after starting
        // it.
        Intent store = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=org.example.tv", store.getDataString());
        assertTrue(first.isFinishing());

        first = start(settings -> settings.getJSONObject("update").put("status", "true").put("version", "1.10"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(first).peekNextStartedActivity());

        first = start(settings -> settings.getJSONObject("update").put("status", "true").put("version", "1.3"));
        assertTrue(next(first).get() instanceof MainActivity);
        // With status false even 9.0 is ignored, and no dialog is created at all.
        first = start(settings -> settings.getJSONObject("update").put("status", "false").put("version", "9.0"));
        assertTrue(next(first).get() instanceof MainActivity);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void unreachableServerOrBrokenReplyToastsAndStays() throws Exception {
        // launch() without start() runs no server, so the request to host_url cannot connect.
        FirstActivity first = launch();
        assertEquals("check your internet connection and try again!", ShadowToast.getTextOfLatestToast());
        // A null result means no screen was started.
        assertNull(next(first));

        // Removing the update object is enough for the app to treat the reply as broken.
        first = start(settings -> settings.remove("update"));
        assertEquals("Something Wrong!", ShadowToast.getTextOfLatestToast());
        assertNull(next(first));
    }
}
