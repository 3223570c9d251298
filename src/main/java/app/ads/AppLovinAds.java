package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Static helpers for AppLovin MAX banners and interstitials. Unit ids come from MyPreference, with
 * placeholder defaults when no value is stored.
 */
public class AppLovinAds {
    public static MaxInterstitialAd interstitialAd;

    public static void loadBanner(MaxAdView adView) {
        try {
            // The stored value is used as the placement name. The ad unit itself comes from
            // however the MaxAdView was built.
            adView.setPlacement(String.valueOf(MyPreference.preferences.getString("applovinbannner", "YOUR_APPLOVIN_BANNER_ID")));
            adView.loadAd();
            // Set the listener
            adView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {

                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The view is shown whether the banner loads or fails, so its visibility does
                    // not depend on fill.
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    adView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads and then shows in one step. A new interstitial replaces the static one on every call.
     * context must be an Activity, or the cast throws, the exception is only logged, and callback
     * never runs.
     */
    public static void showInterstitial(Context context, GoogleAds.AdCallback callback) {
        try {
            interstitialAd = new MaxInterstitialAd(String.valueOf(MyPreference.preferences.getString("applovinintertial", "YOUR_APPLOVIN_INTERSTITIAL_ID")), (Activity) context);
            interstitialAd.loadAd();
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Shows right away once loaded. isReady guards against showing an ad that is
                    // no longer usable.
                    if (interstitialAd.isReady()) {
                        interstitialAd.showAd();
                    }
                }
                @Override
                public void onAdDisplayed(MaxAd ad) {
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    // callback.onAdClosed runs on hide, load failure and display failure.
                    callback.onAdClosed();
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                callback.onAdClosed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                callback.onAdClosed();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
