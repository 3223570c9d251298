/*
 * Builds a transition based on a resource's source and on whether it is the first.
 */
package transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactoryBase<R> {
    Transition<R> build(DataSource dataSource, boolean isFirstResource);
}
