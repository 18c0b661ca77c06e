package com.veltavia.tvplayerpro;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.veltavia.tvplayerpro.Model.ChannelModel;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README): serves stubs/settings.json from the settings server stand-in,
 * launches the launcher activity under Robolectric, and prints the screen the app reached. It
 * asserts nothing, and its name keeps it out of mvn test's default run.
 */
public class AppLauncher extends AppTestBase {

    @Test
    public void printScreenReached() throws Exception {
        Activity top = start(SETTINGS);
        StringBuilder screen = new StringBuilder("\nScreen: " + top.getClass().getSimpleName());
        ActivityController<Activity> next = next(top);
        if (next != null) {
            top = next.get();
            screen.append(" -> ").append(top.getClass().getSimpleName());
        }
        ListView list = top.findViewById(R.id.dataListView);
        if (list != null) {
            screen.append("\nChannels: ").append(list.getCount());
            for (int i = 0; i < list.getCount(); i++) {
                ChannelModel channel = (ChannelModel) list.getItemAtPosition(i);
                screen.append("\n  ").append(channel.getTitle()).append("  ").append(channel.getUrl());
            }
        }
        if (ShadowToast.getLatestToast() != null)
            screen.append("\nToast: ").append(ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null) {
            TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
            TextView message = dialog.findViewById(android.R.id.message);
            screen.append("\nDialog: ").append(title.getText()).append(" / ").append(message.getText());
        }
        System.out.println(screen.append('\n'));
    }
}
