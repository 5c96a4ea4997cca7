package cn.dralatia.filoink.evis_module.aipen;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Page sizes for the pen's drawing: paper type numbers, a page image's size in the pen's units (mm)
 * and the page fitted to the screen.
 */
public class AiPenUtil {

    /**
     * A text that is not a whole number gives 0, the first paper type.
     */
    public static int getIntByStr(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Width and height of the page image in mm, from its pixel size and its density (dpi).
     */
    public static float[] getBitmapdpisize(Bitmap bitmap) {
        int dpi = bitmap.getDensity() > 0 ? bitmap.getDensity() : DisplayMetrics.DENSITY_DEFAULT;
        float width = bitmap.getWidth() * 25.4f / dpi;
        float height = bitmap.getHeight() * 25.4f / dpi;
        return new float[]{width, height};
    }

    /**
     * The page (w x h) scaled to the screen width; when that is taller than the screen, scaled to
     * the screen height instead. Returns width and height in pixels.
     */
    public static float[] getC_width(Context context, float w, float h) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float width = dm.widthPixels;
        float height = width * h / w;
        if (height > dm.heightPixels) {
            height = dm.heightPixels;
            width = height * w / h;
        }
        return new float[]{width, height};
    }
}
