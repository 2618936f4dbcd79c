/*
 * Updates one field of the profile contact form each time that field's focus changes. Kind 0
 * handles the alias input, kind 1 the mobile number and kind 2 the email. Each branch sets the
 * layout's error text from the current value that ProfileDetailFragment returns, and shows the
 * error only while the field is unfocused. The phone and email branches also swap the EditText's
 * transformation: plain text while focused, and a ProfileDetailFragment mask once focus leaves.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.ContactFormBinding;
import app.profile.detail.ProfileDetailFragment;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorFocusListener implements View.OnFocusChangeListener {
    /**
     * The ContactFormBinding that holds the three TextInputLayouts.
     */
    public final Object binding;
    /**
     * The ProfileDetailFragment that supplies the current alias, phone number or email.
     */
    public final Object owner;
    /**
     * 0 alias, 1 phone, 2 email; any other value throws a NullPointerException.
     */
    public final int kind;

    public ErrorFocusListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.binding = obj2;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        if (i == 0) {
            TextInputLayout textInputLayout = ((ContactFormBinding) this.binding).aliasInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout, "aliasInput");
            // setError with non-empty text also switches the error on. setErrorEnabled must
            // therefore come after it, so that a focused field (z true) ends with no visible
            // error.
            textInputLayout.setError(((ProfileDetailFragment) this.owner).getCurrentAlias());
            TextInputLayout textInputLayout2 = ((ContactFormBinding) this.binding).aliasInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout2, "aliasInput");
            // Example: gaining focus (z true) hides the error, and losing focus (z false) shows
            // the text set just above.
            textInputLayout2.setErrorEnabled(!z);
        } else if (i == 1) {
            TextInputLayout textInputLayout3 = ((ContactFormBinding) this.binding).numeroCellulareInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout3, "numeroCellulareInput");
            textInputLayout3.setError(((ProfileDetailFragment) this.owner).getCurrentPhone());
            TextInputLayout textInputLayout4 = ((ContactFormBinding) this.binding).numeroCellulareInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout4, "numeroCellulareInput");
            textInputLayout4.setErrorEnabled(!z);
            TextInputLayout textInputLayout5 = ((ContactFormBinding) this.binding).numeroCellulareInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout5, "numeroCellulareInput");
            // getEditText returns null when the layout has no EditText, so the transformation
            // changes only when one exists.
            EditText editText2 = textInputLayout5.getEditText();
            if (z) {
                if (editText2 != null) {
                    // HideReturnsTransformationMethod shows the typed characters as they are, so
                    // the full number is visible while editing.
                    editText2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            } else if (editText2 != null) {
                TextInputLayout textInputLayout6 = ((ContactFormBinding) this.binding).numeroCellulareInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout6, "numeroCellulareInput");
                // A new mask is created on every focus loss and is given the layout itself.
                editText2.setTransformationMethod(new ProfileDetailFragment.PhoneMaskTransformation(textInputLayout6));
            }
        } else if (i == 2) {
            TextInputLayout textInputLayout7 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout7, "indirizzoEmailInput");
            textInputLayout7.setError(((ProfileDetailFragment) this.owner).getCurrentEmail());
            TextInputLayout textInputLayout8 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout8, "indirizzoEmailInput");
            textInputLayout8.setErrorEnabled(!z);
            TextInputLayout textInputLayout9 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout9, "indirizzoEmailInput");
            EditText editText3 = textInputLayout9.getEditText();
            if (z) {
                if (editText3 != null) {
                    editText3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            } else if (editText3 != null) {
                TextInputLayout textInputLayout10 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputLayout10, "indirizzoEmailInput");
                // Same steps as the phone branch, with the email mask in place of the phone mask.
                editText3.setTransformationMethod(new ProfileDetailFragment.EmailMaskTransformation(textInputLayout10));
            }
        } else {
            throw null;
        }
    }
}
