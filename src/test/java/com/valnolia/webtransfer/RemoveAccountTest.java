/*
 * Walks the removal flow from MainActivity's menu into SettingsActivity. Cancelling the dialog
 * keeps the secret and the screen. Confirming clears the secret to an empty string and finishes
 * settings, and MainActivity then returns to the read-QR screen.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.activities.SettingsActivity;
import com.valnolia.webtransfer.fragments.AutheticFragment;
import com.valnolia.webtransfer.fragments.UserInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RemoveAccountTest extends AppTest {

    @Test
    public void onlyTheConfirmedRemovalClearsTheSecretAndShowsTheReadQrScreen() throws Exception {
        store().storeSecret("JBFHX9CSUMMI2IFV");
        // A reachable time server lets MainActivity get past syncing to UserInfoFragment.
        serveTime(0);
        MainActivity main = startMain();
        waitFor(() -> shownFragment(main) instanceof UserInfoFragment);
        shadowOf(main).clickMenuItem(R.id.menu_main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric only records started intents, so the test starts the settings activity
        // itself.
        SettingsActivity settings = start(SettingsActivity.class, intent);
        View remove = settings.findViewById(R.id.btnReMoveAccount);

        remove.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("JBFHX9CSUMMI2IFV", store().restoreSecret());
        assertFalse(settings.isFinishing());

        remove.performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", store().restoreSecret());
        assertTrue(settings.isFinishing());

        // Passes settings' result to MainActivity as the framework would when it returns.
        shadowOf(main).receiveResult(intent, shadowOf(settings).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownFragment(main) instanceof AutheticFragment);
    }

    private static void answer(int button) {
        // Takes the dialog the remove button just showed, presses one button and idles the looper
        // so the click is handled before checking that the dialog closed.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
