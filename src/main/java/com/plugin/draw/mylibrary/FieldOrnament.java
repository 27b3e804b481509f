/*
 * Keeps the decoded ornament and, on each colour change, redraws the stage's layer from it and
 * publishes the layer over the held drawing. setOrnament must come before the colour methods,
 * which draw the stored ornament, and setBitmaps must already have given the stage its layer.
 */
package com.plugin.draw.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** The ornament stage: a layer holding the ornament, scaled to the texture, over the painting. */
public class FieldOrnament extends Field {
    private Bitmap ornament;

    public FieldOrnament(int textureHandle) {
        super(textureHandle);
    }

    public void setBitmaps(Bitmap mask, Bitmap publish, Bitmap prePublish) {
        setBitmaps(mask, publish, prePublish, null);
    }

    public void setOrnament(byte[] ornament, int color) {
        this.ornament = decode(ornament);
        setOrnamentColor(color);
    }

    /** Every visible pixel in this colour, its own alpha kept. */
    public void setOrnamentColor(int color) {
        draw(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /** The ornament's own colours. */
    public void setOrnamentColor() {
        draw(null);
    }

    private void draw(ColorFilter filter) {
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        // Cleared first because the ornament's transparent pixels would otherwise let the previous
        // colouring show through.
        layer.eraseColor(Color.TRANSPARENT);
        fill(layer, ornament, paint);
        publish(layer, null);
    }
}
