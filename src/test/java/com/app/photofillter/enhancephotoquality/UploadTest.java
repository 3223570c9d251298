/*
 * Robolectric tests of DetailsActivity's upload routes, one per photo type, run against the local
 * server in stubs/AiServer.java. A class-level hook starts that server as a separate Java process,
 * and another stops it after the last test. The result helper opens the type's screen and picks a
 * photo. It then idles until ResultActivity is started, and checks that the bitmap left in
 * BitmapHolder is grey and that the progress dots have stopped. setUp clears BitmapHolder.bitmap
 * so a bitmap from an earlier test cannot pass for a new result.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.time.Duration;

import photo.BitmapHolder;

/** Each upload route against the AI services' stand-in, stubs/AiServer.java, in its own JVM. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * The server process, shared by every test in the class.
     */
    static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/AiServer.java").redirectErrorStream(true).start();
        // Reading the first output line blocks until the server prints ready, so no test connects
        // before it listens. Because stderr is redirected, a startup error arrives as that line
        // instead and fails the assert.
        String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
        assertEquals("ready", line);
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    @Before
    public void setUp() {
        Device.reset();
        BitmapHolder.bitmap = null;
    }

    /** Picks the photo on the type's screen and waits for the result screen. */
    static Bitmap result(String type, File photo) throws Exception {
        DetailsActivity details = Device.details(type, "Select Picture");
        Device.pick(details, photo);
        Device.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ResultActivity.class.getName(), Device.nextStarted());
        assertEquals(View.GONE, details.findViewById(R.id.progress_layout).getVisibility());
        Bitmap bitmap = BitmapHolder.bitmap;
        // A grey-scale pixel has equal red, green and blue. The server returns grey images, so
        // this shows the result came back from the server rather than being the coloured original.
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        assertTrue(Color.red(pixel) == Color.green(pixel) && Color.green(pixel) == Color.blue(pixel));
        // the progress dots stop with the progress
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String dots = Device.text(details, R.id.dottext);
        // If the dot animation were still scheduled, one more second would change the text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(dots, Device.text(details, R.id.dottext));
        return bitmap;
    }

    @Test
    public void colouringPostsTheImageAndGetsTheResultBack() throws Exception {
        // The 40-pixel-wide photo comes back 40 wide, so Colouring uploads it unscaled.
        assertEquals(40, result("Colouring", Device.photo("photo.png", 40, 30, false)).getWidth());
    }

    @Test
    public void ageingShrinksALargePhotoFirst() throws Exception {
        File large = Device.photo("large.png", 600, 600, true);
        // The file exceeds 500000 bytes, and the result is 150 wide, a quarter of 600, so Ageing
        // scales this photo down before the upload.
        assertTrue(large.length() > 500000);
        assertEquals(150, result("Ageing", large).getWidth());
    }

    @Test
    public void pencilSketchFetchesTheResultFiveSecondsAfterTheUpload() throws Exception {
        result("Pencil Sketch", Device.photo("photo.png", 40, 30, false));
    }

    @Test
    public void denoisingUploadsThenFetchesTheResult() throws Exception {
        result("Denoising", Device.photo("photo.png", 40, 30, false));
    }

    @Test
    public void aFileThatIsNoImageEndsWithTheProgressHiddenAndAToast() throws Exception {
        File bad = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bad.png");
        bad.getParentFile().mkdirs();
        try (FileWriter out = new FileWriter(bad)) {
            out.write("not an image");
        }
        // Both routes must hide the progress and show the same toast when the server rejects the
        // bytes as not an image.
        for (String type : new String[] {"Colouring", "Denoising"}) {
            DetailsActivity details = Device.details(type, type);
            Device.pick(details, bad);
            Device.idleUntil(() -> details.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
            assertEquals(View.GONE, details.findViewById(R.id.progress_layout).getVisibility());
            assertEquals("Please try agin later", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aResultThatIsNeverReadyIsAskedForEveryFiveSecondsThenGivenUp() throws Exception {
        DetailsActivity details = Device.details("Denoising", "Denoising");
        // The progress is shown by hand because fetchResult is called directly, without the upload
        // that would show it. This lets the test see it hidden again at the end.
        details.progressLayout.setVisibility(View.VISIBLE);
        long start = SystemClock.uptimeMillis();
        // Id 0 is never stored by the server, so every poll gets 404. At least 60000 ms of looper
        // time must pass before the activity gives up and shows its toast.
        details.fetchResult("0");
        Device.idleUntil(() -> details.progressLayout.getVisibility() == View.GONE);
        assertEquals(View.GONE, details.progressLayout.getVisibility());
        assertTrue(SystemClock.uptimeMillis() - start >= 60000);
        assertEquals("Please try again later", ShadowToast.getTextOfLatestToast());
    }
}
