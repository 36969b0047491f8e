/*
 * Scans a QR code from the camera preview and returns its text. onCreate sets up the CameraManager
 * and a MultiFormatReader limited to QR codes with UTF-8 text, whose result-point callback is
 * given the viewfinder. The camera opens only once the preview surface exists: onResume opens it
 * at once when hasSurface is set, and otherwise waits for surfaceCreated. Frames are handled one
 * by one, each either ending the scan with a result or requesting the next frame. onPause closes
 * the driver.
 */
package com.brarevik.yimi.patient.util.camerabarcode.qr_codescan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.brarevik.yimi.patient.R;
import com.brarevik.yimi.patient.util.camerabarcode.camera.CameraManager;
import com.brarevik.yimi.patient.util.camerabarcode.view.ViewfinderView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import unnamed.ViewfinderResultCallback;

/**
 * 二维码扫描：解码相机预览帧，成功后以 RESULT_OK 返回，extra "qrcode" 为扫描结果
 */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback, CameraManager.FrameCallback {
    private ViewfinderView viewfinderView;
    private CameraManager cameraManager;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed; onResume reads it to choose between
     * opening the camera now and waiting for the surface.
     */
    private boolean hasSurface;
    /**
     * One reader is reused for every frame; its hints are set once in onCreate and it is reset
     * after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        cameraManager = new CameraManager(getApplication());

        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ViewfinderResultCallback(viewfinderView));
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // Registering the callback leads to surfaceCreated, which opens the camera.
            surfaceHolder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Closing before super.onPause frees the camera each time the activity leaves the
        // foreground; onResume opens it again.
        cameraManager.closeDriver();
        super.onPause();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // On IOException a toast is shown and the activity finishes without setResult, so the
            // caller gets RESULT_CANCELED.
            cameraManager.openDriver(surfaceHolder);
        } catch (IOException e) {
            Toast.makeText(this, getString(R.string.scan_camera_failed), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        viewfinderView.drawViewfinder();
        // Preview must be running before the first frame is requested; after that, a new frame is
        // requested only after a failed decode.
        cameraManager.startPreview(this);
        cameraManager.requestFrame();
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        // Uses the whole frame as the luminance source, with crop offset 0,0, full width and
        // height, and no horizontal mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState keeps the hints set in onCreate, whereas decode(image) would reset
            // them.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result);
        } catch (ReaderException e) {
            // No code was found in this frame, so the next one is requested.
            cameraManager.requestFrame();
        } finally {
            // Runs on both paths so per-decode state doesn't carry over to the next frame.
            reader.reset();
        }
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(Result result) {
        String text = result.getText();
        // Empty decoded text counts as a failure: a toast is shown and scanning continues.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, getString(R.string.scan_failed), Toast.LENGTH_SHORT).show();
            cameraManager.requestFrame();
            return;
        }
        Intent resultIntent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the scanned text from the extra named qrcode.
        bundle.putString("qrcode", text);
        resultIntent.putExtras(bundle);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for one surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for a new surface instead of opening the camera on a
        // destroyed one.
        hasSurface = false;
    }
}
