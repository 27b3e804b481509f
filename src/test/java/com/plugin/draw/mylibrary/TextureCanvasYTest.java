package com.plugin.draw.mylibrary;

import static android.graphics.Color.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import gpu.Gpu;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextureCanvasYTest {
    private final TextureCanvasY canvas = new TextureCanvasY();

    public TextureCanvasYTest() throws Exception {
        canvas.initPaint(1, 0, 0, 1, 10, 0, 2);
        canvas.addBitmap(10, 10, image("stars"), 1);
    }

    private static byte[] image(String name) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/images", name + ".png"));
    }

    /** Texture (20, y) to (180, y): screen points halved, less the offset 10. */
    private void line(int y) {
        // Touch (60, 2y+20) maps to texture (20, y), since 60 / 2 - 10 = 20 and (2y + 20) / 2 - 10
        // = y; the up at 380 gives x = 180.
        canvas.touchDown(60, 2 * y + 20);
        canvas.touchUp(380, 2 * y + 20);
    }

    private static int at(int x, int y) {
        return Gpu.texture(1).getPixel(x, y);
    }

    @Test
    public void paintShowsWhereTouchesMapAndWhileDragged() {
        canvas.touchDown(60, 120);
        canvas.touchDragg(220, 120);
        // The stroke has been dragged only to texture (100, 50), so x = 60 is already painted
        // while x = 150 waits for the up at 180.
        assertEquals(RED, at(60, 50));
        assertEquals(0, at(150, 50));
        canvas.touchUp(380, 120);
        assertEquals(RED, at(150, 50));
        assertEquals(0, at(100, 70));
    }

    @Test
    public void starsShowOverTheirColour() {
        canvas.setColor(0, 1, 0, 1, true);
        line(100);
        assertEquals(WHITE, at(100, 100));
        assertEquals(GREEN, at(30, 100));
    }

    @Test
    public void abstractionFillsTheStroke() throws Exception {
        canvas.setObstraction(image("abstraction"), 10);
        line(100);
        assertEquals(0xFFFF8C00, at(100, 100));
        assertEquals(0, at(100, 120));
    }

    @Test
    public void eraserClearsWhereItCrosses() {
        line(100);
        canvas.setEraser();
        // These touches map to texture (100, 20) and (100, 180), giving a vertical stroke that
        // crosses the line at (100, 100).
        canvas.touchDown(220, 60);
        canvas.touchUp(220, 380);
        assertEquals(0, at(100, 100));
        assertEquals(RED, at(50, 100));
    }

    @Test
    public void ornamentsAreColouredOverThePainting() throws Exception {
        line(60);
        canvas.setOrnament(image("ornament"));
        // The ornament first shows in the paint colour, red; with no filter, its own colour at
        // (100, 40) is blue.
        assertEquals(RED, at(100, 40));
        assertEquals(RED, at(50, 60));
        canvas.setOrnamentColor(0, 1, 0, 1);
        assertEquals(GREEN, at(100, 60));
        canvas.setOrnamentColor();
        assertEquals(BLUE, at(100, 40));
        canvas.setOrnamentNext(image("ornament2"));
        assertEquals(RED, at(150, 150));
        canvas.setOrnamentColor(0, 1, 0, 1);
        assertEquals(GREEN, at(150, 150));
        // The first ornament, drawn into the held drawing when the second stage began, keeps its
        // own colours while the second ornament is recoloured.
        assertEquals(BLUE, at(100, 40));
    }

    @Test
    public void stickersLandWhereTouchesMapUntilCleared() throws Exception {
        line(60);
        canvas.setOrnament(image("ornament"));
        canvas.setOrnamentNext(image("ornament2"));
        canvas.setNakleici(image("sticker"), 60, 120);
        canvas.setNakleici(image("sticker"), 300, 300);
        assertEquals(0xFFA000C8, at(25, 60));
        assertEquals(0xFFA000C8, at(150, 150));
        canvas.setNakleiciClear(image("blank"));
        assertEquals(RED, at(25, 60));
        assertEquals(RED, at(150, 150));
    }

    @Test
    public void callsOutOfTurnChangeNothing() throws Exception {
        line(60);
        Bitmap before = Gpu.texture(1);
        canvas.setOrnamentColor(0, 1, 0, 1);
        canvas.setNakleiciClear(image("blank"));
        // Texture 1 holds a copy made at upload, so this compares against the pixels from before
        // the calls; if no upload happened, it is the very same copy.
        assertTrue(before.sameAs(Gpu.texture(1)));
        canvas.setOrnament(image("ornament"));
        before = Gpu.texture(1);
        line(100);
        assertTrue(before.sameAs(Gpu.texture(1)));
    }
}
