/*
 * Version-aware wrappers for two Activity calls. finishAffinityCompat finishes the whole affinity
 * stack on Jelly Bean and later, and only the activity itself before that. recreateCompat
 * recreates directly from Pie on, skips destroyed activities on N to O, and up to M posts the
 * recreation to the main looper.
 */
package app.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.ContextCompat;

public class ActivityTaskUtils extends ContextCompat {


    public static void finishAffinityCompat(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    public static void recreateCompat(final Activity activity) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.P) {
            if (sdkInt <= Build.VERSION_CODES.M) {
                // Older releases: recreate later on the main looper
                new Handler(activity.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The posted task checks again for finishing and destroyed state, because
                        // the activity may have gone away before the looper runs it.
                        if (!activity.isFinishing() && !ActivityStateUtils.isActivityDestroyed(activity)) {
                            activity.recreate();
                        }
                    }
                });
                return;
            }
            if (ActivityStateUtils.isActivityDestroyed(activity)) {
                return;
            }
        }
        activity.recreate();
    }
}
