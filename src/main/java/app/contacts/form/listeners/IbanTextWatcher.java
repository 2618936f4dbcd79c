/*
 * Forwards the text of an IBAN input to the edit listener after every change, keyed by that IBAN's
 * id. Of the constructor arguments, only the listener and the IBAN are kept.
 */
package app.contacts.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.binding.IbanInputBinding;
import it.torralin.hb3.evmera.ui.contacts.UiContact;

public final class IbanTextWatcher implements TextWatcher {
    public final ContactIbanAdapter.IbanEditListener listener;
    public final UiContact.UiContactIban iban;

    public IbanTextWatcher(ContactIbanAdapter.IbanEditListener listener, IbanInputBinding binding, ContactIbanAdapter.IbanItemHolder holder, UiContact.UiContactIban iban) {
        this.listener = listener;
        this.iban = iban;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A null id is sent as -1, and the whole current text is sent each time rather than just
        // the change.
        listener.onIbanChanged(iban.getId() != null ? iban.getId() : -1, String.valueOf(s));
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
