package com.galtara.engine;

import android.graphics.Bitmap;

/**
 * A button's bitmap, scaled to a width and keeping its proportions.
 */
public class ButtonImage {

    final Bitmap bitmap;

    public ButtonImage(Bitmap bitmap, int width) {
        this.bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
    }
}
