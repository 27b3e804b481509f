/*
 * Composes the frame a drawing stage shows and uploads it to one GL texture: publish redraws the
 * frame from the held drawing with a layer over it, then binds the handle and uploads the frame.
 * The texture-sized bitmaps pass from stage to stage through setBitmaps, which also draws the
 * ornament it is given into the held drawing and gives the new stage an empty layer. Until
 * setBitmaps runs, a stage has no bitmaps and no layer, except the bitmaps FieldPaintY makes
 * itself.
 */
package com.plugin.draw.mylibrary;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

/**
 * What every stage shares: the texture handle, the bitmaps (the texture's size) and the upload.
 * Publish shows the held drawing (pre-publish holder) with the stage's layer on top.
 */
public class Field {
    private final int textureHandle;
    Bitmap bitmapMaskNailHolder;
    Bitmap bitmapPublish;
    Bitmap bitmapPrePublishHolder;
    Bitmap layer;

    public Field(int textureHandle) {
        this.textureHandle = textureHandle;
    }

    /** Takes over the last stage's bitmaps; its ornament goes into the held drawing for good. */
    public void setBitmaps(Bitmap mask, Bitmap publish, Bitmap prePublish, Bitmap ornament) {
        bitmapMaskNailHolder = mask;
        bitmapPublish = publish;
        bitmapPrePublishHolder = prePublish;
        if (ornament != null) new Canvas(prePublish).drawBitmap(ornament, 0, 0, null);
        layer = blank(publish);
    }

    void publish(Bitmap layer, Paint paint) {
        // The frame is cleared first because drawing with a null paint blends over what is there,
        // which would keep old pixels wherever the held drawing is transparent.
        bitmapPublish.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmapPublish);
        canvas.drawBitmap(bitmapPrePublishHolder, 0, 0, null);
        if (layer != null) canvas.drawBitmap(layer, 0, 0, paint);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureHandle);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmapPublish, 0);
    }

    static Bitmap decode(byte[] png) {
        return BitmapFactory.decodeByteArray(png, 0, png.length);
    }

    static Bitmap blank(Bitmap size) {
        return Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
    }

    static void fill(Bitmap target, Bitmap picture, Paint paint) {
        // A null source rectangle takes the whole picture and stretches it to the target, so a
        // 100×100 picture on a 200×200 target is drawn at double size.
        new Canvas(target).drawBitmap(picture, null, new Rect(0, 0, target.getWidth(), target.getHeight()), paint);
    }

    public int getTextureHandle() {
        return textureHandle;
    }

    public Bitmap getBitmapMaskNailHolder() {
        return bitmapMaskNailHolder;
    }

    public Bitmap getBitmapPublish() {
        return bitmapPublish;
    }

    public Bitmap getBitmapPrePublishHolder() {
        return bitmapPrePublishHolder;
    }

    public Bitmap getBitmapOrnament() {
        return layer;
    }
}
