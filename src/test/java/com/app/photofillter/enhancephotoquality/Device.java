/*
 * Test helpers that act as the device and its user. They reset the static ad state, run the main
 * looper, write ad preferences, read texts and started activities, build a details screen, create
 * photo files and drive the image picker. Tests call reset before each case, because the counters
 * and the preloaded ad live in static fields.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePickerActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import app.ads.GoogleAds;

/** What the device and its user do around the app in the tests. */
final class Device {
    /**
     * The application id, used to name the authority of the lifecycle provider.
     */
    static final String PACKAGE = "com.app.photofillter.enhancephotoquality";

    /** The counters and the preloaded ad are static: each test starts them anew. */
    static void reset() {
        MyPreference.clickCount = 0;
        MyPreference.interstitialCount = 0;
        // Clearing the preloaded Google interstitial means an ad from an earlier test is not
        // carried over.
        GoogleAds.interstitialAd = null;
    }

    static void idle() {
        // Runs only the tasks already due on the main looper, without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock moving on, until done holds or 30 s have passed. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // The deadline uses wall-clock time, because the looper's clock moves on each round.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the looper's clock forward one second, so delayed tasks become due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The short real sleep gives background threads time to progress between rounds.
            Thread.sleep(20);
        }
    }

    static SharedPreferences.Editor prefs() {
        // Mode 0 is private. The file name matches the preferences file the app reads.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Photo_Ai_pref", 0).edit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The class name of the next activity started, or null. */
    static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Each call takes one intent off the queue, so repeated calls walk through the starts in
        // order.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static DetailsActivity details(String type, String button) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class)
                .putExtra("type", type).putExtra("button", button);
        // setup takes the activity through create, start and resume, so its views are ready when
        // this returns.
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
    }

    /** A photo in Pictures: a colour, or noise when noisy (large as PNG). */
    static File photo(String name, int width, int height, boolean noisy) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // The fixed seed 1 makes the noisy image identical on every run.
        Random random = new Random(1);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Random ints fill every colour bit, so noise compresses poorly and the PNG grows
                // large.
                image.setRGB(x, y, noisy ? random.nextInt() : 0xC83228);
            }
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        // Creates the Pictures directory, because it may not exist yet in the test file system.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps the action button, then the photo in the picker, and hands its answer back. */
    static void pick(DetailsActivity details, File photo) {
        details.findViewById(R.id.action_btn).performClick();
        // The picker is started for a result. The same start is also taken off the plain queue, so
        // later checks of started activities do not see it.
        ShadowActivity.IntentForResult request = shadowOf(details).getNextStartedActivityForResult();
        shadowOf(details).getNextStartedActivity();
        assertEquals(ImagePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, request.intent).setup().get();
        // The picker's list is taken as the last child of the layout at the root of its content.
        ViewGroup layout = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) layout.getChildAt(layout.getChildCount() - 1);
        for (int i = 0; i < list.getCount(); i++) {
            // Items are matched by file name, and each match is clicked.
            if (photo.getName().equals(list.getItemAtPosition(i))) {
                list.performItemClick(list, i, i);
            }
        }
        // The picker's result code and intent are delivered back to the details screen.
        shadowOf(details).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
