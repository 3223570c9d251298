/*
 * Robolectric tests of helper classes the screens depend on: cache keys, Drawable transitions,
 * font-loading callbacks, the before-and-after comparison loader and a themed radio button. Each
 * test builds its object directly on a Robolectric activity, then checks the result through public
 * fields or standard Android views, so the tests share no state. The Device helper supplies
 * temporary photo files and idles the main looper until asynchronous loads finish.
 */
package com.app.photofillter.enhancephotoquality;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.widget.CompoundButtonCompat;

import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.BeforeAndAfterView;
import com.bumptech.glide.load.DataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.cachekey.KeyWithInt;
import app.compare.ImageLoadTask;
import app.cachekey.ObjectKey;
import internal.FontHolderView;
import internal.TextViewOwner;
import target.ImageViewAdapter;
import transition.CrossFadeTransition;
import transition.NoTransition;
import transition.Transition;
import transition.TransitionFactory;
import typeface.FontRequestCallback;
import widget.MaterialRadioButton;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void cacheKeysMatchOnlyWhenBothPartsDoAndDigestTheKeyThenTheInt() throws Exception {
        ObjectKey photo = new ObjectKey("photo");
        KeyWithInt key = new KeyWithInt(1, photo);
        KeyWithInt same = new KeyWithInt(1, new ObjectKey("photo"));
        assertEquals(key, same);
        assertEquals(key.hashCode(), same.hashCode());
        assertNotEquals(key, new KeyWithInt(2, photo));
        assertNotEquals(key, new KeyWithInt(1, new ObjectKey("other")));
        assertEquals("ObjectKey{object=photo}", photo.toString());

        // updateDigest must feed the wrapped key's bytes first and then the int as four big-endian
        // bytes. For 1 that is 0,0,0,1 after the UTF-8 bytes of "photo". Swapping either the order
        // or the byte order changes the digest and fails the comparison.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        key.updateDigest(digest);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update("photo".getBytes(StandardCharsets.UTF_8));
        expected.update(new byte[] {0, 0, 0, 1});
        assertArrayEquals(expected.digest(), digest.digest());
    }

    @Test
    public void transitionFactoryFadesInAllButMemoryCacheLoads() {
        TransitionFactory factory = new TransitionFactory(300, true);
        // Memory-cache loads get the shared NoTransition, whatever the second argument is.
        assertSame(NoTransition.INSTANCE, factory.build(DataSource.MEMORY_CACHE, false));
        Transition<Drawable> fade = factory.build(DataSource.REMOTE, true);
        // Every other data source gets back one and the same CrossFadeTransition instance,
        // whatever the second argument, and that instance carries the factory's crossFade flag.
        assertSame(fade, factory.build(DataSource.DATA_DISK_CACHE, false));
        assertTrue(((CrossFadeTransition) fade).crossFade);

        ImageView view = new ImageView(Robolectric.setupActivity(Activity.class));
        Drawable old = new ColorDrawable(Color.RED);
        Drawable next = new ColorDrawable(Color.BLUE);
        view.setImageDrawable(old);
        // transition reads the view's current drawable and returns true. The view is then left
        // holding a TransitionDrawable with the old drawable as layer 0 and the new one as layer
        // 1.
        assertTrue(fade.transition(next, new ImageViewAdapter(view)));
        TransitionDrawable shown = (TransitionDrawable) view.getDrawable();
        assertSame(old, shown.getDrawable(0));
        assertSame(next, shown.getDrawable(1));
    }

    @Test
    public void fontCallbackAppliesTheFontOrFallbackAndCancelsTheEarlierOne() {
        FontHolderView holder = new FontHolderView(Robolectric.setupActivity(Activity.class));
        FontRequestCallback earlier = new FontRequestCallback(new TextViewOwner(holder), Typeface.SERIF);
        // The earlier callback is kept in the holder's fontCallback field. When the newer callback
        // succeeds, the earlier one is found there and marked cancelled.
        holder.fontCallback = earlier;
        new FontRequestCallback(new TextViewOwner(holder), Typeface.MONOSPACE).onFontRetrieved(Typeface.SANS_SERIF, false);
        assertSame(Typeface.SANS_SERIF, holder.getTypeface());
        assertTrue(earlier.cancelled);
        // A cancelled callback's failure must not apply its SERIF fallback, so the typeface stays
        // SANS_SERIF.
        earlier.onFontRequestFailed(1);
        assertSame(Typeface.SANS_SERIF, holder.getTypeface());
        // On failure, a callback that has not been cancelled applies the fallback typeface it was
        // built with, here MONOSPACE.
        new FontRequestCallback(new TextViewOwner(holder), Typeface.MONOSPACE).onFontRequestFailed(1);
        assertSame(Typeface.MONOSPACE, holder.getTypeface());
    }

    @Test
    public void comparisonLoadsItsImagesFromUrlsWhenNoResourcesAreSet() throws Exception {
        // With no image resources set, ImageLoadTask loads both sides from the file URLs. The
        // decode finishes asynchronously, so the main looper is idled until the right image
        // arrives.
        BeforeAndAfterView view = new BeforeAndAfterView(Robolectric.setupActivity(Activity.class), null);
        view.imageLeftUrl = Device.photo("before.png", 20, 10, false).toURI().toString();
        view.imageRightUrl = Device.photo("after.png", 20, 10, false).toURI().toString();
        new ImageLoadTask(view).run();
        Device.idleUntil(() -> view.imageViewRight.getDrawable() != null);
        assertEquals(20, view.imageViewLeft.getDrawable().getIntrinsicWidth());
        // The right drawable's level is set to 5000, the middle of the 0 to 10000 range that
        // Drawable levels use.
        assertEquals(5000, view.imageViewRight.getDrawable().getLevel());
    }

    @Test
    public void radioButtonTakesTheThemeColoursUnlessATintIsGiven() {
        // The button's colours are resolved from this activity's theme.
        Activity activity = Robolectric.setupActivity(SettingActivity.class);
        AttributeSet themed = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, themed);
        activity.setContentView(button);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        int enabled = android.R.attr.state_enabled;
        int checked = android.R.attr.state_checked;
        // With useMaterialThemeColors on and no buttonTint, the button builds its own tint list:
        // the primary colour when enabled and checked, and on-surface mixes for the other states.
        assertEquals(activity.getColor(R.color.primary), tint.getColorForState(new int[] {enabled, checked}, 0));
        // on_surface #212121 over white at 0.54 and at 0.38
        assertEquals(0xFF868686, tint.getColorForState(new int[] {enabled}, 0));
        // Without state_enabled the checked flag makes no difference: both checked and empty
        // states fall to the 0.38 colour.
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[] {checked}, 0));
        assertEquals(0xFFAAAAAA, tint.getColorForState(new int[] {}, 0));

        AttributeSet tinted = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.buttonTint, "#FF00FF00").build();
        MaterialRadioButton given = new MaterialRadioButton(activity, tinted);
        activity.setContentView(given);
        // An explicit buttonTint wins over the theme colours even when useMaterialThemeColors is
        // on.
        assertEquals(Color.GREEN, CompoundButtonCompat.getButtonTintList(given).getDefaultColor());
    }
}
