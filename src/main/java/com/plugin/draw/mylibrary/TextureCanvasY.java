/*
 * Maps touch strokes into a texture's coordinate space and draws them with one shared Paint
 * through whichever drawing field is active. The fields form a chain: addBitmap creates a
 * FieldPaintY, and then setOrnament, setOrnamentNext and setNakleici each pass the current field's
 * texture handle and bitmaps on to the next field type and drop the previous field. initPaint must
 * run before any call that touches the Paint, and addBitmap must run before any call that uses the
 * paint field. Strokes reach only the paint field, and the current state chooses how they are
 * drawn.
 */
package com.plugin.draw.mylibrary;

import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

public class TextureCanvasY {
    private Paint paint;
    /**
     * One path is shared by a whole stroke: touchDown starts it, touchDragg extends it, and
     * touchUp draws it and then clears it.
     */
    private Path path = new Path();

    private FieldPaintY fieldPaint;
    private FieldOrnament fieldOrnament;
    private FieldOrnamentNext fieldOrnamentNext;
    private FieldNakleici fieldNakleici;

    private int color;
    /**
     * Divisor that turns screen coordinates into texture coordinates; it must be nonzero, or float
     * division gives Infinity or NaN points.
     */
    private float indexScreen;
    private int mode;

    /**
     * Offset of the bitmap, subtracted from each scaled touch point.
     */
    private float x;
    private float y;

    public enum CanvasState {
        PAINT, PAINT_WITH_STARS, ERASER, ABSTRACTION, ORNAMENT, NAKLEICI
    }


    /**
     * Chooses the draw call in drawDragg and drawUp; ORNAMENT and NAKLEICI match no case there, so
     * strokes draw nothing in those states.
     */
    public CanvasState state = CanvasState.PAINT;

    public void initPaint(float r, float g, float b, float a, int strokeWidth, int mode, float indexScreen) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // A radius of 100 rounds the sharp corners between the straight segments that the touch
        // points add.
        paint.setPathEffect(new CornerPathEffect(100));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        // Passing stars as false avoids fieldPaint, which does not exist yet, and sets state to
        // PAINT.
        setColor(r, g, b, a, false);

