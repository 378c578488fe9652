/*
 * Drives a scan end to end. Tapping the circle starts QRScanActivity, and a fake surface and a
 * synthetic camera frame carry a real QR image through ScannerView before the result goes back to
 * MainActivity. A valid account URI is stored and, with the time server answering, leads to
 * UserInfoFragment. A code that gives no signer shows a toast and clears any stored secret.
 */
package com.valnolia.webtransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valnolia.webtransfer.activities.MainActivity;
import com.valnolia.webtransfer.activities.QRScanActivity;
import com.valnolia.webtransfer.fragments.UserInfoFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import eu.branebex.zxscan.ScannerView;

public class ScanTest extends AppTest {

    @Test
    public void aScannedAccountIsStoredAndTheClockSyncs() throws Exception {
        serveTime(0);
        MainActivity main = startMain();

        scan(main, "wbtotpauth://totp/user@example.com?secret=JBFHX9CSUMMI2IFV");

        assertEquals("JBFHX9CSUMMI2IFV", store().restoreSecret());
        waitFor(() -> shownFragment(main) instanceof UserInfoFragment);
    }

    @Test
    public void aCodeThatGivesNoSignerIsRefusedAndClearsTheSecret() throws Exception {
        MainActivity main = startMain();
        // A non-account URL and a secret of "01", whose characters are outside base32, must both
        // fail; no time server is needed.
        for (String code : new String[]{"https://example.com/", "wbtotpauth://totp/user@example.com?secret=01"}) {
            // Storing a secret before each scan shows that the failure clears it, not merely that
            // nothing was written.
            store().storeSecret("JBFHX9CSUMMI2IFV");
            ShadowToast.reset();

            scan(main, code);

            // The code is the failure message, naming which input failed.
            assertEquals(code, "Invalid QR code", ShadowToast.getTextOfLatestToast());
            assertEquals(code, "", store().restoreSecret());
        }
    }

    /**
     * Taps the circle, shows the scanner a camera frame that holds the code and hands its result
     * back to MainActivity.
     */
    private void scan(MainActivity main, String code) throws Exception {
        main.findViewById(R.id.btn_start_scan).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        QRScanActivity scanActivity = start(QRScanActivity.class, intent);
        ScannerView scanner = (ScannerView) scanActivity.findViewById(R.id.scanner);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) scanner.getChildAt(0)).getFakeSurfaceHolder();
        // Robolectric doesn't create the surface itself. Calling the callbacks on a copy of the
        // list gives ScannerView its surface and starts the preview.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        // The camera is private to ScannerView, so reflection fetches the instance the shadow must
        // drive.
        Field cameraField = ScannerView.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(scanner);

        // Delivers one frame to onPreviewFrame, which decodes it, calls QRScanActivity.onScan and
        // finishes the activity.
        shadowOf(camera).invokePreviewCallback(frame(camera.getParameters().getPreviewSize(), code));

        assertTrue(scanActivity.isFinishing());
        shadowOf(main).receiveResult(intent, shadowOf(scanActivity).getResultCode(), shadowOf(scanActivity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An NV21 preview frame whose luminance shows the QR code on white.
     */
    private static byte[] frame(Camera.Size size, String code) throws Exception {
        // Makes a square as tall as the frame, drawn in the frame's left part.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height);
        // NV21 holds width*height luminance bytes plus half as many colour bytes, so a 640 by 480
        // preview needs 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                if (matrix.get(x, y)) {
                    // Only the luminance plane is drawn. With a width of 640, the module at (3, 2)
                    // turns byte 2*640+3 = 1283 black.
                    frame[y * size.width + x] = 0;
                }
            }
        }
        return frame;
    }
}
