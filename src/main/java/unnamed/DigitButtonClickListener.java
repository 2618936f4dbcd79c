/*
 * Click listener for the buttons of a numeric keypad, where kind chooses whose label is copied. On
 * a click it reads the TextInputLayout currently targeted in the SelezioneState and replaces that
 * layout's EditText content with the button's text. Nothing happens when no input is targeted or
 * the layout has no EditText. The mapping is not in digit order: kind 0 reads nine, kind 1 reads
 * zero, and kinds 2 to 9 read one to eight.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.mobile.banking.ui.databinding.KeypadBinding;
import app.mobile.banking.ui.feature.selection.input.SelezioneState;

public final class DigitButtonClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to SelezioneState on every click. Because targetInput is read at click time,
     * retargeting the state redirects the same listener without re-registering it.
     */
    public final Object keypad;
    /**
     * Cast to KeypadBinding to reach the buttons. The button's current text is written, not a
     * fixed digit, so a relabelled button changes what is entered.
     */
    public final Object binding;

    public DigitButtonClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.keypad = obj;
        this.binding = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared by all branches and assigned inside each if condition, so it is used only after
        // both null checks pass.
        EditText editText;
        switch (this.kind) {
            case 0:
                TextInputLayout textInputLayout = ((SelezioneState) this.keypad).targetInput;
                // setText replaces the whole content instead of appending. Pressing nine and then
                // zero leaves "0" in the field, not "90".
                if (textInputLayout != null && (editText = textInputLayout.getEditText()) != null) {
                    Button button = ((KeypadBinding) this.binding).nine;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "nine");
                    // Writing the text triggers any TextWatcher attached to the field, just as
                    // typing would.
                    editText.setText(button.getText());
                    return;
                }
                return;
            // Kind 1 is the zero key, placed out of order after nine.
            case 1:
                TextInputLayout textInputLayout2 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout2 != null && (editText = textInputLayout2.getEditText()) != null) {
                    Button button2 = ((KeypadBinding) this.binding).zero;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button2, "zero");
                    editText.setText(button2.getText());
                    return;
                }
                return;
            // From here the order is regular: the button's digit equals kind minus 1. For example,
            // kind 5 reads four and kind 9 reads eight.
            case 2:
                TextInputLayout textInputLayout3 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout3 != null && (editText = textInputLayout3.getEditText()) != null) {
                    Button button3 = ((KeypadBinding) this.binding).one;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button3, "one");
                    editText.setText(button3.getText());
                    return;
                }
                return;
            case 3:
                TextInputLayout textInputLayout4 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout4 != null && (editText = textInputLayout4.getEditText()) != null) {
                    Button button4 = ((KeypadBinding) this.binding).two;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button4, "two");
                    editText.setText(button4.getText());
                    return;
                }
                return;
            case 4:
                TextInputLayout textInputLayout5 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout5 != null && (editText = textInputLayout5.getEditText()) != null) {
                    Button button5 = ((KeypadBinding) this.binding).three;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button5, "three");
                    editText.setText(button5.getText());
                    return;
                }
                return;
            case 5:
                TextInputLayout textInputLayout6 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout6 != null && (editText = textInputLayout6.getEditText()) != null) {
                    Button button6 = ((KeypadBinding) this.binding).four;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button6, "four");
                    editText.setText(button6.getText());
                    return;
                }
                return;
            case 6:
                TextInputLayout textInputLayout7 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout7 != null && (editText = textInputLayout7.getEditText()) != null) {
                    Button button7 = ((KeypadBinding) this.binding).five;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button7, "five");
                    editText.setText(button7.getText());
                    return;
                }
                return;
            case 7:
                TextInputLayout textInputLayout8 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout8 != null && (editText = textInputLayout8.getEditText()) != null) {
                    Button button8 = ((KeypadBinding) this.binding).six;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button8, "six");
                    editText.setText(button8.getText());
                    return;
                }
                return;
            case 8:
                TextInputLayout textInputLayout9 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout9 != null && (editText = textInputLayout9.getEditText()) != null) {
                    Button button9 = ((KeypadBinding) this.binding).seven;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button9, "seven");
                    editText.setText(button9.getText());
                    return;
                }
                return;
            // Kind 9 is the last mapped key and reads eight.
            case 9:
                TextInputLayout textInputLayout10 = ((SelezioneState) this.keypad).targetInput;
                if (textInputLayout10 != null && (editText = textInputLayout10.getEditText()) != null) {
                    Button button10 = ((KeypadBinding) this.binding).eight;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button10, "eight");
                    editText.setText(button10.getText());
                    return;
                }
                return;
            // Kinds outside 0 to 9 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
