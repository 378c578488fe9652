/*
 * Checks the first screen when nothing is stored: with no secret, MainActivity shows
 * AutheticFragment with its read-QR prompt and circle label.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.fragments.AutheticFragment;

import org.junit.Test;

public class MainActivityTest extends AppTest {

    @Test
    public void withNoSecretTheAppStartsOnTheReadQrScreen() {
        MainActivity main = startMain();
        // Runs work posted to the main looper during start, such as the fragment transaction,
        // before checking.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shownFragment(main) instanceof AutheticFragment);
        assertEquals("Read the QR code of your account",
                ((TextView) main.findViewById(R.id.tvReadQRCode)).getText().toString());
        assertEquals("Tap here", ((TextView) main.findViewById(R.id.tvCircleLabel)).getText().toString());
    }
}
