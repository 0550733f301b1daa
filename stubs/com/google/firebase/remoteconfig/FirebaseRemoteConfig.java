// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Firebase Remote Config): answers from the defaults set in the app.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig instancia = new FirebaseRemoteConfig();
    private final Map<String, Object> valores = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instancia;
    }

    public void setDefaults(Map<String, Object> defaults) {
        valores.clear();
        valores.putAll(defaults);
    }

    /**
     * Only values given to setDefaults are read here and nothing is ever fetched, unlike Firebase
     * Remote Config, where fetched and activated values override the defaults.
     */
    public boolean getBoolean(String key) {
        Object valor = valores.get(key);
        if (valor instanceof Boolean) {
            return (Boolean) valor;
        }
        return valor instanceof String && Boolean.parseBoolean((String) valor);
    }
}
