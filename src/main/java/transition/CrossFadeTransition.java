/*
 * Swaps an ImageView's drawable for a new one through a TransitionDrawable that fades between them
 * over duration milliseconds.
 */
package transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import target.ImageViewAdapter;
import target.ViewAdapterBase;

@SuppressWarnings("WeakerAccess")
public class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFade = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
        // The adapter must be an ImageViewAdapter whose view is an ImageView, or these casts throw
        // ClassCastException.
        ViewAdapterBase target = (ImageViewAdapter) adapter;
        Drawable previous = ((ImageView) target.view).getDrawable();
        if (previous == null) {
            // An empty view fades in from transparent instead of passing a null layer.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable result = new TransitionDrawable(new Drawable[] {previous, current});
        // With cross-fade off, the previous layer stays drawn while the new one fades in over it.
        result.setCrossFadeEnabled(crossFade);
        result.startTransition(duration);
        ((ImageView) target.view).setImageDrawable(result);
        return true;
    }


}
