/*
 * Sets up the process: it starts the Mobile Ads SDK, points MyPreference at the "Photo_Ai_pref"
 * shared preferences and runs an app open ad cycle. Activity lifecycle callbacks record the most
 * recently started activity. A process lifecycle observer then uses that activity as the host each
 * time the app comes to the foreground. AppOpenAdManager holds the loaded ad, its load time and
 * the loading and showing flags that both paths read. On each foreground event it shows an
 * available ad, and otherwise starts a load for a later event.
 */
package com.app.photofillter.enhancephotoquality;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Date;
import java.util.Map;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * The AppOpenAdManager field initializer reads its ad unit id through this context, so it must
     * be set before that object is built.
     */
    public static Context appContext;
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    /**
     * Only onActivityStarted does any work; the other lifecycle callbacks are empty.
     */
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
    }

    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.registerActivityLifecycleCallbacks(this);
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
                        for (String adapterClass : statusMap.keySet()) {
                            AdapterStatus status = statusMap.get(adapterClass);
                            Log.d("MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status.getDescription(), status.getLatency()));
                        }

                    }
                });
        MultiDex.install(this);
        // Must come before AppOpenAdManager is created below, because its adUnitId initializer
        // calls appContext.getString.
        appContext = getApplicationContext();
        // Application.onCreate runs before any activity, so MainActivity's ad flag reads find
        // these preferences already set.
        MyPreference.preferences = getSharedPreferences("Photo_Ai_pref", MODE_PRIVATE);
        // Sends process-wide start events to onMoveToForeground. These fire when the app as a
        // whole enters the foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager();
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // While the app open ad is on screen, the recorded activity is kept, so an activity
        // started during the ad does not become the host.
        if (appOpenAdManager.isShowingAd) {
            return;
        }
        currentActivity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager manager = appOpenAdManager;
        Activity activity = currentActivity;
        AppOpenAdCompleteListener listener = new AppOpenAdCompleteListener(manager);
        // An ad already on screen is left alone. With no fresh ad, a load starts and this
        // foreground event passes without an ad, so the first foreground after launch only starts
        // a load.
        if (manager.isShowingAd) {
            Log.d("AppOpenAdManager", "The app open ad is already showing.");
        } else if (!manager.isAdAvailable()) {
            Log.d("AppOpenAdManager", "The app open ad is not ready yet.");
            manager.loadAd(activity);
        } else {
            Log.d("AppOpenAdManager", "Will show ad.");
            manager.appOpenAd.setFullScreenContentCallback(new AppOpenAdContentCallback(manager, listener, activity));
            // Set before show, so a foreground event arriving while the ad opens takes the first
            // branch and does not show the ad again.
            manager.isShowingAd = true;
            manager.appOpenAd.show(activity);
        }
    }

    /**
     * Utility class for AppOpenAd
     */
    public class AppOpenAdManager {

        /**
         * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
         */
        public long loadTimeMillis = 0;
        public final String adUnitId = appContext.getString(R.string.app_id);
        public AppOpenAd appOpenAd = null;
        public boolean isLoadingAd = false;
        public boolean isShowingAd = false;

        /**
         * Loads an app open ad unless one is already loading or available.
         */
        public final void loadAd(Context context) {
            // Prevents overlapping requests and stops a load from replacing an ad that is still
            // fresh.
            if (isLoadingAd || isAdAvailable()) {
                return;
            }
            isLoadingAd = true;
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(
                    context, adUnitId, request,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            appOpenAd = ad;
                            // Both callbacks clear isLoadingAd, so after a failure the next
                            // foreground event can start a new request.
                            isLoadingAd = false;
                            loadTimeMillis = (new Date()).getTime();
                            Log.d("AppOpenAdManager", "onAdLoaded.");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            isLoadingAd = false;
                            Log.d("AppOpenAdManager", "onAdFailedToLoad: " + loadAdError.getMessage());
                            Toast.makeText(context, "onAdFailedToLoad", Toast.LENGTH_SHORT).show();
                        }
                    });
        }

        // An ad counts as available for four hours after it was loaded
        public final boolean isAdAvailable() {
            return appOpenAd != null && (new Date()).getTime() - loadTimeMillis < 14400000L;
        }
    }

    /**
     * Single-method callback for signalling that showing an ad has finished.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
