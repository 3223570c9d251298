package app.ads;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Static AdMob helpers. interstitialAd holds at most one preloaded ad, shared by every caller, and
 * is null whenever none is ready.
 */
public class GoogleAds {
    public static InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loads asynchronously. The result only lands in interstitialAd later, so a show right
            // after this call still finds null.
            InterstitialAd.load(context, MyPreference.preferences.getString("ginter", "YOUR_ADMOB_INTERSTITIAL_ID"), adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            super.onAdLoaded(ad);
                            interstitialAd = ad;
                        }


                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            // Clearing on failure makes the next showInterstitial go straight to
                            // the callback.
                            interstitialAd = null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void loadBanner(Context context, RelativeLayout container) {
        try {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(MyPreference.preferences.getString("goobanner", "YOUR_ADMOB_BANNER_ID"));
            // Added before loading so the banner occupies the container once it fills.
            container.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The container is shown on both success and failure, as in the other banner
                    // helpers.
                    container.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    container.setVisibility(View.VISIBLE);

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every normal path ends in callback.onAdClosed. It runs at once when no ad is loaded, and
     * otherwise after dismissal or a failed show. context must be an Activity for show.
     */
    public static void showInterstitial(Context context, AdCallback callback) {
        try {
            if (interstitialAd != null) {
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // A shown interstitial cannot be shown again, so it is dropped and a new
                        // one is requested for next time.
                        interstitialAd = null;
                        callback.onAdClosed();
                        loadInterstitial(context);
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        // Dropped without requesting a new one. Until loadInterstitial is called
                        // again, the next show runs the callback at once.
                        interstitialAd = null;
                        callback.onAdClosed();
                    }

                    @Override
                    public void onAdImpression() {
                        super.onAdImpression();
                    }

                });
                interstitialAd.show((Activity) context);

            } else {
                callback.onAdClosed();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract static class AdCallback {
        public abstract void onAdClosed();
    }
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline. A network that is still connecting already
        // counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
