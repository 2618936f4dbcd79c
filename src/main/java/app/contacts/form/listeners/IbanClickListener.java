/*
 * Reports a delete tap on an IBAN row to the edit listener of the row holder's section.
 */
package app.contacts.form.listeners;

import android.view.View;

import it.torralin.hb3.evmera.ui.contacts.UiContact;

public final class IbanClickListener implements View.OnClickListener {
    public final UiContact.UiContactIban iban;
    public final ContactIbanAdapter.IbanItemHolder holder;

    public IbanClickListener(ContactIbanAdapter.IbanItemHolder holder, UiContact.UiContactIban iban) {
        this.holder = holder;
        this.iban = iban;
    }

    @Override
    public final void onClick(View it) {
        // Nothing happens when the section has no listener; an IBAN without an id is reported as
        // -1.
        ContactIbanAdapter.IbanEditListener listener = this.holder.section.editListener;
        if (listener != null) {
            listener.onIbanDeleted(this.iban.getId() != null ? this.iban.getId() : -1);
        }

    }
}
