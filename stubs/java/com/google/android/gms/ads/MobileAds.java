// Stand-in for the Google Mobile Ads SDK, which no registry here serves: a plain ad service that
// fills at once with a blank ad, delivering its callbacks on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashMap;

public class MobileAds {
    /**
     * Reports an initialization with no mediation adapters.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Reports completion at once with an empty adapter map from HashMap::new, without setting
        // up any mediation adapters as Google's does.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(HashMap::new));
    }
}
