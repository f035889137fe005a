/*
 * Deprecated NetworkExtras whose get looks up a key in a private HashMap and returns null when the
 * key is absent.
 */
package app.cache;

import com.google.ads.mediation.NetworkExtras;

import java.util.HashMap;

@Deprecated
public final class ExtrasMap implements NetworkExtras {
    private final HashMap<String, Object> values = new HashMap<>();

    public final Object get(String key) {
        return this.values.get(key);
    }
}
