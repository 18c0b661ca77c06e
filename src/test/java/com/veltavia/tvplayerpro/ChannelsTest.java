/*
 * Covers the saved channel list end to end: showing rows, adding through AddActivity, input
 * checks, editing and deleting through the long-press dialog, and the privacy policy menu.
 * Channels live as one JSON array under the key data in the preferences file json. openMain writes
 * that array before the app starts, and saved() reads it back after each change. The JSON
 * constants are written exactly as the app stores them, so a saved array can be compared with a
 * plain string concatenation of them.
 */
package com.veltavia.tvplayerpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.veltavia.tvplayerpro.View.AddActivity;
import com.veltavia.tvplayerpro.View.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ChannelsTest extends AppTestBase {

    private static final String NEWS = "{\"title\":\"News\",\"url\":\"http://127.0.0.1:9/news/live.m3u8\"}";
    private static final String MUSIC = "{\"title\":\"Music\",\"url\":\"http://127.0.0.1:9/music/live.m3u8\"}";
    private static final String SPORT = "{\"title\":\"Sport\",\"url\":\"http://127.0.0.1:9/sport/live.m3u8\"}";

    /**
     * org.json writes each slash in a URL as \/, so undoing that lets the constants above match
     * text for text. A missing key gives null and a NullPointerException; openMain always writes
     * the key first.
     */
    private static String saved() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("json", Context.MODE_PRIVATE)
                .getString("data", null).replace("\\/", "/");
    }

    /**
     * Asks the adapter for a new row view at the position rather than reading the ListView's
     * children, so the result does not depend on which rows have been laid out.
     */
    private static String row(ListView list, int position, int line) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(line)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling lets posted work such as the toast and finish run. The activity is returned so
     * callers can check isFinishing, which the tests expect to be true only when the input was
     * accepted.
     */
    private static AddActivity fill(ActivityController<AddActivity> add, String title, String url) {
        ((EditText) add.get().findViewById(R.id.edtTitle)).setText(title);
        ((EditText) add.get().findViewById(R.id.edtLien)).setText(url);
        add.get().findViewById(R.id.saveBtn).performClick();
        idle();
        return add.get();
    }

    /**
     * Calls the listener directly with a null view and the position as the id too, then presses a
     * button of the AlertDialog it opened. In these tests the positive button edits and the
     * negative button deletes.
     */
    private static void longPress(ListView list, int position, int button) {
        list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void listShowsEachChannelsTitleAndUrl() throws Exception {
        MainActivity main = openMain(settings -> { }, NEWS, MUSIC).get();
        ListView list = main.findViewById(R.id.dataListView);

        // A non-null action bar shows the toolbar was installed as the support action bar.
        assertNotNull(main.getSupportActionBar());
        assertEquals(2, list.getCount());
        assertEquals("Music", row(list, 1, R.id.text1));
        assertEquals("http://127.0.0.1:9/music/live.m3u8", row(list, 1, R.id.text2));
    }

    @Test
    public void addAppendsTheChannelToTheListAndKeepsItAcrossStarts() throws Exception {
        ActivityController<MainActivity> main = openMain(settings -> { }, NEWS);
        main.get().findViewById(R.id.addBtn).performClick();
        // A valid entry finishes AddActivity. pause().resume() brings MainActivity back to the
        // front, where its list must then show the new row.
        assertTrue(fill(next(main.get()), "Sport", "http://127.0.0.1:9/sport/live.m3u8").isFinishing());
        main.pause().resume();

        ListView list = main.get().findViewById(R.id.dataListView);
        assertEquals(2, list.getCount());
        assertEquals("Sport", row(list, 1, R.id.text1));
        // The new channel is appended after News at the end of the stored array.
        assertEquals("[" + NEWS + "," + SPORT + "]", saved());

        // A full restart through FirstActivity keeps the stored array instead of reseeding it, so
        // the added row is still read back.
        list = next(start(settings -> { })).get().findViewById(R.id.dataListView);
        assertEquals("http://127.0.0.1:9/sport/live.m3u8", row(list, 1, R.id.text2));
    }

    @Test
    public void addRefusesAnEmptyTitleOrAShortUrlAndBackSavesNothing() throws Exception {
        MainActivity main = openMain(settings -> { }).get();
        main.findViewById(R.id.addBtn).performClick();
        ActivityController<AddActivity> add = next(main);

        // The empty title is rejected with its own message, and AddActivity stays open.
        assertFalse(fill(add, "", "http://127.0.0.1:9/sport/live.m3u8").isFinishing());
        assertEquals("Please Enter Title", ShadowToast.getTextOfLatestToast());
        // With a title present, this short address is still rejected as an invalid URL.
        assertFalse(fill(add, "Sport", "http://short.tv/1").isFinishing());
        assertEquals("Please Enter Valid Url", ShadowToast.getTextOfLatestToast());

        // backBtn closes the screen without saving. The preferences keep the "[]" that openMain
        // built from zero channels, because joining no strings inside brackets gives [].
        add.get().findViewById(R.id.backBtn).performClick();
        assertTrue(add.get().isFinishing());
        assertEquals("[]", saved());
    }

    @Test
    public void editReplacesTheChannelAtItsPosition() throws Exception {
        ActivityController<MainActivity> main = openMain(settings -> { }, NEWS, MUSIC);
        // The positive button on row 1 opens AddActivity filled in with that channel, so saving
        // replaces Music rather than appending.
        longPress(main.get().findViewById(R.id.dataListView), 1, DialogInterface.BUTTON_POSITIVE);
        ActivityController<AddActivity> add = next(main.get());
        assertEquals("Music", ((EditText) add.get().findViewById(R.id.edtTitle)).getText().toString());

        fill(add, "Sport", "http://127.0.0.1:9/sport/live.m3u8");
        main.pause().resume();
        ListView list = main.get().findViewById(R.id.dataListView);
        // The count stays at 2, which shows the row was replaced and not added.
        assertEquals(2, list.getCount());
        assertEquals("News", row(list, 0, R.id.text1));
        assertEquals("Sport", row(list, 1, R.id.text1));
        assertEquals("[" + NEWS + "," + SPORT + "]", saved());
    }

    @Test
    public void deleteRemovesTheChannelFromListAndPreferences() throws Exception {
        MainActivity main = openMain(settings -> { }, NEWS, MUSIC, SPORT).get();
        ListView list = main.findViewById(R.id.dataListView);
        // Deleting needs no new screen or resume: the same list updates at once, and Sport moves
        // from position 2 to 1.
        longPress(list, 1, DialogInterface.BUTTON_NEGATIVE);

        assertEquals(2, list.getCount());
        assertEquals("Sport", row(list, 1, R.id.text1));
        assertEquals("[" + NEWS + "," + SPORT + "]", saved());
    }

    @Test
    public void privacyPolicyMenuOpensItsPageInADialog() throws Exception {
        MainActivity main = openMain(settings -> { }).get();
        // Runs posted work so the toolbar's menu exists before it is queried.
        idle();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.privacy_policy, 0));

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // androidx.appcompat.R.id.custom is the container AlertDialog uses for a view set on it,
        // and the WebView is its first child.
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // This is the same address StartTest finds in Config.privacyPolicy, so the page comes from
        // the served settings.
        assertEquals("https://www.example.com/privacy-policy", shadowOf(page).getLastLoadedUrl());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }
}
