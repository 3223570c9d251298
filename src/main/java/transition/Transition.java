/*
 * Generic transition contract, with an empty marker interface for the view adapter it acts on.
 */
package transition;

/**
 * Moves a view from its current content to the new one.
 */
public interface Transition<R> {
    /**
     * Returns true when the transition has put current on the view.
     */
    boolean transition(R current, ViewAdapter adapter);

    interface ViewAdapter {
    }
}
