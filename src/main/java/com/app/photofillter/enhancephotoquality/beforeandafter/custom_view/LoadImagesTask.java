/*
 * Downloads images from URLs on a background thread and turns them into drawables. Back on the
 * main thread, it hands the first two drawables to show. show puts the before image in the left
 * view and wraps the after image in a horizontal ClipDrawable. The seek bar's listener then drives
 * that clip's level.
 */
package com.app.photofillter.enhancephotoquality.beforeandafter.custom_view;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.InputStream;
import java.net.URL;

import app.compare.ClipLevelListener;

/**
 * Loads the before and after images from their URLs off the main thread, then shows them.
 */
public class LoadImagesTask<P extends String> extends AsyncTask<P, Void, Drawable[]> {
    public final ImageView imageViewLeft;
    public final ImageView imageViewRight;
    public final SeekBar seekBar;
    /**
     * The starting clip level, from 0 to 10000, applied to the after image and the slider.
     */
    public final int level;
    public final BeforeAndAfterView view;

    public LoadImagesTask(ImageView imageViewLeft, ImageView imageViewRight, SeekBar seekBar, int level,
                          BeforeAndAfterView view) {
        this.imageViewLeft = imageViewLeft;
        this.imageViewRight = imageViewRight;
        this.seekBar = seekBar;
        this.level = level;
        this.view = view;
    }

    @SafeVarargs
    @Override
    protected final Drawable[] doInBackground(P... urls) {
        // The result array is sized to the number of URLs, and each drawable keeps the position of
        // its URL.
        Drawable[] images = new Drawable[urls.length];
        for (int i = 0; i < urls.length; i++) {
            // try-with-resources closes each stream, whether decoding succeeds or throws.
            try (InputStream in = new URL(urls[i]).openStream()) {
                images[i] = new BitmapDrawable(view.getResources(), BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
                // One failing URL abandons the whole batch: the null result makes onPostExecute
                // show nothing.
                return null;
            }
        }
        return images;
    }

    @Override
    protected void onPostExecute(Drawable[] images) {
        if (images != null) {
            // Requires at least two URLs: index 0 is the before image and index 1 is the after
            // image.
            show(imageViewLeft, imageViewRight, seekBar, level, images[0], images[1]);
        }
    }

    /**
     * Shows before whole and after over it, cut from the start side at level; the slider moves
     * the cut.
     */
    public static void show(ImageView left, ImageView right, SeekBar seekBar, int level, Drawable before,
                            Drawable after) {
        left.setImageDrawable(before);
        // With START gravity, the ClipDrawable keeps the start side of the after image. Level 5000
        // shows half of its width and level 10000 shows all of it.
        ClipDrawable clip = new ClipDrawable(after, Gravity.START, ClipDrawable.HORIZONTAL);
        clip.setLevel(level);
        right.setImageDrawable(clip);
        // The listener is attached before the progress is set, so the slider starts at the same
        // level as the clip and later moves reach this clip.
        seekBar.setOnSeekBarChangeListener(new ClipLevelListener(clip));
        seekBar.setProgress(level);
    }
}
