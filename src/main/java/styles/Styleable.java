/*
 * Exposes the MaterialRadioButton attribute array under one shared name for reading radio button
 * styles.
 */
package styles;

import com.app.photofillter.enhancephotoquality.R;

public final class Styleable {
  /**
   * buttonTint at index 0, useMaterialThemeColors at 1.
   */
  public static final int[] radioButtonStyleable = R.styleable.MaterialRadioButton;
}
