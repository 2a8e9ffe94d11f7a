/*
 * Application subclass holding app-wide boolean switches: night mode, a checked flag, font size
 * and a search switch, plus an integer stored under cat_and_sub_id. onCreate registers itself as
 * the singleton and loads each boolean from the default SharedPreferences, defaulting to false.
 * Each setter updates the field in memory and writes it back with apply(), so the getters return
 * the new value at once while the disk write happens in the background. Activities reach it
 * through getInstance.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;

public class InitApplication extends Application {

    private boolean isNightModeEnabled = false;
    public static final String NIGHT_MODE = "NIGHT_MODE";

    private boolean isChecked = false;
    public static final String CHECKED = "CHECKED";

    private boolean isFontSize = false;
    public static final String FONT_SIZE = "FONT_SIZE";

    int fontSize = 16;

    private boolean isSwitchSearch = false;
    public static final String SWITCHSEARCH = "SWITCHSEARCH";

    private static InitApplication singleton;
    public int catandsub_id;
    public static final String cat_and_sub_id = "CATANDSUBID";

    /**
     * Returns the instance saved in onCreate; if none has been saved yet, a new one is constructed
     * and kept.
     */
    public static InitApplication getInstance(){
        if (singleton == null){
            singleton = new InitApplication();
        }
        return singleton;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Saved before the preferences load, so getInstance returns the platform-created instance
        // from here on.
        singleton = this;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        isNightModeEnabled = preferences.getBoolean(NIGHT_MODE , false);
        isChecked = preferences.getBoolean(CHECKED , false);
        isFontSize = preferences.getBoolean(FONT_SIZE , false);
        isSwitchSearch = preferences.getBoolean(SWITCHSEARCH , false);
    }

    public boolean isNightModeEnabled() {
        return isNightModeEnabled;
    }

    public void setIsNightModeEnabled(boolean isNightModeEnabled) {
        this.isNightModeEnabled = isNightModeEnabled;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NIGHT_MODE , isNightModeEnabled);
        editor.apply();
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(CHECKED, isChecked);
        editor.apply();
    }

    public boolean isSwitchSearch() { return isSwitchSearch; }

    public void setisSwitchSearch(boolean isSwitchSearch) {
        this.isSwitchSearch = isSwitchSearch;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SWITCHSEARCH, isSwitchSearch);
        editor.apply();
    }

    public boolean isFontSize() {
        return isFontSize;
    }

    public void setisFontSizeEnabled(boolean isFontSize) {
        this.isFontSize = isFontSize;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(FONT_SIZE, isFontSize);
        editor.apply();

    }

    /**
     * Unlike the flags, this reads SharedPreferences on each call and defaults to 0, instead of
     * returning the catandsub_id field.
     */
    public int getCatandsub_id() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        return preferences.getInt(cat_and_sub_id, 0);
    }

    public void setCatandsub_id(int id) {
        this.catandsub_id = id;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(cat_and_sub_id, id);
        editor.apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext, before onCreate, so classes in secondary dex
        // files can be loaded from then on.
        MultiDex.install(this);
    }
}
