package cn.peldarel.baobao;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Differences between Android versions that the picture SDK smooths over.
 */
public class CompatibleUtil {
    /** Draws the activity's window with the GPU. */
    public static void openGpu(Activity activity) {
        // Mask and value are both this flag, so only it changes and other window flags keep their
        // state.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
    }
}
