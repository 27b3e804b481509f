/*
 * Places sticker pictures into the stage's layer and republishes that layer over the held drawing
 * after every call, so each sticker shows at once.
 */
package com.plugin.draw.mylibrary;

import android.graphics.Canvas;
import android.graphics.Color;

/** The sticker stage: the second ornament lies in the held drawing, the stickers in the layer. */
public class FieldNakleici extends Field {

    public FieldNakleici(int textureHandle) {
        super(textureHandle);
    }

    /** Draws the sticker at its own size, its top-left corner at (x, y) in texture pixels. */
    public void setNakleici(byte[] nakleici, int x, int y) {
        // Drawn over what the layer already holds, so stickers pile up and a later one covers an
        // earlier one where they overlap.
        new Canvas(layer).drawBitmap(decode(nakleici), x, y, null);
        publish(layer, null);
    }

    /** The picture, scaled to the texture, takes the place of every sticker placed so far. */
    public void setNakleiciClear(byte[] nakleici) {
        layer.eraseColor(Color.TRANSPARENT);
        fill(layer, decode(nakleici), null);
        publish(layer, null);
    }
}
