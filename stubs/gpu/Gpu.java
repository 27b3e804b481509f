package gpu;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for the GPU: shadows of the upload calls keep the bitmap last sent to each texture. */
public class Gpu {
    private static final Map<Integer, Bitmap> textures = new HashMap<>();
    private static int bound;

    public static Bitmap texture(int handle) {
        return textures.get(handle);
    }

    @Implements(GLES20.class)
    public static class Gl {
        @Implementation
        protected static void glBindTexture(int target, int texture) {
            bound = texture;
        }
    }

    @Implements(GLUtils.class)
    public static class Utils {
        @Implementation
        protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
            // Ignores target, level and border and keeps a copy under the last bound handle,
            // whereas GLUtils uploads the bitmap to the GPU.
            textures.put(bound, bitmap.copy(Bitmap.Config.ARGB_8888, false));
        }
    }
}
