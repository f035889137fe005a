/*
 * Reports whether the given activity has already been destroyed.
 */
package app.activity;

import android.app.Activity;

public class ActivityStateUtils {

    public static boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }
}
