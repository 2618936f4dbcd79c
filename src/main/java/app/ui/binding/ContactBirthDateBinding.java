/*
 * Wraps the single birth_date TextInputLayout found under a given root. Because the constructor is
 * private, bind is the only way to get an instance, and it throws a NullPointerException naming
 * the resource when that view is missing.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** The contact form's fiscal data section: the birth date's field (in fragment_add_or_modify_contact). */
public final class ContactBirthDateBinding {
    public final TextInputLayout birthDate;

    private ContactBirthDateBinding(TextInputLayout birthDate) {
        this.birthDate = birthDate;
    }

    public static ContactBirthDateBinding bind(View rootView) {
        TextInputLayout birthDate = rootView.findViewById(R.id.birth_date);
        if (birthDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.birth_date));
        }
        return new ContactBirthDateBinding(birthDate);
    }
}
