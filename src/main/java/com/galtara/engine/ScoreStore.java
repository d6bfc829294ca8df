package com.galtara.engine;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Scores kept by key in the app's shared preferences.
 */
public class ScoreStore {

    private final SharedPreferences preferences;

    public ScoreStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The score kept under key, 0 where none is.
     */
    public int getScore(String key) {
        return preferences.getInt(key, 0);
    }

    public void saveScore(int score, String key) {
        preferences.edit().putInt(key, score).commit();
    }
}
