/*
 * Robolectric tests of the launcher screen: the manifest's Application class is in place, every
 * feature button and the settings button are shown, and back asks for a second press before
 * finishing. setUp grants storage and camera permissions before each launch so the permission flow
 * is not triggered. It also resets the shared Device helper between tests.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Ids of the feature buttons; each one must be visible once MainActivity is set up.
     */
    static final int[] FEATURES = {R.id.photo_restore, R.id.photo_Enhance, R.id.photo_color, R.id.photo_denoise,
            R.id.face_retouch, R.id.old_age, R.id.photo_cartoon, R.id.child_age, R.id.remove_bg, R.id.pencil_sketch};

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Device.reset();
    }

    @Test
    public void startsWithItsApplicationAndShowsTheFeatureButtons() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        for (int id : FEATURES) {
            assertTrue(main.findViewById(id).isShown());
        }
        assertTrue(main.findViewById(R.id.setting_btn).isShown());
    }

    @Test
    public void backTwiceExitsAndAResumeAsksForTwoAgain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Pausing and resuming resets the back-press count. The first press after the resume
        // therefore does not exit, and only a second press finishes the activity.
        controller.pause().resume();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
