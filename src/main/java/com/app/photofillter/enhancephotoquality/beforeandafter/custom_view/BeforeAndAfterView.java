/*
 * Stacks two full-size image views and a seek bar in a frame to compare a before image with an
 * after image. The images come either from resource ids, through a posted ImageLoadTask, or from
 * the static LoadImagesTask.show path. Both paths start the cut at sliderValue, converted to a
 * clip level. Work triggered by window visibility is also posted to the view's queue.
 */
package com.app.photofillter.enhancephotoquality.beforeandafter.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import app.compare.ImageLoadTask;
import app.compare.VisibilityTask;

/**
 * Before/after comparison: the before image whole, the after image over it cut from the start
 * side, and a slider that sets how much of the after image shows.
 */
public class BeforeAndAfterView extends FrameLayout {
    /**
     * Resource ids of the before and after images. They stay null until setImages stores them.
     */
    public Integer imageLeftRes;
    public Integer imageRightRes;
    public String imageLeftUrl;
    public String imageRightUrl;
    public ImageView imageViewLeft;
    public ImageView imageViewRight;
    public SeekBar seekBar;
    /**
     * Starting slider position in percent.
     */
    public int sliderValue = 50;

    public BeforeAndAfterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of addView sets the drawing order: the before image first, the after image
        // over it, and the seek bar on top so it receives touches.
        imageViewLeft = addImageView(context);
        imageViewRight = addImageView(context);
        seekBar = new SeekBar(context);
        // A maximum of 10000 matches the level range of ClipDrawable, so the slider's progress can
        // serve directly as the clip level.
        seekBar.setMax(10000);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private ImageView addImageView(Context context) {
        ImageView view = new ImageView(context);
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setImages(int before, int after) {
        imageLeftRes = before;
        imageRightRes = after;
        // Loading is posted rather than run immediately, so it happens on a later pass of the main
        // loop.
        post(new ImageLoadTask(this));
    }

    /**
     * The clip level, 0 to 10000, of a slider position in percent.
     */
    public int resolveSliderValue(int percent) {
        // For example, the default of 50 percent gives 5000, which is half of the 10000 maximum.
        return percent * 100;
    }

    public void loadImagesFromResources(int before, int after) {
        Context context = getContext();
        // Resource images go through the same show method as images loaded from URLs, starting at
        // the current slider percent.
        LoadImagesTask.show(imageViewLeft, imageViewRight, seekBar, resolveSliderValue(sliderValue),
                ContextCompat.getDrawable(context, before), ContextCompat.getDrawable(context, after));
    }

    public void updateImageView(ImageView imageView) {
        imageView.invalidate();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility work is also posted, and it receives whether the window has just become
        // visible.
        post(new VisibilityTask(visibility == VISIBLE, this));
    }
}
