/*
 * A TextView that stores a typeface and a pending font callback. recalculate applies whatever
 * typeface is stored, so assign typeface before calling it.
 */
package internal;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import typeface.FontRequestCallback;

/**
 * A text view that keeps its font and the callback of its pending font request.
 */
public class FontHolderView extends TextView {
  public FontRequestCallback fontCallback;
  public Typeface typeface;

  public FontHolderView(Context context) {
    super(context);
  }

  public void recalculate() {
    setTypeface(typeface);
  }
}
