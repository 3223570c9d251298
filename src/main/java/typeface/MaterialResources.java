/*
 * Reads a color state list attribute, resolving any referenced resource through AppCompat against
 * the given context's theme.
 */
package typeface;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class MaterialResources {
  /**
   * The color state list at index: a referenced resource is resolved against context's theme.
   */
  public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
    int resourceId = attributes.getResourceId(index, 0);
    // A resource reference is tried first. If AppCompat returns null for it, the code falls back
    // to the attribute's raw value.
    if (resourceId != 0) {
      ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
      if (value != null) {
        return value;
      }
    }
    // Also covers plain color values written inline, which have no resource id.
    return attributes.getColorStateList(index);
  }
}
