/*
 * Chooses how a loaded drawable appears: results from Glide's memory cache get NoTransition and
 * show at once, and every other source gets a cross-fade.
 */
package transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

@SuppressWarnings("WeakerAccess")
public class TransitionFactory implements TransitionFactoryBase<Drawable> {
    public CrossFadeTransition crossFadeFactory;
    public final int duration;
    public final boolean isCrossFadeEnabled;

    public TransitionFactory(int duration, boolean isCrossFadeEnabled) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE
                ? NoTransition.INSTANCE
                : getCrossFadeFactory();
    }

    /**
     * The cross-fade is built on first use from the constructor's settings and reused afterwards;
     * isFirstResource plays no part in the choice.
     */
    private Transition<Drawable> getCrossFadeFactory() {
        if (crossFadeFactory == null) {
            crossFadeFactory = new CrossFadeTransition(duration, isCrossFadeEnabled);

        }
        return crossFadeFactory;
    }
}
