/*
 * Shared singleton transition. Its false result reports that it has put nothing on the view.
 */
package transition;

import android.graphics.drawable.Drawable;

/**
 * Leaves the view as it is.
 */
public final class NoTransition implements Transition<Drawable> {
    public static final NoTransition INSTANCE = new NoTransition();

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        return false;
    }
}
