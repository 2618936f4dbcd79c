/*
 * LiveData observer that shows and hides views of the RenmeTor screen's binding from a Boolean.
 * Code 0: true shows the status label and value, the deactivate button, the maximum section, the
 * edit-settings box and the card list, and hides the continue button and the cards layout; false
 * does the reverse. Code 1: true hides the edit-settings box, shows the settings options and makes
 * the three sliders editable; false does the reverse. Any other code throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.binding.FragmentRenmeTorBinding;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment;

public final class RenmeTorStateObserver<T> implements Observer {
    public final int which;
    public final Object target;

    public RenmeTorStateObserver(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.which;
        // 0 is View.VISIBLE and 8 is View.GONE. Both holders start visible and switch to GONE only
        // for one value.
        int i2 = 0;
        int i3 = 0;
        if (i != 0) {
            if (i == 1) {
                Boolean bool = (Boolean) t;
                FragmentRenmeTorBinding binding = ((RenmeTorFragment) this.target).binding;
                View checkBox = binding.editSettings;
                Intrinsics.checkNotNullExpressionValue(checkBox, "editSettings");
                if (bool.booleanValue()) {
                    // The edit-settings box is GONE while the value is true and visible while it
                    // is false, the opposite of code 0.
                    i3 = 8;
                }
                checkBox.setVisibility(i3);
                View relativeLayout = binding.settingsOptions;
                Intrinsics.checkNotNullExpressionValue(relativeLayout, "settingsOptions");
                Intrinsics.checkNotNullExpressionValue(bool, "value");
                relativeLayout.setVisibility(!bool.booleanValue() ? 8 : 0);
                // The same Boolean goes to all three sliders, so they are always editable together
                // or locked together.
                binding.dailySlider.setEditable(bool);
                binding.monthlySlider.setEditable(bool);
                binding.singleTransactionSlider.setEditable(bool);
                return;
            }
            throw null;
        }
        Boolean bool2 = (Boolean) t;
        FragmentRenmeTorBinding binding2 = ((RenmeTorFragment) this.target).binding;
        View textView = binding2.statusLabel;
        Intrinsics.checkNotNullExpressionValue(textView, "statusLabel");
        Intrinsics.checkNotNullExpressionValue(bool2, "value");
        textView.setVisibility(bool2.booleanValue() ? 0 : 8);
        View textView2 = binding2.statusValue;
        Intrinsics.checkNotNullExpressionValue(textView2, "statusValue");
        textView2.setVisibility(bool2.booleanValue() ? 0 : 8);
        View button = binding2.deactivateButton;
        Intrinsics.checkNotNullExpressionValue(button, "deactivateButton");
        button.setVisibility(bool2.booleanValue() ? 0 : 8);
        View constraintLayout = binding2.maximumSection;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "maximumSection");
        constraintLayout.setVisibility(bool2.booleanValue() ? 0 : 8);
        View button2 = binding2.continueButton;
        Intrinsics.checkNotNullExpressionValue(button2, "continueButton");
        // The continue button and cards layout use the inverted condition, so they are never shown
        // at the same time as the status group.
        button2.setVisibility(!bool2.booleanValue() ? 0 : 8);
        View linearLayout = binding2.cardsLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "cardsLayout");
        linearLayout.setVisibility(!bool2.booleanValue() ? 0 : 8);
        View checkBox2 = binding2.editSettings;
        Intrinsics.checkNotNullExpressionValue(checkBox2, "editSettings");
        checkBox2.setVisibility(bool2.booleanValue() ? 0 : 8);
        View cDSSelectableCardMulti = ((RenmeTorFragment) this.target).binding.cardListMulti;
        Intrinsics.checkNotNullExpressionValue(cDSSelectableCardMulti, "binding.cardListMulti");
        // Example: with false, statusLabel is GONE, continueButton VISIBLE, cardsLayout VISIBLE
        // and cardListMulti GONE.
        if (!bool2.booleanValue()) {
            i2 = 8;
        }
        cDSSelectableCardMulti.setVisibility(i2);
    }
}
