/*
 * Robolectric tests of the details screen, opened for each feature type through Device.details
 * with the type and button extras the home screen sends. They check the texts and the before and
 * after images for every type. They also check that the comparison starts at half and follows the
 * slider, that a cancel dialog appears once a photo is being processed, and that leaving without
 * an upload passes through the shared click counter.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.drawable.ClipDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.photofillter.enhancephotoquality.Ads.MyPreference;
import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.BeforeAndAfterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    /** Each type with its button label, comparison images and suitable answer, as the home screen opens it. */
    static final Object[][] TYPES = {
            {"Photo Restoration", "Restore", R.drawable.before_restore, R.drawable.after_restore, R.string.restore_suitable_ans},
            {"Manually Retouched", "Retouch", R.drawable.before_enhance, R.drawable.after_enhance, R.string.man_retouch_suitable_ans},
            {"Colouring", "Colouring", R.drawable.before_b_w, R.drawable.after_b_w, R.string.color_suitable_ans},
            {"Denoising", "Denoising", R.drawable.before_denoise, R.drawable.after_denoise, R.string.denoise_suitable_ans},
            {"Face Retouch", "Retouch", R.drawable.before_retouch, R.drawable.after_retouch, R.string.ageing_suitable_ans},
            {"Ageing", "Select Picture", R.drawable.before_old, R.drawable.after_old, R.string.ageing_suitable_ans},
            {"Cartoonize", "Select Picture", R.drawable.before_cartoon, R.drawable.after_cartoon, R.string.cartoon_suitable_ans},
            {"Childish", "Select Picture", R.drawable.before_child, R.drawable.after_child, R.string.ageing_suitable_ans},
            {"Remove BG", "Remove BG", R.drawable.before_bg_remove, R.drawable.after_bg_remove, R.string.cartoon_suitable_ans},
            {"Pencil Sketch", "Select Picture", R.drawable.before_sketch, R.drawable.after_sketch, R.string.cartoon_suitable_ans},
    };

    @Before
    public void setUp() {
        Device.reset();
    }

    @Test
    public void eachTypeShowsItsTextsAndComparisonAndTheSliderMovesTheCut() {
        for (Object[] type : TYPES) {
            DetailsActivity details = Device.details((String) type[0], (String) type[1]);
            // The comparison images load in posted work, so the looper runs before they are
            // checked.
            Device.idle();
            assertEquals(type[0], Device.text(details, R.id.txt_title));
            assertEquals(type[1], Device.text(details, R.id.action_btn));
            // Each question is built from the string resource, a space, the type and a question
            // mark.
            assertEquals(details.getString(R.string.suitable_qus) + " " + type[0] + "?", Device.text(details, R.id.qus_suitable));
            assertEquals(details.getString(R.string.not_suitable_qus) + " " + type[0] + "?", Device.text(details, R.id.qus_not_suitable));
            assertEquals(details.getString((Integer) type[4]), Device.text(details, R.id.ans_suitable));
            BeforeAndAfterView compare = details.findViewById(R.id.compareview);
            assertEquals(type[2], compare.imageLeftRes);
            assertEquals(type[3], compare.imageRightRes);
            assertNotNull(compare.imageViewLeft.getDrawable());
            ClipDrawable after = (ClipDrawable) compare.imageViewRight.getDrawable();
            // 5000 is the default of 50 percent times 100, so the after image starts cut at half
            // its width.
            assertEquals(5000, after.getLevel());
            // Moving the slider must reach the same ClipDrawable the view shows, so its level
            // follows the new progress of 2000.
            compare.seekBar.setProgress(2000);
            assertEquals(2000, after.getLevel());
        }
    }

    @Test
    public void aPickedPhotoShowsTheProgressAndBackAsksBeforeCancelling() throws Exception {
        DetailsActivity details = Device.details("Denoising", "Denoising");
        // A small 40x30 single-colour PNG is picked, and the progress layout with its preparing
        // text appears straight away.
        Device.pick(details, Device.photo("photo.png", 40, 30, false));
        assertEquals(View.VISIBLE, details.findViewById(R.id.progress_layout).getVisibility());
        assertEquals("Preparing Image", Device.text(details, R.id.txt_progress));

        // Pressing back during processing asks the user first instead of leaving.
        details.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure want to cancel process ?", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The negative answer closes the dialog and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.idle();
        assertFalse(dialog.isShowing());
        assertFalse(details.isFinishing());
        // A second back press, answered yes, finishes the screen once posted work runs.
        details.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.idle();
        assertTrue(details.isFinishing());
    }

    @Test
    public void withoutUploadBackAndTheTopBackButtonLeaveThroughTheGate() {
        DetailsActivity details = Device.details("Colouring", "Colouring");
        // With no upload started, back leaves at once and counts one click, just as a tap on home
        // does.
        details.onBackPressed();
        assertTrue(details.isFinishing());
        assertEquals(1, MyPreference.clickCount);
        details = Device.details("Colouring", "Colouring");
        // The top back button leaves the same way as the system back press.
        details.findViewById(R.id.back_btn).performClick();
        assertTrue(details.isFinishing());
    }
}
