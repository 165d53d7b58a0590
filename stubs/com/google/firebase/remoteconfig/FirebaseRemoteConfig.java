/*
 * Stand-in for Firebase Remote Config, which is not served and whose server can't be had here.
 * Its server side is SERVER_VALUES, empty until a caller puts parameter values there; a fetch
 * copies them and activates them.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    /** The parameter values the server side holds. */
    public static final Map<String, Object> SERVER_VALUES = new ConcurrentHashMap<>();

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private final Map<String, Object> defaults = new HashMap<>();
    private Map<String, Object> active = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are stored but never read, so no minimum interval throttles
        // fetchAndActivate as in the real SDK.
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    /** Completes with whether the activated values differ from those active before. */
    public synchronized Task<Boolean> fetchAndActivate() {
        Map<String, Object> fetched = new HashMap<>(SERVER_VALUES);
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value, else the default, else false. */
    public synchronized boolean getBoolean(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        // Only "true", in any case, gives true; the real SDK also takes values such as 1, yes and
        // on.
        return Boolean.parseBoolean(String.valueOf(value));
    }
}
