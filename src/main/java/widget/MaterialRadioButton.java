/*
 * A radio button that can tint itself from material theme colors. The constructor wraps the
 * context in a theme overlay, then reads an optional explicit button tint and a flag for theme
 * colors. On attach, the flag applies a tint built from theme colors unless a tint is already set.
 */
package widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import color.MaterialColors;
import internal.ThemeEnforcement;
import overlay.ThemeOverlay;
import styles.Styleable;
import typeface.MaterialResources;

public class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * The order matters: enabled checked, enabled unchecked, disabled checked and disabled
     * unchecked match colors[0] to colors[3], and ColorStateList uses the first set a state
     * matches.
     */
    public static final int[][] ENABLED_CHECKED_STATES = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    @Nullable
    public ColorStateList materialThemeTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        // The wrapped context goes to super, so getContext below returns the themed one used for
        // resolving attributes.
        super(ThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, com.app.photofillter.enhancephotoquality.R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray attributeArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, Styleable.radioButtonStyleable, R.attr.radioButtonStyle, com.app.photofillter.enhancephotoquality.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 holds an optional tint from the layout or style; when present, it is applied now
        // and later keeps onAttachedToWindow from replacing it.
        if (attributeArray.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributeArray, 0));
        }
        this.useMaterialThemeColors = attributeArray.getBoolean(1, false);
        // The array is recycled after both reads and must not be used afterwards.
        attributeArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // The tint list is built once and cached, so theme colors are resolved only on first use.
        if (this.materialThemeTintList == null) {
            int controlActivatedColor = MaterialColors.resolveColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.resolveColor(this, com.app.photofillter.enhancephotoquality.R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.resolveColor(this, com.app.photofillter.enhancephotoquality.R.attr.colorSurface);
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            // Alphas fall from 1.0 for enabled checked to 0.54 for enabled unchecked and 0.38 for
            // both disabled states, each combined with the surface color.
            colors[0] = MaterialColors.compositeColor(surfaceColor, controlActivatedColor, 1.0f);
            colors[1] = MaterialColors.compositeColor(surfaceColor, onSurfaceColor, 0.54f);
            colors[2] = MaterialColors.compositeColor(surfaceColor, onSurfaceColor, 0.38f);
            colors[3] = MaterialColors.compositeColor(surfaceColor, onSurfaceColor, 0.38f);
            this.materialThemeTintList = new ColorStateList(states, colors);
        }
        return this.materialThemeTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes a tint given through attributes.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
