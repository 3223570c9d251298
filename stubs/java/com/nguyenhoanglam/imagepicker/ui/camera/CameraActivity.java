// Stand-in for the image picker library com.nguyenhoanglam.imagepicker, which no registry here
// serves: a small picker over the image files in the device's Pictures folder.
package com.nguyenhoanglam.imagepicker.ui.camera;

import android.app.Activity;

/**
 * Named by the app but not opened: its config never asks for the camera.
 */
public class CameraActivity extends Activity {
}
