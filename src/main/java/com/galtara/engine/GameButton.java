/*
 * Places a button, paints it as a bitmap or as a filled rectangle with centred text, and tests
 * touches against that rectangle. Its size comes from the bitmap, from the measured text when
 * height is 0, or from the width and height passed in. A HitBox makes the touch test and keeps
 * that rectangle, so the outline drawn with showHitBox set is the one from the latest isTouched
 * call.
 */
package com.galtara.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;

/**
 * A button drawn on the game's canvas: an image, or a text centred on its background. While it is
 * highlighted it shows the highlight colour, over an image or in place of the background.
 */
public class GameButton {

    public float x;
    public float y;
    public float height;
    /**
     * Unlike height this field is private and is read through getWidth, which truncates it to
     * whole pixels.
     */
    private float width;

    private ButtonImage image;
    private String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint highlightPaint = new Paint();
    private boolean highlighted = false;
    private final boolean showHitBox;
    private final HitBox hitBox = new HitBox();

    public GameButton(ButtonImage image, float x, float y, GameActivity game, boolean showHitBox) {
        this.image = image;
        this.x = x;
        this.y = y;
        this.width = image.bitmap.getWidth();
        this.height = image.bitmap.getHeight();
        this.showHitBox = showHitBox;
    }

    /**
     * textSize is in dp. With height 0 the button takes the size of its text, otherwise it is width
     * by height.
     */
    public GameButton(String text, int textSize, Typeface typeface, int textColor, float x, float y, float height,
            float width, int backgroundColor, GameActivity game, boolean showHitBox) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.showHitBox = showHitBox;
        textPaint.setTextSize(game.dpToPx(textSize));
        textPaint.setTypeface(typeface);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        backgroundPaint.setColor(backgroundColor);
        if (height == 0) {
            this.width = textPaint.measureText(text);
            // ascent is negative, so an ascent of -30 and a descent of 8 give a height of 38.
            this.height = textPaint.descent() - textPaint.ascent();
        } else {
            this.width = width;
            this.height = height;
        }
    }

    public int getWidth() {
        return (int) width;
    }

    public int getHeight() {
        return (int) height;
    }

    public boolean isTouched(MotionEvent me) {
        // Every value is truncated to int. Rect.contains counts the left and top edges but not the
        // right and bottom ones.
        return hitBox.contains((int) x, (int) y, getWidth(), getHeight(), (int) me.getX(), (int) me.getY());
    }

    public void highlight(int color) {
        highlightPaint.setColor(color);
        if (image != null)
            highlightPaint.setAlpha(160);
        highlighted = true;
    }

    public void clearHighlight() {
        highlighted = false;
    }

    public void draw(Canvas canvas) {
        if (image != null) {
            canvas.drawBitmap(image.bitmap, x, y, null);
            if (highlighted)
                canvas.drawRect(x, y, x + width, y + height, highlightPaint);
        } else {
            canvas.drawRect(x, y, x + width, y + height, highlighted ? highlightPaint : backgroundPaint);
            // The baseline is placed so the box from ascent to descent is centred. With height 60,
            // ascent -30 and descent 8, it sits 41 below y, leaving 11 px above and below.
            canvas.drawText(text, x + width / 2, y + (height - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
        }
        if (showHitBox)
            hitBox.draw(canvas);
    }
}
