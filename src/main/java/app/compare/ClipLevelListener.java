package app.compare;

import android.graphics.drawable.ClipDrawable;
import android.widget.SeekBar;

/**
 * Ties a SeekBar to a ClipDrawable, so dragging reveals more or less of the image.
 */
public final class ClipLevelListener implements SeekBar.OnSeekBarChangeListener {

    public final ClipDrawable drawable;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used directly as the level, whose full range is 0 to 10000. With a max of
        // 10000, progress 5000 shows half.
        this.drawable.setLevel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public ClipLevelListener(ClipDrawable clipDrawable) {
        this.drawable = clipDrawable;
    }
}
