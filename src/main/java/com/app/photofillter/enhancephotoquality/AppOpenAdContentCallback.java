/*
 * Full-screen content callback attached to a shown app open ad. Both the dismissed path and the
 * failed-to-show path run the same cleanup, so the manager ends in the same state whichever way
 * the ad ends. The manager, listener and activity are fixed at construction.
 */
package com.app.photofillter.enhancephotoquality;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Content callback of a shown app open ad: once it is closed or fails to show, the ad is dropped,
 * the listener is told and the next ad is loaded.
 */
public class AppOpenAdContentCallback extends FullScreenContentCallback {
    public final MyApplication.AppOpenAdManager manager;
    public final MyApplication.OnShowAdCompleteListener listener;
    public final Activity activity;

    public AppOpenAdContentCallback(MyApplication.AppOpenAdManager manager,
                                    MyApplication.OnShowAdCompleteListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("AppOpenAdManager", "onAdDismissedFullScreenContent.");
        finish();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        Log.d("AppOpenAdManager", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        finish();
    }

    private void finish() {
        // The spent ad and the showing flag are cleared first, so the manager no longer holds a
        // used ad or claims one is on screen when the listener and the reload run.
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        listener.onShowAdComplete();
        // The activity given at construction is reused as the context for loading the next ad.
        manager.loadAd(activity);
    }
}
