/*
 * Handles two clicks on the contacts screen. Variant 0 clears the search field in a
 * FragmentContactsBinding, and variant 1 opens the add-or-modify contact screen from a
 * ContactsFragment with an empty argument bundle. The target's type depends on the variant, so a
 * wrong pairing fails with ClassCastException. Any other variant throws NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.FragmentContactsBinding;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.contacts.ContactsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsSearchClearListener implements View.OnClickListener {
    public final int variant;
    /**
     * A FragmentContactsBinding for variant 0 and a ContactsFragment for variant 1.
     */
    public final Object target;

    public ContactsSearchClearListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            TextInputLayout searchInputLayout = ((FragmentContactsBinding) this.target).searchInputLayout;
            Intrinsics.checkNotNullExpressionValue(searchInputLayout, "searchInputLayout");
            EditText editText = searchInputLayout.getEditText();
            if (editText != null) {
                CharSequence text = editText.getText();
                // The field is cleared only when it has text, so a click on an empty field leaves
                // the Editable untouched.
                if (text != null && text.length() > 0) {
                    TextInputLayout searchInputLayout2 = ((FragmentContactsBinding) this.target).searchInputLayout;
                    Intrinsics.checkNotNullExpressionValue(searchInputLayout2, "searchInputLayout");
                    // The EditText is looked up again and each step is null-checked, so a layout
                    // without an EditText does nothing.
                    EditText editText2 = searchInputLayout2.getEditText();
                    if (editText2 != null) {
                        Editable text2 = editText2.getText();
                        if (text2 != null) {
                            text2.clear();
                        }
                    }
                }
            }
        } else if (i == 1) {
            // The empty Bundle and null options open the destination with no arguments and default
            // navigation options.
            androidx.navigation.fragment.NavHostFragment.findNavController((ContactsFragment) this.target).navigate(R.id.action_navigate_to_add_or_modify_contact, new Bundle(), null);
        } else {
            throw null;
        }
    }
}
