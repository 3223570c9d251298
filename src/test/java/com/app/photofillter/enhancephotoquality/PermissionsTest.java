/*
 * Robolectric tests of MainActivity's permission handling through Dexter. With storage and camera
 * granted, setup creates the Photo AI folder under Pictures. With every permission denied, a
 * dialog appears whose buttons close it. Denial is simulated by running the DexterActivity that
 * MainActivity starts and feeding it an all-denied result, then idling the main looper so Dexter's
 * callbacks and the dialog get to run.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {
    @Before
    public void setUp() {
        Device.reset();
    }

    @Test
    public void bothGrantedMakesThePhotoAiFolder() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Robolectric.setupActivity(MainActivity.class);
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo AI").isDirectory());
    }

    @Test
    public void permanentlyDeniedShowsTheDialogWhoseButtonsLeaveIt() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Without granted permissions, the next activity MainActivity starts is Dexter's request
        // screen. Building it for real is what lets the result be delivered to Dexter.
        Intent ask = shadowOf(main).getNextStartedActivity();
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Every requested permission is answered as denied, whatever Dexter asked for, so the test
        // does not depend on the exact list.
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Device.idle();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permissions required!", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button closes the dialog and opens the app's details page in system
        // settings, addressed as package: followed by the package name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + Device.PACKAGE, settings.getDataString());

        // showPermissionDialog is static, so it can be called again directly to check that the
        // negative button also closes the dialog.
        MainActivity.showPermissionDialog(main);
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
