/*
 * Settings screen whose rows open the store listing, a share sheet, a mail composer and the
 * privacy and terms pages through implicit intents. Leaving the screen goes through interstitial
 * ad gating. onBackPressed and onBack read the ad flags from MyPreference in one fixed order and
 * close the screen either directly or from an ad's onAdClosed callback. In the first network's
 * branch they also update the static click and interstitial counters that ResultActivity uses too.
 */
package com.app.photofillter.enhancephotoquality;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppLovinAds;
import app.ads.FacebookAds;
import app.ads.GoogleAds;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;

public class SettingActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // Offline, the screen closes at once and the counters stay unchanged.
        if (!GoogleAds.isNetworkAvailable(getApplicationContext())) {
            super.onBackPressed();
        } else if (MyPreference.getGoogleAdsFlag().contains("true")) {
            // An interstitial is shown only after enough clicks and while the limit is not reached
            if (MyPreference.interstitialCount >= MyPreference.getInterstitialLimit() || MyPreference.clickCount < MyPreference.getInterstitialInterval()) {
                super.onBackPressed();
                MyPreference.clickCount++;
            } else {
                // Closing waits for onAdClosed, while the counters change as soon as the ad is
                // requested.
                GoogleAds.showInterstitial(this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        SettingActivity.super.onBackPressed();
                    }
                });
                MyPreference.interstitialCount++;
                MyPreference.clickCount = 0;
            }
        } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
            // No counting on this network: every back press that reaches this branch requests an
            // interstitial.
            FacebookAds.loadInterstitial(this, new GoogleAds.AdCallback() {
                @Override
                public void onAdClosed() {
                    SettingActivity.super.onBackPressed();
                }
            });
        } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
            AppLovinAds.showInterstitial(this, new GoogleAds.AdCallback() {
                @Override
                public void onAdClosed() {
                    SettingActivity.super.onBackPressed();
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Public with a single View parameter, the form an android:onClick layout attribute calls. It
     * repeats the back-press gating but calls the superclass directly, so one tap is counted only
     * once.
     */
    public void onBack(View view) {
        if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
            if (MyPreference.getGoogleAdsFlag().contains("true")) {
                if (MyPreference.interstitialCount >= MyPreference.getInterstitialLimit() || MyPreference.clickCount < MyPreference.getInterstitialInterval()) {
                    super.onBackPressed();
                    MyPreference.clickCount++;
                    return;
                }
                GoogleAds.showInterstitial(this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        SettingActivity.super.onBackPressed();
                    }
                });
                MyPreference.interstitialCount++;
                MyPreference.clickCount = 0;
                return;
            } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                FacebookAds.loadInterstitial(this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        SettingActivity.super.onBackPressed();
                    }
                });
                return;
            } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                AppLovinAds.showInterstitial(this, new GoogleAds.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        SettingActivity.super.onBackPressed();
                    }
                });
                return;
            }
        }
        // Reached offline or when no flag is set; onBackPressed repeats its checks and falls
        // through to a plain close.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_setting);

        // The banner slot follows the same flag order; the third network loads into MaxAdView
        // rather than adview.
        if (GoogleAds.isNetworkAvailable(getApplicationContext())) {
            if (MyPreference.getGoogleAdsFlag().equals("true")) {
                GoogleAds.loadBanner(this, findViewById(R.id.adview));
            } else if (MyPreference.getFacebookAdsFlag().equals("true")) {
                FacebookAds.loadBanner(this, findViewById(R.id.adview));
            } else if (MyPreference.getAppLovinAdsFlag().equals("true")) {
                AppLovinAds.loadBanner(findViewById(R.id.MaxAdView));
            }
        }

        findViewById(R.id.llRateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity settingActivity = SettingActivity.this;
                // The store listing is built from getPackageName, so the link follows the package
                // that is actually running.
                settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + settingActivity.getPackageName())));
            }
        });
        findViewById(R.id.llMoreApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity settingActivity = SettingActivity.this;
                settingActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));
            }
        });
        findViewById(R.id.llShareApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SettingActivity activity = SettingActivity.this;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name));
                // The shared text joins the app_link string resource and the package name with no
                // separator between them.
                intent.putExtra(Intent.EXTRA_TEXT, "Hey! Download this amazing Photo AI App for free!! You can download it from here.\n\n:" + activity.getString(R.string.app_link) + activity.getApplicationContext().getPackageName() + "\n\nThank You");
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });

        findViewById(R.id.llHelp).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SettingActivity.this;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for AI Photo Colorize & Enhancer");
                // resolveActivity returns null when no app can handle mailto, and then the tap
                // does nothing instead of starting an activity no app can handle.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            }
        });

        findViewById(R.id.llPP).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SettingActivity.this;
                // The privacy and terms addresses come from string resources, so they can change
                // without touching this code.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_link))));
            }
        });

        findViewById(R.id.llTerms).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Activity activity = SettingActivity.this;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.term_condtion_link))));
            }
        });
    }
}
