/*
 * Shows or clears the validation error on one IBAN input when a validation result arrives. Results
 * come as pairs of IBAN id and validity, and each observer reacts only to the pair whose id
 * matches its own IBAN.
 */
package app.contacts.form.listeners;

import com.google.android.material.textfield.TextInputLayout;

import androidx.lifecycle.Observer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.contacts.UiContact;

import app.ui.binding.IbanInputBinding;

public final class IbanValidationObserver<T> implements Observer {
    public final IbanInputBinding binding;
    public final ContactIbanAdapter.IbanItemHolder holder;
    public final UiContact.UiContactIban iban;

    public IbanValidationObserver(IbanInputBinding binding, ContactIbanAdapter.IbanItemHolder holder, UiContact.UiContactIban iban) {
        this.binding = binding;
        this.holder = holder;
        this.iban = iban;
    }

    // The pair holds the validated IBAN id and whether it is valid
    @Override
    public void onChanged(Object it) {
        Pair validation = (Pair) it;
        long validatedId = ((Number) validation.getFirst()).longValue();
        Long id = this.iban.getId();
        // An IBAN with a null id never matches, so its field keeps whatever error it already had.
        if (id != null && validatedId == id.longValue()) {
            TextInputLayout accountIbanInput = this.binding.accountIbanInput;
            Intrinsics.checkNotNullExpressionValue(accountIbanInput, "accountIbanInput");
            // An invalid result shows the section's error text; a valid one passes null, which
            // removes the error.
            accountIbanInput.setError(!((Boolean) validation.getSecond()).booleanValue() ? this.holder.section.ibanErrorText : null);
        }

    }
}
