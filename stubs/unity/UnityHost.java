package unity;

import android.graphics.Bitmap;
import com.plugin.draw.mylibrary.TextureCanvasY;
import gpu.Gpu;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the Unity game: feeds a TextureCanvasY pictures and touches, and after each stage
 * writes the texture, read from the GPU stand-in, to target/. Run as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {
    private static final int TEXTURE = 7;
    private final TextureCanvasY canvas = new TextureCanvasY();

    @Test
    public void play() throws Exception {
        canvas.initPaint(1, 0, 0, 1, 12, 0, 2);
        canvas.addBitmap(10, 10, read("stars"), TEXTURE);
        stroke(20, 30, 180, 30);
        canvas.setColor(0, 0, 1, 1, false);
        canvas.setSpray(4, true);
        stroke(20, 60, 180, 60);
        canvas.setSpray(0, false);
        canvas.setColor(0, 0.6f, 0, 1, true);
        stroke(20, 100, 180, 100);
        canvas.setObstraction(read("abstraction"), 16);
        stroke(20, 140, 180, 140);
        canvas.setEraser();
        stroke(100, 10, 100, 190);
        save("paint");
        canvas.setOrnament(read("ornament"));
        canvas.setOrnamentColor(1, 0.8f, 0, 1);
        save("ornament");
        canvas.setOrnamentNext(read("ornament2"));
        save("ornament-next");
        canvas.setNakleici(read("sticker"), 60, 120);
        canvas.setNakleici(read("sticker"), 300, 300);
        save("stickers");
    }

    private byte[] read(String name) throws Exception {
        return Files.readAllBytes(Paths.get(System.getProperty("images", "stubs/images/"), name + ".png"));
    }

    /** Texture points, sent as the screen points that map to them. */
    private void stroke(float x0, float y0, float x1, float y1) {
        canvas.touchDown((x0 + 10) * 2, (y0 + 10) * 2);
        canvas.touchDragg(x0 + x1 + 20, y0 + y1 + 20);
        canvas.touchUp((x1 + 10) * 2, (y1 + 10) * 2);
    }

    private void save(String stage) throws Exception {
        File file = new File("target/host-" + stage + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Gpu.texture(TEXTURE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
