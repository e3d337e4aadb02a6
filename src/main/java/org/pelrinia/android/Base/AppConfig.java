package org.pelrinia.android.Base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings: the API server's base URL, and the version of the welcome pages the user has
 * seen (kept in SharedPreferences).
 *
 * The base URL comes from setBaseUrl, else the system property "pelrinia.api.baseUrl", else
 * DEFAULT_BASE_URL; the start command and the tests point it at the stand-in server.
 */
public class AppConfig {
    public static final String BASE_URL_PROPERTY = "pelrinia.api.baseUrl";
    public static final String DEFAULT_BASE_URL = "https://api.studyapp.example/";
    private static final String SP_APP_CONFIG = "app_config";
    private static final String KEY_WELCOME_SHOWED_VER = "welcome_showed_ver";

    private static String baseUrl;
    private final SharedPreferences preferences;

    private AppConfig(Context context) {
        preferences = context.getSharedPreferences(SP_APP_CONFIG, Context.MODE_PRIVATE);
    }

    public static AppConfig getInstance(Context context) {
        return new AppConfig(context.getApplicationContext());
    }

    public static String getBaseUrl() {
        if (baseUrl != null) return baseUrl;
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }

    /**
     * @param url the server's base URL, ending in "/"; null falls back to the system property
     */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public int getWelcomeShowedVerNum() {
        return preferences.getInt(KEY_WELCOME_SHOWED_VER, 0);
    }

    public void setWelcomeShowedVerNum(int version) {
        preferences.edit().putInt(KEY_WELCOME_SHOWED_VER, version).apply();
    }
}
