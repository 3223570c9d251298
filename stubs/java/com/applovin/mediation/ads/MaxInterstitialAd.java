// Stand-in for the AppLovin MAX SDK, which no registry here serves: a plain ad service that
// fills at once with a blank ad, delivering its callbacks on the main looper.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Loaded, it reports loaded and is ready; shown, it reports displayed and then hidden.
 */
public class MaxInterstitialAd implements MaxAd {
    public final String adUnitId;
    private MaxAdListener listener;
    private boolean ready;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always marks ready and reports loaded, unlike MAX, which requests an ad over the network and
     * can call onAdLoadFailed.
     */
    public void loadAd() {
        main.post(() -> {
            ready = true;
            listener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        main.post(() -> listener.onAdDisplayed(this));
        main.post(() -> listener.onAdHidden(this));
    }
}
