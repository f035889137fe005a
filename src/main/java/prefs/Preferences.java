/*
 * Offers static readers over the app's private SharedPreferences file. The file is reopened by
 * name on every call, and the default is -1 or false when a key is unset.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the app's settings from the preference file named after the package.
 */
public class Preferences {

    /**
     * @return the stored value, or -1 when the key is unset
     */
    public static int getInt(String key, Context context) {
        return open(context).getInt(key, -1);
    }

    /**
     * @return the stored value, or false when the key is unset
     */
    public static boolean getBoolean(String key, Context context) {
        return open(context).getBoolean(key, false);
    }

    private static SharedPreferences open(Context context) {
        // The file name is the package name, so any writer must use the same name to be seen here,
        // as BookmarkTabTest does.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
