/*
 * Robolectric tests of the settings screen's rows, each of which starts an intent: store pages, a
 * share chooser, web links taken from string resources, and a mail composer. A fresh activity is
 * set up before each test. The tap helper clicks a row and returns the next activity Robolectric
 * recorded as started, or null when the click started none.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    SettingActivity settings;

    @Before
    public void setUp() {
        Device.reset();
        settings = Robolectric.setupActivity(SettingActivity.class);
    }

    /**
     * Each call consumes the recorded start, so consecutive taps each see only their own intent.
     */
    Intent tap(int row) {
        settings.findViewById(row).performClick();
        return shadowOf(settings).getNextStartedActivity();
    }

    @Test
    public void eachRowStartsTheIntentItNames() {
        assertEquals("https://play.google.com/store/apps/details?id=" + Device.PACKAGE, tap(R.id.llRateUs).getDataString());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", tap(R.id.llMoreApp).getDataString());
        Intent chooser = tap(R.id.llShareApp);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_link) + Device.PACKAGE));
        assertEquals(settings.getString(R.string.privacy_policy_link), tap(R.id.llPP).getDataString());
        assertEquals(settings.getString(R.string.term_condtion_link), tap(R.id.llTerms).getDataString());
    }

    @Test
    public void helpOpensMailOnlyWhenAMailAppTakesIt() {
        // With no app registered for mailto:, the help row starts nothing, so tap returns null.
        assertNull(tap(R.id.llHelp));
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "mail.app.Compose";
        // Registering a ResolveInfo for a SENDTO mailto: intent makes the package manager report a
        // mail app. After that, the row starts the SENDTO intent with the support address as its
        // first recipient.
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mail);
        Intent help = tap(R.id.llHelp);
        assertEquals(Intent.ACTION_SENDTO, help.getAction());
        assertEquals("support@developer.example", help.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void theBackButtonGoesBackThroughOnBack() {
        // Clicking back_btn must finish the activity.
        settings.findViewById(R.id.back_btn).performClick();
        assertTrue(settings.isFinishing());
    }
}
