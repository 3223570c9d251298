/*
 * Base class that holds the view an adapter wraps. The view is fixed at construction.
 */
package target;

import android.view.View;

public class ViewAdapterBase {
    public final View view;

    public ViewAdapterBase(View view) {
        this.view = view;
    }
}
