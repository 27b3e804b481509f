/*
 * Paints strokes in four ways: plain, stars over a colour, filled with the abstraction picture,
 * and erasing. All four go through one path: the stroke is drawn into the scratch mask, a picture
 * is blended into it if there is one, and the mask is composited using the stroke paint's transfer
 * mode.
 */
package com.plugin.draw.mylibrary;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/** The paint stage: on drag publish shows the stroke, on up it goes into the held drawing. */
public class FieldPaintY extends Field {
    private Bitmap stars;
    private Bitmap abstraction;
    /**
     * Starts at 0, so until setStarsOnColor is called, the colour under the stars is fully
     * transparent.
     */
    private int starsOnColor;

    public FieldPaintY(byte[] stars, int textureHandle) {
        super(textureHandle);
        this.stars = decode(stars);
        // All three bitmaps take the size of the first stars picture; a later setStars picture is
        // scaled by fill, so it need not match that size.
        bitmapMaskNailHolder = blank(this.stars);
        bitmapPublish = blank(this.stars);
        bitmapPrePublishHolder = blank(this.stars);
    }

    public void setStars(byte[] stars) {
        this.stars = decode(stars);
    }

    public void setAbstraction(byte[] abstraction) {
        this.abstraction = decode(abstraction);
    }

    public void setStarsOnColor(int color) {
        starsOnColor = color;
    }

    public void draggPaint(Path path, Paint paint) {
        stroke(path, paint, null, null, false);
    }

    public void upPaint(Path path, Paint paint) {
        stroke(path, paint, null, null, true);
    }

    public void draggPaintWithStars(Path path, Paint paint) {
        strokeWithStars(path, paint, false);
    }

    public void upPaintWithStars(Path path, Paint paint) {
        strokeWithStars(path, paint, true);
    }

    public void draggPaintWithAbstraction(Path path, Paint paint) {
        // Before setAbstraction is called, this is null and the stroke is drawn plain.
        stroke(path, paint, abstraction, PorterDuff.Mode.SRC_IN, false);
    }

    public void upPaintWithAbstraction(Path path, Paint paint) {
        stroke(path, paint, abstraction, PorterDuff.Mode.SRC_IN, true);
    }

    /** The paint's DST_OUT clears what lies under the stroke. */
    public void draggEraser(Path path, Paint paint) {
        draggPaint(path, paint);
    }

    public void upEraser(Path path, Paint paint) {
        upPaint(path, paint);
    }

    private void strokeWithStars(Path path, Paint paint, boolean up) {
        Paint under = new Paint(paint);
        under.setColor(starsOnColor);
        // SRC_ATOP draws the stars over the coloured shape, only where the shape is; the
        // abstraction's SRC_IN instead replaces the shape's colour with the picture.
        stroke(path, under, stars, PorterDuff.Mode.SRC_ATOP, up);
    }

    /** The stroke's shape in the mask, with the picture, if any, drawn in it by mode. */
    private void stroke(Path path, Paint paint, Bitmap picture, PorterDuff.Mode mode, boolean up) {
        bitmapMaskNailHolder.eraseColor(Color.TRANSPARENT);
        Paint shape = new Paint(paint);
        // The shape is drawn without the paint's transfer mode, so even an eraser's DST_OUT lays
        // down an opaque shape; the mode is kept for putting the mask onto the held drawing.
        shape.setXfermode(null);
        new Canvas(bitmapMaskNailHolder).drawPath(path, shape);
        if (picture != null) {
            Paint in = new Paint();
            in.setXfermode(new PorterDuffXfermode(mode));
            fill(bitmapMaskNailHolder, picture, in);
        }
        Paint onto = new Paint();
        onto.setXfermode(paint.getXfermode());
        // A dragged eraser only hides the drawing in the published frame; nothing leaves the held
        // drawing until up.
        if (up) {
            new Canvas(bitmapPrePublishHolder).drawBitmap(bitmapMaskNailHolder, 0, 0, onto);
            publish(null, null);
        } else publish(bitmapMaskNailHolder, onto);
    }
}
