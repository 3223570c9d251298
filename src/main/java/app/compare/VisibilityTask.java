package app.compare;

import com.app.photofillter.enhancephotoquality.beforeandafter.custom_view.BeforeAndAfterView;

/**
 * Refreshes both image views of a BeforeAndAfterView when visible is true. When it is false,
 * nothing happens.
 */
public final class VisibilityTask implements Runnable {

    public final boolean visible;
    public final BeforeAndAfterView view;

    @Override
    public final void run() {
        if (visible) {
            try {
                this.view.updateImageView(this.view.imageViewRight);
                this.view.updateImageView(this.view.imageViewLeft);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public VisibilityTask(boolean visible, BeforeAndAfterView beforeAndAfterView) {
        this.visible = visible;
        this.view = beforeAndAfterView;
    }
}
