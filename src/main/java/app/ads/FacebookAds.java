package app.ads;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * Static helpers for Audience Network ads. Each call replaces the static banner, interstitial and
 * listener with new ones.
 */
public class FacebookAds {
    public static AdView bannerView;
    public static InterstitialAd interstitialAd;
    public static InterstitialAdListener interstitialListener;
    public static void loadBanner(Context context, RelativeLayout layout) {
        try {

            // A 50dp-high banner whose placement id comes from MyPreference, falling back to a
            // placeholder.
            bannerView = new AdView(context,
                    String.valueOf(MyPreference.preferences.getString("fabbannner", "YOUR_FACEBOOK_BANNER_ID")),
                    AdSize.BANNER_HEIGHT_50);
            // The view is attached before loading so it can render as soon as the ad arrives.
            layout.addView(bannerView);
            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Only a successful load reveals the layout. On error it keeps whatever
                    // visibility it had.
                    layout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            AdView.AdViewLoadConfig loadAdConfig = bannerView.buildLoadAdConfig()
                    .withAdListener(adListener)
                    .build();
            bannerView.loadAd(loadAdConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Named load, but the listener shows the interstitial as soon as it loads. callback fires on
     * dismiss or error.
     */
    public static void loadInterstitial(Context context, GoogleAds.AdCallback callback) {
        try {
            interstitialAd = new InterstitialAd(context, String.valueOf(MyPreference.preferences.getString("interid", "YOUR_FACEBOOK_INTERSTITIAL_ID")));
        interstitialListener= new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                callback.onAdClosed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                callback.onAdClosed();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build();
        // If construction or loading throws, the exception is only logged and callback never
        // fires.
        interstitialAd.loadAd(loadAdConfig);}
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
