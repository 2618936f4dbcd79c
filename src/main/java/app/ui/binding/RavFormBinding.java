/*
 * Binds the RAV form rooted in a ScrollView. It covers an account carousel, a title, three inputs
 * (code, amount, execution date) each as a TextInputLayout around a TextInputEditText, buttonCam,
 * and the next and archive buttons. Both inflate overloads end in bind. bind resolves the eleven
 * views one at a time and throws a NullPointerException for the first missing ID; otherwise it
 * passes all of them to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_form_rav. */
public final class RavFormBinding {
    private final ScrollView rootView;

    /**
     * Typed as plain View, so any widget the layout places under this ID is accepted with no cast
     * that could fail. Callers needing its own API must cast.
     */
    public final View accountCardCarousel;
    public final TextView ravTitoloForm;
    /**
     * codeRav, amountRav and executionDate hold the TextInputLayout wrappers. The
     * textinput-prefixed fields hold the edit texts inside them that carry the entered text.
     */
    public final TextInputLayout codeRav;
    public final TextInputEditText textinputCodeRav;
    public final MaterialButton buttonCam;
    public final TextInputLayout amountRav;
    public final TextInputEditText textinputAmountRav;
    public final TextInputLayout executionDate;
    public final TextInputEditText textinputExecutionDate;
    public final MaterialButton buttonNext;
    public final MaterialButton ravArchivio;

    private RavFormBinding(ScrollView rootView, View accountCardCarousel, TextView ravTitoloForm, TextInputLayout codeRav, TextInputEditText textinputCodeRav, MaterialButton buttonCam, TextInputLayout amountRav, TextInputEditText textinputAmountRav, TextInputLayout executionDate, TextInputEditText textinputExecutionDate, MaterialButton buttonNext, MaterialButton ravArchivio) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.ravTitoloForm = ravTitoloForm;
        this.codeRav = codeRav;
        this.textinputCodeRav = textinputCodeRav;
        this.buttonCam = buttonCam;
        this.amountRav = amountRav;
        this.textinputAmountRav = textinputAmountRav;
        this.executionDate = executionDate;
        this.textinputExecutionDate = textinputExecutionDate;
        this.buttonNext = buttonNext;
        this.ravArchivio = ravArchivio;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root's XML layout attributes are not turned into
     * layout params.
     */
    public static RavFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RavFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand afterwards, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_form_rav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RavFormBinding bind(View rootView) {
        // id is set before every lookup, and each failed check breaks out of the labeled block
        // past the return to the shared throw. The reported ID is therefore the one that returned
        // null.
        int id;
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.ravTitoloForm;
            TextView ravTitoloForm = rootView.findViewById(id);
            if (ravTitoloForm == null) {
                break missingId;
            }

            // Each input is checked wrapper first, then edit text, so a layout missing both
            // reports the wrapper.
            id = R.id.codeRav;
            TextInputLayout codeRav = rootView.findViewById(id);
            if (codeRav == null) {
                break missingId;
            }

            id = R.id.textinputCodeRav;
            TextInputEditText textinputCodeRav = rootView.findViewById(id);
            if (textinputCodeRav == null) {
                break missingId;
            }

            id = R.id.buttonCam;
            MaterialButton buttonCam = rootView.findViewById(id);
            if (buttonCam == null) {
                break missingId;
            }

            id = R.id.amountRav;
            TextInputLayout amountRav = rootView.findViewById(id);
            if (amountRav == null) {
                break missingId;
            }

            id = R.id.textinputAmountRav;
            TextInputEditText textinputAmountRav = rootView.findViewById(id);
            if (textinputAmountRav == null) {
                break missingId;
            }

            id = R.id.executionDate;
            TextInputLayout executionDate = rootView.findViewById(id);
            if (executionDate == null) {
                break missingId;
            }

            id = R.id.textinputExecutionDate;
            TextInputEditText textinputExecutionDate = rootView.findViewById(id);
            if (textinputExecutionDate == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.ravArchivio;
            MaterialButton ravArchivio = rootView.findViewById(id);
            if (ravArchivio == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast requires the form's top
            // element to be a ScrollView.
            return new RavFormBinding((ScrollView) rootView, accountCardCarousel, ravTitoloForm, codeRav, textinputCodeRav, buttonCam, amountRav, textinputAmountRav, executionDate, textinputExecutionDate, buttonNext, ravArchivio);
        }
        // Example: if textinputAmountRav is missing, the check breaks with id equal to
        // R.id.textinputAmountRav, and the later execution date and button lookups never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
