/*
 * Robolectric tests of the screen that shows a finished photo and lets the user save or share it.
 * The photo reaches the activity through the static BitmapHolder.bitmap, which setUp fills with a
 * 60 by 40 red bitmap before each launch. ScreenMetrics.width is reset to 0 so each test starts
 * from the same static state.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photo.BitmapHolder;
import util.ScreenMetrics;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
    @Before
    public void setUp() {
        Device.reset();
        ScreenMetrics.width = 0;
        BitmapHolder.bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        BitmapHolder.bitmap.eraseColor(Color.RED);
    }

    @Test
    public void showsThePhotoInASquareBoxAsWideAsTheScreen() throws Exception {
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        int width = result.getResources().getDisplayMetrics().widthPixels;
        // The photo box is square: both sides equal the display's width in pixels.
        assertEquals(width, result.photoLayout.getLayoutParams().width);
        assertEquals(width, result.photoLayout.getLayoutParams().height);
        assertEquals("Save Image", Device.text(result, R.id.txt_title));
        // The comparison image loads asynchronously, so the main looper is idled until a drawable
        // appears.
        Device.idleUntil(() -> result.compareView.getDrawable() != null);
        assertNotNull(result.compareView.getDrawable());
    }

    @Test
    public void downloadWithStoragePermissionSavesThePngAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        result.findViewById(R.id.download).performClick();
        // The PNG goes to the app's files directory under Enhance Photo, and exactly one file must
        // be there after one click.
        File[] saved = new File(result.getFilesDir(), "Enhance Photo").listFiles();
        assertEquals(1, saved.length);
        // The name is IMG_, eight digits, an underscore, six digits and .png.
        assertTrue(saved[0].getName().matches("IMG_\\d{8}_\\d{6}\\.png"));
        // Decoding the saved file must give back the activity's bitmap pixel for pixel, which
        // PNG's lossless format allows.
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).sameAs(result.bitmap));
        assertEquals("work saved in png format", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
    }

    @Test
    public void downloadDeniedWritesNothingAndStays() {
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        result.findViewById(R.id.download).performClick();
        // Without the permission, the click starts the permissions library's activity. Answering
        // its request code 1 with a denial must leave the folder uncreated and the screen open.
        Intent ask = shadowOf(result).getNextStartedActivity();
        PermissionsActivity permissions = Robolectric.buildActivity(PermissionsActivity.class, ask).setup().get();
        permissions.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(new File(result.getFilesDir(), "Enhance Photo").exists());
        assertFalse(result.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
        result.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text must carry the store link ending with the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=" + Device.PACKAGE));
    }
}
