/*
 * Stand-in for the scanner's camera driver (the ZXing Android camera code that the app shipped,
 * which no package registry serves). The camera is a device and this host has none: openDriver
 * always fails, so no preview frame ever reaches the decoder.
 */
package com.brarevik.yimi.patient.util.camerabarcode.camera;

import android.content.Context;
import android.view.SurfaceHolder;

import java.io.IOException;

public class CameraManager {
    /** Receives one preview frame (YUV NV21) of the given size. */
    public interface FrameCallback {
        void onFrame(byte[] data, int width, int height);
    }

    private FrameCallback callback;

    public CameraManager(Context context) {
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        throw new IOException("no camera");
    }

    public void startPreview(FrameCallback callback) {
        this.callback = callback;
    }

    /** Asks for the next preview frame; with no camera none comes. */
    public void requestFrame() {
    }

    public void closeDriver() {
        callback = null;
    }
}