        this.mode = mode;
        this.indexScreen = indexScreen;
    }

    public void setStars(byte[] stars) {
        fieldPaint.setStars(stars);
    }

    public void addBitmap(int x, int y, byte[] stars, int textureHandle){
        this.x = x;
        this.y = y;

        // Replaces any earlier paint field, so stars set before this call are not kept.
        fieldPaint = new FieldPaintY(stars, textureHandle);

    }

    public void setObstraction(byte[] abstraction, float strokeWidth) {
        state = CanvasState.ABSTRACTION;
        // SRC_OVER undoes the DST_OUT blending that setEraser may have left on the shared paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        fieldPaint.setAbstraction(abstraction);
        setStrokeWidth(strokeWidth);
    }

    public void setSpray(float radius, boolean state) {
        // The boolean parameter shadows the state field, so spray only toggles the blur filter and
        // leaves the canvas state unchanged.
        if(state)
            paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        else
            paint.setMaskFilter(null);
    }

    public void setStrokeWidth(float strokeWidth) {
        paint.setStrokeWidth(strokeWidth);
    }


    public void setOrnament(byte[] ornament) {
        if (fieldOrnament == null) {
            state = CanvasState.ORNAMENT;
            // Runs only on the first call; it takes over the paint field's bitmaps and then drops
            // that field, which ends stroke drawing.
            fieldOrnament = new FieldOrnament(fieldPaint.getTextureHandle());
            fieldOrnament.setBitmaps(fieldPaint.getBitmapMaskNailHolder(),fieldPaint.getBitmapPublish(),fieldPaint.getBitmapPrePublishHolder());
            fieldPaint = null;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // Later calls reuse the existing field and pass the paint's current colour.
        fieldOrnament.setOrnament(ornament, paint.getColor());
    }

    public void setOrnamentColor(float  r, float g, float b, float a){
        if (fieldOrnament != null) {
            // Channels are scaled from 0..1 and truncated, so r=1, g=0.5, b=0, a=1 gives argb(255,
            // 255, 127, 0); the paint colour itself is left unchanged.
            color = Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
            fieldOrnament.setOrnamentColor(color);
        }
        else if (fieldOrnamentNext != null) {
            color = Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
            fieldOrnamentNext.setOrnamentColor(color);
        }
    }

    public void setOrnamentColor(){
        // Whichever ornament field exists gets the call; with neither field present, nothing
        // happens.
        if (fieldOrnament != null)
            fieldOrnament.setOrnamentColor();
        else if (fieldOrnamentNext != null){
            fieldOrnamentNext.setOrnamentColor();
        }
    }

    public void setOrnamentNext(byte[] ornament) {
        if (fieldOrnamentNext == null) {
            state = CanvasState.ORNAMENT;
            // Needs fieldOrnament, so setOrnament must have been called first.
            fieldOrnamentNext = new FieldOrnamentNext(fieldOrnament.getTextureHandle());
            fieldOrnamentNext.setBitmaps(fieldOrnament.getBitmapMaskNailHolder(),fieldOrnament.getBitmapPublish(),fieldOrnament.getBitmapPrePublishHolder(), fieldOrnament.getBitmapOrnament());
            fieldOrnament = null;
        }
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        fieldOrnamentNext.setOrnament(ornament, paint.getColor());
    }


    public void setColor(float r, float g, float b, float a, boolean stars) {
        color = Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
        if (stars) {
            state = CanvasState.PAINT_WITH_STARS;
            fieldPaint.setStarsOnColor(color);
        } else
            state = CanvasState.PAINT;

        paint.setColor(color);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    public void setEraser(){
        state = CanvasState.ERASER;
        // DST_OUT clears destination pixels wherever the stroke covers them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    /**
     * The first call needs fieldOrnamentNext. The point is mapped as touch points are.
     */
    public void setNakleici(byte[] nakleici, int x, int y) {
        Log.e("!!!", "setNakleici");
        if (fieldNakleici == null) {
            Log.e("!!!", "0");
            state = CanvasState.NAKLEICI;
            fieldNakleici = new FieldNakleici(fieldOrnamentNext.getTextureHandle());
            fieldNakleici.setBitmaps(fieldOrnamentNext.getBitmapMaskNailHolder(),fieldOrnamentNext.getBitmapPublish(),fieldOrnamentNext.getBitmapPrePublishHolder(), fieldOrnamentNext.getBitmapOrnament());

            fieldOrnamentNext = null;
        }
        Log.e("!!!", "1");
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        fieldNakleici.setNakleici(nakleici, (int) (x/indexScreen - this.x), (int) (y/indexScreen - this.y));

    }

    public void setNakleiciClear(byte[] nakleici){
        // Before the first setNakleici call, this does nothing.
        if (fieldNakleici != null) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            fieldNakleici.setNakleiciClear(nakleici);

        }
    }

    public void touchDown(float x, float y) {
        // Example: with indexScreen 2 and this.x 10, a touch at x=100 maps to 100/2-10 = 40.
        path.moveTo(x/indexScreen - this.x, y/indexScreen - this.y);
    }

    public void touchDragg(float x, float y) {

        path.lineTo(x/indexScreen - this.x, y/indexScreen - this.y);
        // Each drag redraws the whole path accumulated since touchDown.
        drawDragg();
    }

    public void touchUp(float x, float y) {

        path.lineTo(x/indexScreen - this.x, y/indexScreen - this.y);
        drawUp();
        // The path is reset only after drawUp, so the final segment is drawn before the next
        // stroke starts fresh.
        path.reset();
    }

    ///----------drawing------------------
    private void drawDragg() {

        // Each branch also needs fieldPaint, which is null once ornament mode begins.
        switch (state) {
            case PAINT:
                if (fieldPaint != null) fieldPaint.draggPaint(path, paint);
                break;
            case PAINT_WITH_STARS:
                if (fieldPaint != null) fieldPaint.draggPaintWithStars(path, paint);
                break;
            case ABSTRACTION:
                if (fieldPaint != null) fieldPaint.draggPaintWithAbstraction(path, paint);
                break;
            case ERASER:
                if (fieldPaint != null) fieldPaint.draggEraser(path, paint);
                break;
        }

    }

    private void drawUp() {
        switch (state) {
            case PAINT:
                if (fieldPaint != null) fieldPaint.upPaint(path, paint);
                break;
            case PAINT_WITH_STARS:
                if (fieldPaint != null) fieldPaint.upPaintWithStars(path, paint);
                break;
            case ABSTRACTION:
                if (fieldPaint != null) fieldPaint.upPaintWithAbstraction(path, paint);
                break;
            case ERASER:
                if (fieldPaint != null) fieldPaint.upEraser(path, paint);
                break;
        }
    }

}
