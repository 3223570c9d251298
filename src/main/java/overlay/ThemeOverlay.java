/*
 * Applies a view's android:theme attribute, if it has one, by wrapping the view's context in a
 * theme wrapper.
 */
package overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ThemeOverlay {
  /**
   * Wraps context in the theme that the view's attributes or its style name (android:theme), or
   * returns context itself when they name none.
   */
  public static Context wrap(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(set, new int[] {android.R.attr.theme}, defStyleAttr, defStyleRes);
    // 0 is the default returned when no theme resource is found.
    int theme = a.getResourceId(0, 0);
    // The TypedArray is recycled as soon as the id has been read, because nothing else is needed
    // from it.
    a.recycle();
    return theme == 0 ? context : new ContextThemeWrapper(context, theme);
  }
}
