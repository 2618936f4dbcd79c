/*
 * Shows the user's personal data on the activation screen: each change writes email, descrizione
 * and cellulare into the email, account-holder and phone text views of the fragment's binding.
 */
package app.renmetor.activation;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment;

import app.ui.binding.FragmentRenmeTorActivationBinding;
import app.profilo.model.CDProfiloDatiPersonali;

public final class ProfileTextObserver implements Observer<CDProfiloDatiPersonali> {
    public final RenmeTorActivationFragment fragment;

    public ProfileTextObserver(RenmeTorActivationFragment renmeTorActivationFragment) {
        this.fragment = renmeTorActivationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(CDProfiloDatiPersonali personalData) {
        // binding is read on every change, so it must be set for as long as the observer is
        // active.
        FragmentRenmeTorActivationBinding binding = this.fragment.binding;
        TextView emailValue = binding.emailValue;
        // A null value passes null to all three setText calls, which TextView shows as empty text.
        emailValue.setText(personalData != null ? personalData.email : null);
        TextView accountholderValue = binding.accountholderValue;
        accountholderValue.setText(personalData != null ? personalData.descrizione : null);
        TextView phoneNumberValue = binding.phoneNumberValue;
        phoneNumberValue.setText(personalData != null ? personalData.cellulare : null);
    }
}
