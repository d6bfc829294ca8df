package com.galtara.engine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A touch zone: keeps the last rectangle it was asked about, so that it can be outlined.
 */
public class HitBox {

    private final Rect rect = new Rect();
    private final Paint paint = new Paint();

    public HitBox() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.MAGENTA);
    }

    /**
     * Whether the point (px, py) lies in the rectangle at (x, y) of size w by h.
     */
    public boolean contains(int x, int y, int w, int h, int px, int py) {
        rect.set(x, y, x + w, y + h);
        return rect.contains(px, py);
    }

    public void draw(Canvas canvas) {
        canvas.drawRect(rect, paint);
    }
}
