package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapConverter {
    /** A copy that stays usable after the original is recycled. */
    public static Bitmap convert(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
