/*
 * Thin wrapper over the "settings" SharedPreferences file, plus a network check. Each getInstance
 * call builds a new helper around the given context, and every getter and setter reopens the file
 * through getPreferenses, so a value written by one helper is seen by any other. The setters use
 * commit, which writes synchronously before returning.
 */
package ru.dradefen.englishuzbeksozlashgich;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SystemHelper {

    private static String LOCALE;
    private static final String checkadsandnetwork = "checkadsandnetwork";
    private static final String languagetype = "languagetype";
    private Context context;

    private SystemHelper(Context context) {
        this.context = context;

    }

    /**
     * Returns a new helper bound to the given context
     */
    public static SystemHelper getInstance(Context context) {
        // Nothing is cached, and each call creates a separate helper.
        return new SystemHelper(context);
    }

    public static final String settings = "settings";

    /**
     * Help methods
     */
    private SharedPreferences getPreferenses() {
        // MODE_MULTI_PROCESS asks the framework to reload the file when other processes change it.
        return context.getSharedPreferences(settings,
                Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public String getLanguageType() {
        // Returns "" when no language has been stored yet.
        return getPreferenses().getString(languagetype, "");
    }

    public boolean isCheckAdsAndNetwork() {
        // Defaults to true when the flag was never written.
        return getPreferenses().getBoolean(checkadsandnetwork, true);
    }

    public void setAdsAndNetwork(boolean checkNet) {
        SharedPreferences.Editor ed = getPreferenses().edit();
        ed.putBoolean(checkadsandnetwork, checkNet);
        // commit blocks until the write finishes and reports success, which is ignored here.
        ed.commit();
    }

    public void setLanguageType(String lang) {
        SharedPreferences.Editor ed = getPreferenses().edit();
        ed.putString(languagetype, lang);
        ed.commit();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        // Returns true whenever an active network record exists, without checking whether it is
        // actually connected. A null record means there is no active network.
        return activeNetworkInfo != null;
    }
}
