/*
 * Drives the settings screen through Robolectric: each test opens it from the main screen's menu,
 * then checks the language spinner, the saved language preference, the up arrow and the list of
 * link rows. Views and started intents are read only after the main looper has run, since spinner
 * callbacks and clicks take effect through it.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.activities.SettingsActivity;

import org.junit.Test;

public class SettingsTest extends AppTest {

    /**
     * Clicking the main menu item makes MainActivity fire an intent, and that same intent is
     * handed to AppTest's start, so the settings screen is built from exactly what the app sent.
     */
    private SettingsActivity openSettings() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_main);
        return start(SettingsActivity.class, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theLanguageSwitchesToRussianAndBackAndTheUpArrowCloses() {
        SettingsActivity settings = openSettings();
        Spinner spinner = (Spinner) settings.findViewById(R.id.spinner);
        TextView title = (TextView) settings.findViewById(R.id.tvSettingsTitle);
        TextView info = (TextView) settings.findViewById(R.id.tvInfoContent);

        // In this spinner, position 1 is Russian and position 0 is English; idling the main looper
        // lets the pending selection callback run before the texts and the preference are read.
        spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Настройки", title.getText().toString());
        assertTrue(info.getText().toString().endsWith("Видеоинструкция"));
        assertEquals("ru", settings.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE).getString("Language", null));

        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Settings", title.getText().toString());
        assertTrue(info.getText().toString().endsWith("Usage instruction (video)"));

        // android.R.id.home is the up arrow's id, and pressing it must finish the activity.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void eachLinkRowOpensItsCompanyAddress() {
        SettingsActivity settings = openSettings();
        ListView links = (ListView) settings.findViewById(R.id.lvLinks);
        assertEquals(6, links.getAdapter().getCount());
        // A fresh row is built with no recycled view; its text shows only the site, while clicking
        // it must open the longer company address.
        View row = links.getAdapter().getView(2, null, links);
        assertEquals("http://www.vk.com", ((TextView) row.findViewById(R.id.tvLink)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imIcons)).getDrawable());

        links.performItemClick(row, 2, 2);

        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.vk.com/examplecompany", intent.getDataString());
    }
}
