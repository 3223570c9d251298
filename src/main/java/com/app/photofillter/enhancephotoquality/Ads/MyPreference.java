/*
 * Holds the ad settings read from shared preferences, plus two global counters. Every screen reads
 * and changes these counters, so they carry over between screens. preferences must be assigned
 * before any getter runs, or the getter throws a NullPointerException.
 */
package com.app.photofillter.enhancephotoquality.Ads;

import android.content.SharedPreferences;

/**
 * Ad settings, read from the app's preferences ("Photo_Ai_pref"), and the counters that every
 * screen's interstitial gate shares.
 */
public class MyPreference {
    /**
     * Set by MyApplication.onCreate; app/ads read the unit ids from it.
     */
    public static SharedPreferences preferences;
    /**
     * Interstitials shown so far, capped by getInterstitialLimit().
     */
    public static int interstitialCount = 0;
    /**
     * Opens and leaves since the last interstitial, compared with getInterstitialInterval().
     */
    public static int clickCount = 0;

    /**
     * The network flags are stored as the strings "true" or "false", not as booleans. Google
     * defaults to on and the other two networks default to off.
     */
    public static String getGoogleAdsFlag() {
        return preferences.getString("google_ads", "true");
    }

    public static String getFacebookAdsFlag() {
        return preferences.getString("facebook_ads", "false");
    }

    public static String getAppLovinAdsFlag() {
        return preferences.getString("applovin_ads", "false");
    }

    /**
     * When the preferences hold no value, these defaults apply: a limit of 5 interstitials and an
     * interval of 3.
     */
    public static int getInterstitialLimit() {
        return preferences.getInt("interstitial_limit", 5);
    }

    public static int getInterstitialInterval() {
        return preferences.getInt("interstitial_interval", 3);
    }
}
