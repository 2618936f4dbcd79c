/*
 * Collects the widgets of a settings form: title and subtitle texts, four buttons, a switch, a
 * progress bar, two text input layouts, header, note, footer and helper texts, and two plain views
 * named divider and separator. Screen code reads them through final fields after a single
 * constructor call, and the class itself holds no logic.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsFormBinding {
    public final TextView titleText;

    /**
     * Holds the ConstraintLayout passed as root1, not the ScrollView passed as root, so code that
     * uses this field works on that constraint layout rather than on the scroll view.
     */
    public final ConstraintLayout root;

    public final TextView subtitleText;

    public final MaterialButton firstButton;

    public final SwitchMaterial toggle;

    public final ProgressBar progressBar;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public final View divider;

    public final View separator;

    public final TextView headerText;

    public final TextInputLayout firstInput;

    public final MaterialButton fourthButton;

    public final TextInputLayout secondInput;

    public final TextView noteText;

    public final TextView footerText;

    public final TextView helperText;

    /**
     * Takes twenty-one parameters in a fixed order, and several share a type: four
     * MaterialButtons, two ConstraintLayouts, two TextInputLayouts and many TextViews. A swapped
     * pair therefore compiles silently, and each value is stored without null checks.
     */
    public SettingsFormBinding(ScrollView root,
                               TextView titleText,
                               ConstraintLayout root1,
                               View titleBar,
                               ImageView menu,
                               TextView subtitleText,
                               MaterialButton firstButton,
                               SwitchMaterial toggle,
                               ProgressBar progressBar,
                               MaterialButton secondButton,
                               ConstraintLayout container,
                               MaterialButton thirdButton,
                               View divider,
                               View separator,
                               TextView headerText,
                               TextInputLayout firstInput,
                               MaterialButton fourthButton,
                               TextInputLayout secondInput,
                               TextView noteText,
                               TextView footerText,
                               TextView helperText) {
        this.titleText = titleText;
        this.root = root1;
        this.subtitleText = subtitleText;
        this.firstButton = firstButton;
        this.toggle = toggle;
        this.progressBar = progressBar;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.divider = divider;
        this.separator = separator;
        this.headerText = headerText;
        this.firstInput = firstInput;
        this.fourthButton = fourthButton;
        this.secondInput = secondInput;
        this.noteText = noteText;
        this.footerText = footerText;
        this.helperText = helperText;
    }
}
