/*
 * Camera-preview widget that decodes QR codes with ZXing. The camera and the preview surface
 * arrive in either order, and whichever comes second starts the preview. Frames are requested one
 * at a time through a one-shot callback: a frame that fails to decode asks for the next one, and a
 * success goes to the listener and stops further requests. Subclasses only supply the layout.
 */
package eu.branebex.zxscan;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * Shows the camera preview in the layout that getScannerLayoutResource() names, whose first view
 * is the preview's SurfaceView, and decodes the preview frames as QR codes until one is read.
 */
public abstract class ScannerView extends FrameLayout
        implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface OnScanListener {
        void onScan(String text);
    }

    private final QRCodeReader reader = new QRCodeReader();
    private SurfaceView preview;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed; a preview can only be shown while it
     * holds.
     */
    private boolean surfaceReady;
    private OnScanListener listener;

    public ScannerView(Context context) {
        super(context);
        init();
    }

    public ScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ScannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Called during construction, before the subclass's own fields are set, so
        // getScannerLayoutResource must not depend on them.
        inflate(getContext(), getScannerLayoutResource(), this);
        // Relies on the preview SurfaceView being the layout's first child; any other view there
        // makes the cast throw.
        preview = (SurfaceView) getChildAt(0);
        preview.getHolder().addCallback(this);
    }

    protected abstract int getScannerLayoutResource();

    public void setOnScanListener(OnScanListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the back camera; the preview starts once the surface exists.
     */
    public void startCamera() {
        // Camera.open() with no argument opens the first back-facing camera and returns null when
        // the device has none.
        camera = Camera.open();
        startPreview();
    }

    public void stopCamera() {
        if (camera != null) {
            // Clearing the callback first stops frames arriving for a camera that is being
            // released. Nulling the field makes a second stop call do nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            camera.setPreviewDisplay(preview.getHolder());
        } catch (IOException e) {
            Log.e("ScannerView", "No preview display", e);
            return;
        }
        // Asks for one frame only; onPreviewFrame re-arms the callback when that frame holds no
        // code.
        camera.setOneShotPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            // The camera stays open, so a later surfaceCreated resumes the preview without
            // reopening it.
            camera.stopPreview();
        }
    }

    /**
     * Frames come one at a time: a frame with no readable code asks for the next one.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // PlanarYUVLuminanceSource reads the first width*height bytes, the luminance plane of an
        // NV21 frame, over the whole frame with no crop or mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
                size.height, 0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // With no listener the decoded text is dropped, and because the callback isn't
            // re-armed, scanning stops.
            if (listener != null) {
                listener.onScan(text);
            }
        } catch (ReaderException e) {
            camera.setOneShotPreviewCallback(this);
        }
    }
}
