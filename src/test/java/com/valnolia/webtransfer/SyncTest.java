/*
 * Checks the start-up time sync: with a secret stored, the app asks a time server that AppTest
 * either serves or makes fail, stores the offset it gets, and shows a passcode on
 * UserInfoFragment. The expected codes are computed with PasscodeGenerator and AccountDb's signing
 * oracle over 30-second periods.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.database.AccountDb;
import com.valnolia.webtransfer.fragments.UserInfoFragment;
import com.valnolia.webtransfer.google.utils.PasscodeGenerator;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

public class SyncTest extends AppTest {

    private static final String SECRET = "JBFHX9CSUMMI2IFV";

    @Test
    public void theServersOffsetIsStoredAndThePinScreenShowsTheCodeForThatTime() throws Exception {
        store().storeSecret(SECRET);
        serveTime(120);
        long before = System.currentTimeMillis();
        MainActivity main = startMain();
        waitFor(() -> shownFragment(main) instanceof UserInfoFragment);
        long after = System.currentTimeMillis();

        // Any stored offset from 119 to 121 passes.
        assertEquals(120, store().restoreTimeOffset(), 1);
        // The offset counts in whole minutes: two.
        String shown = ((TextView) main.findViewById(R.id.tvUserCode)).getText().toString();
        // The 30-second period may roll over between before and after, for example from second
        // 29.9 to 30.1, so the code for either bound is accepted.
        assertTrue(shown, Arrays.asList(code(before + 120000), code(after + 120000)).contains(shown));
    }

    @Test
    public void whenTheServerIsDownTheDialogRetriesOrGoesOnToThePinScreen() throws Exception {
        store().storeSecret(SECRET);
        serveNoTime();
        MainActivity main = startMain();
        AlertDialog failed = shownDialog(null);
        assertEquals("Time request failed", shadowOf(failed).getTitle().toString());

        // The positive button retries and must raise a new failure dialog; the negative one gives
        // up and leaves the offset at 0.
        failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog failedAgain = shownDialog(failed);
        failedAgain.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        waitFor(() -> shownFragment(main) instanceof UserInfoFragment);
        assertEquals(0, store().restoreTimeOffset());
    }

    @Test
    public void aPinScreenOpenedAsAPeriodBeginsShowsThatPeriodsCode() throws Exception {
        store().storeSecret(SECRET);
        serveNoTime();
        MainActivity main = startMain();
        AlertDialog failed = shownDialog(null);
        // An earlier sync's offset that opens the screen at second 30, as a period begins.
        while (System.currentTimeMillis() % 1000 > 200) {
            Thread.sleep(5);
        }
        // These are the seconds that carry the clock to second 30 of a minute: at second 17, (90 -
        // 17) % 60 = 13; at second 45 the result is 45. It always lies between 0 and 59.
        long offset = (90 - System.currentTimeMillis() / 1000 % 60) % 60;
        store().storeTimeOffset(offset);

        failed.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shownFragment(main) instanceof UserInfoFragment);
        // Five 40 ms ticks give the screen about 200 ms of real time, with the looper drained each
        // time, before the code is read.
        for (int tick = 0; tick < 5; tick++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The offset is rounded to whole minutes: 13 s counts as 0, and 45 s counts as one minute.
        assertEquals(code(System.currentTimeMillis() + Math.round(offset / 60.0) * 60000),
                ((TextView) main.findViewById(R.id.tvUserCode)).getText().toString());
    }

    /**
     * Waits for a showing dialog other than previous; passing null accepts the first one.
     */
    private static AlertDialog shownDialog(AlertDialog previous) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != previous
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNotSame(previous, ShadowAlertDialog.getLatestAlertDialog());
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String code(long timeMillis) throws Exception {
        // The counter is the number of whole 30-second periods, so 90000 ms gives 3.
        return new PasscodeGenerator(AccountDb.getSigningOracle(SECRET), 6).generateResponseCode(timeMillis / 1000 / 30);
    }
}
