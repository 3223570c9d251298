/*
 * Two static color helpers: one reads a theme color attribute for a view, and the other blends a
 * foreground color, with its opacity reduced, onto a background.
 */
package color;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

public final class MaterialColors {
  /**
   * The color that the view's theme gives the attribute.
   */
  public static int resolveColor(View view, int colorAttribute) {
    TypedValue value = new TypedValue();
    view.getContext().getTheme().resolveAttribute(colorAttribute, value, true);
    // A nonzero resourceId means the attribute pointed at a color resource, which is then looked
    // up. Otherwise data holds the color value itself.
    return value.resourceId != 0 ? ContextCompat.getColor(view.getContext(), value.resourceId) : value.data;
  }

  /**
   * foreground, its alpha scaled by alpha, drawn over background.
   */
  public static int compositeColor(int background, int foreground, float alpha) {
    // For example, a foreground alpha of 200 with alpha 0.5 gives round(100.0) = 100 as the new
    // alpha before compositing.
    int scaled = ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha));
    return ColorUtils.compositeColors(scaled, background);
  }
}
