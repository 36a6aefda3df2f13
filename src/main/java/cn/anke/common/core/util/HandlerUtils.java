package cn.anke.common.core.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread after delayMillis ms.
     */
    public static void runOnUiThreadDelay(Runnable task, long delayMillis) {
        MAIN.postDelayed(task, delayMillis);
    }
}
