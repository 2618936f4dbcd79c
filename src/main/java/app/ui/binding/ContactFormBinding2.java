package app.ui.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** The contact form's fiscal data section: the birth date's field (in fragment_add_or_modify_contact). */
public final class ContactFormBinding2 {
    public final TextInputLayout birthDate;

    private ContactFormBinding2(TextInputLayout birthDate) {
        this.birthDate = birthDate;
    }

    public static ContactFormBinding2 bind(View rootView) {
        TextInputLayout birthDate = rootView.findViewById(R.id.birth_date);
        if (birthDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.birth_date));
        }
        return new ContactFormBinding2(birthDate);
    }
}
