/*
 * Draws the scan overlay. A translucent mask covers everything outside a centred square, a frame
 * is stroked around the square, and a dot marks each result point collected since the last draw.
 * Points may be added off the UI thread, which is why addPossibleResultPoint uses postInvalidate.
 * The point list is guarded by its own lock and emptied after each draw.
 */
package com.brarevik.yimi.patient.util.camerabarcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描框：遮住取景框以外的区域，并画出解码时找到的可能结果点
 */
public final class ViewfinderView extends View {
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF2A8CD8;
    private static final int POINT_COLOR = 0xC0FFBD21;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The square in the middle that the code is held in. */
    public Rect getFramingRect() {
        // The side is five eighths of the shorter dimension, centred in the view: a 1080×1920 view
        // gives side 675, left 202 and top 622, with integer division rounding down.
        int side = Math.min(getWidth(), getHeight()) * 5 / 8;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    public void drawViewfinder() {
        synchronized (possibleResultPoints) {
            // Drops old points before the overlay is redrawn.
            possibleResultPoints.clear();
        }
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = getFramingRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four rectangles cover the band above the frame, the strips left and right of it, and the
        // band below it, leaving the square itself clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(POINT_COLOR);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Point coordinates are used as offsets from the frame's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6, paint);
            }
            // Clearing after painting means each point appears in one draw only.
            possibleResultPoints.clear();
        }
        paint.setColor(Color.WHITE);
    }
}
