/*
 * Robolectric tests of the ad flow through real activities. They cover which network's banner
 * shows, when an interstitial interrupts navigation, how the shared click and interstitial
 * counters move, and the load, show and reload cycle of the app open ad. setUp grants permissions
 * and resets the static counters, because static state survives between tests in one process.
 * Tests run posted work with Device.idle before checking which activity started.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.ads.FacebookAds;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    static final String DETAILS = DetailsActivity.class.getName();

    @Before
    public void setUp() {
        // Granted up front so that no permission request interrupts the flows under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Device.reset();
    }

    MainActivity home() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Runs the posted work left after setup, so the home screen is settled before a test acts
        // on it.
        Device.idle();
        return main;
    }

    @Test
    public void googleShowsAnInterstitialAfterTheIntervalUntilTheLimit() {
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview).getVisibility());
        View restore = main.findViewById(R.id.photo_restore);
        // With the default interval of 3, each of the first three taps goes straight to details
        // and adds one to clickCount.
        for (int click = 1; click <= 3; click++) {
            restore.performClick();
            assertEquals(DETAILS, Device.nextStarted());
            assertEquals(click, MyPreference.clickCount);
        }
        // The fourth tap finds clickCount at the interval. Instead of navigating, it shows an
        // interstitial, counts it and resets clickCount to 0.
        restore.performClick();
        assertNull(Device.nextStarted());
        assertEquals(1, MyPreference.interstitialCount);
        assertEquals(0, MyPreference.clickCount);
        // Details opens only once posted work runs, after the interstitial flow.
        Device.idle();
        assertEquals(DETAILS, Device.nextStarted());

        // At the limit, no interstitial is shown even though clickCount has reached the interval.
        // The tap navigates at once and the interstitial count stays at the limit.
        MyPreference.interstitialCount = MyPreference.getInterstitialLimit();
        MyPreference.clickCount = 3;
        restore.performClick();
        assertEquals(DETAILS, Device.nextStarted());
        assertEquals(MyPreference.getInterstitialLimit(), MyPreference.interstitialCount);
    }

    @Test
    public void resultBackMovesTheCountersThatHomeMoves() {
        MainActivity main = home();
        // Three taps on home bring clickCount to the interval, so the next counted action on any
        // screen meets the interstitial.
        for (int click = 0; click < 3; click++) {
            main.findViewById(R.id.photo_color).performClick();
        }
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        // Back on the result screen passes through the same shared gate. It shows the interstitial
        // and finishes only after posted work runs.
        result.onBackPressed();
        assertEquals(1, MyPreference.interstitialCount);
        assertEquals(0, MyPreference.clickCount);
        assertFalse(result.isFinishing());
        Device.idle();
        assertTrue(result.isFinishing());
    }

    @Test
    public void facebookThenAppLovinOpenTheNextScreenWhenTheirAdCloses() {
        // commit writes synchronously, so the home screen built next reads the new flags.
        Device.prefs().putString("google_ads", "false").putString("facebook_ads", "true").commit();
        MainActivity main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.adview).getVisibility());
        main.findViewById(R.id.photo_restore).performClick();
        // The test sends a click event to the Facebook interstitial listener itself. Navigation
        // still waits until the looper runs.
        FacebookAds.interstitialListener.onAdClicked(FacebookAds.interstitialAd);
        assertNull(Device.nextStarted());
        Device.idle();
        assertEquals(DETAILS, Device.nextStarted());
        // Only one start occurs, so the click does not trigger a second navigation.
        assertNull(Device.nextStarted());

        // With Facebook off and AppLovin on, the home screen shows the MAX banner instead, and its
        // interstitial also delays navigation until posted work runs.
        Device.prefs().putString("facebook_ads", "false").putString("applovin_ads", "true").commit();
        main = home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.MaxAdView).getVisibility());
        main.findViewById(R.id.photo_restore).performClick();
        assertNull(Device.nextStarted());
        Device.idle();
        assertEquals(DETAILS, Device.nextStarted());
    }

    @Test
    public void eachTopBackButtonLeavesAfterOneClickCountedOrOneAd() {
        // Runs every screen once with only Google ads enabled and once with only Facebook ads
        // enabled.
        for (String network : new String[] {"google_ads", "facebook_ads"}) {
            Device.prefs().putString("google_ads", "false").putString(network, "true").commit();
            for (Activity screen : new Activity[] {Device.details("Colouring", "Colouring"),
                    Robolectric.setupActivity(ResultActivity.class), Robolectric.setupActivity(SettingActivity.class)}) {
                // Counters are reset for each screen, so every back press starts from zero.
                Device.reset();
                Device.idle();
                screen.findViewById(R.id.back_btn).performClick();
                // The current Facebook interstitial object is kept so the test can check that
                // leaving the screen does not replace it.
                InterstitialAd ad = FacebookAds.interstitialAd;
                Device.idle();
                assertTrue(screen.isFinishing());
                assertSame(ad, FacebookAds.interstitialAd);
                // With Google, the back press counts as one click. With Facebook, clickCount stays
                // at 0.
                assertEquals(network.equals("google_ads") ? 1 : 0, MyPreference.clickCount);
            }
        }
    }

    @Test
    public void offlineOpensAtOnceWithoutBanner() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = home();
        assertEquals(View.GONE, main.findViewById(R.id.adview).getVisibility());
        main.findViewById(R.id.photo_restore).performClick();
        assertEquals(DETAILS, Device.nextStarted());
        // Navigation while offline does not count toward the interstitial interval.
        assertEquals(0, MyPreference.clickCount);
    }

    @Test
    public void appOpenAdLoadsThenShowsOnTheNextForegroundThenLoadsAgain() {
        // Starting the process lifecycle provider lets the app observe moves between foreground
        // and background, which drive the app open ad.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, Device.PACKAGE + ".lifecycle-process");
        MyApplication.AppOpenAdManager manager = ((MyApplication) RuntimeEnvironment.getApplication()).appOpenAdManager;
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Device.idle();
        // The first ad is loaded at launch and held until the next return to the foreground.
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);

        // Going to the background and coming back after a second counts as a return to the
        // foreground. The resume starts showing the held ad.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.restart().resume();
        assertTrue(manager.isShowingAd);
        // Running the looper ends the ad. The content callback clears the flag and loads a new,
        // different ad object.
        Device.idle();
        assertFalse(manager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
        // The process goes back to the background, as it was before this test.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
