package app.compare;

import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.BeforeAndAfterView;
import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.LoadImagesTask;

/**
 * Loads both images of a BeforeAndAfterView, from resource ids unless either is unset or -1, and
 * otherwise from URLs.
 */
public final class ImageLoadTask implements Runnable {

    public final BeforeAndAfterView view;

    @Override
    public final void run() {
        // Resources are used when both are set and neither is -1; otherwise the URLs are loaded
        Integer rightRes = view.imageRightRes;
        if (rightRes != null && rightRes != -1) {
            Integer leftRes = view.imageLeftRes;
            if (leftRes != null && leftRes != -1) {
                view.loadImagesFromResources(leftRes, rightRes);
                return;
            }
        }
        // Reached when either resource is unset or -1. The URL load runs only if both URLs are non-null;
        // otherwise nothing is loaded.
        String rightUrl = view.imageRightUrl;
        if (rightUrl != null) {
            String leftUrl = view.imageLeftUrl;
            if (leftUrl != null) {
                // The URLs are passed left first, then right, along with both image views, the
                // seek bar and the resolved slider position.
                new LoadImagesTask<>(view.imageViewLeft, view.imageViewRight, view.seekBar, view.resolveSliderValue(view.sliderValue), view).execute(leftUrl, rightUrl);
            }
        }
    }

    public ImageLoadTask(BeforeAndAfterView view) {
        this.view = view;
    }
}
