/*
 * Lets an ImageView act as a transition's view adapter. The base class keeps the view.
 */
package target;

import android.widget.ImageView;

import transition.Transition;

public class ImageViewAdapter extends ViewAdapterBase implements Transition.ViewAdapter {
    public ImageViewAdapter(ImageView view) {
        super(view);
    }
}
