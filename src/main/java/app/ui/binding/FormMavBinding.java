/*
 * Holds typed references to the twelve views of fragment_form_mav under a ScrollView root, so
 * callers reach them through fields instead of repeated lookups. Both inflate overloads build the
 * layout and pass its root to bind. bind looks up each ID in a fixed order and either constructs
 * the binding with all of them or throws, naming the first ID it could not find. All fields are
 * final and set once in the private constructor, and bind can also be called on a root inflated
 * elsewhere.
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

/** View binding of fragment_form_mav. */
public final class FormMavBinding {
    private final ScrollView rootView;

    /**
     * Typed as plain View, so any view class the layout places under this ID is accepted.
     */
    public final View accountCardCarousel;
    public final TextView mavDatiMav;
    public final TextInputLayout codeMav;
    public final TextInputEditText textinputCodeMav;
    public final MaterialButton buttonCam;
    public final TextInputLayout amountMav;
    public final TextInputEditText textinputAmountMav;
    public final TextInputLayout executionDate;
    public final TextInputEditText textinputExecutionDate;
    public final MaterialButton buttonNext;
    public final MaterialButton mavArchivio;
    public final TextView codeMavPreview;

    private FormMavBinding(ScrollView rootView, View accountCardCarousel, TextView mavDatiMav, TextInputLayout codeMav, TextInputEditText textinputCodeMav, MaterialButton buttonCam, TextInputLayout amountMav, TextInputEditText textinputAmountMav, TextInputLayout executionDate, TextInputEditText textinputExecutionDate, MaterialButton buttonNext, MaterialButton mavArchivio, TextView codeMavPreview) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.mavDatiMav = mavDatiMav;
        this.codeMav = codeMav;
        this.textinputCodeMav = textinputCodeMav;
        this.buttonCam = buttonCam;
        this.amountMav = amountMav;
        this.textinputAmountMav = textinputAmountMav;
        this.executionDate = executionDate;
        this.textinputExecutionDate = textinputExecutionDate;
        this.buttonNext = buttonNext;
        this.mavArchivio = mavArchivio;
        this.codeMavPreview = codeMavPreview;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FormMavBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout is inflated without parent layout parameters and the root
        // is left detached.
        return inflate(inflater, null, false);
    }

    public static FormMavBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root. When asked,
        // the code attaches it with addView instead, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_form_mav, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FormMavBinding bind(View rootView) {
        // id is declared outside the labeled block so that after a break it still holds the ID
        // whose lookup failed. The code after the block reads it for the message.
        int id;
        // Any failed lookup breaks out of this block and skips the return at its end, so a binding
        // is built only when all twelve views are found. Lookups run in field order. If both
        // codeMav and buttonNext are absent, id is R.id.codeMav at the break, and only that one is
        // reported.
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.mavDatiMav;
            // Assigning the generic findViewById result to a TextView inserts a cast. A view of
            // another class under this ID throws ClassCastException here, not the missing-view
            // exception.
            TextView mavDatiMav = rootView.findViewById(id);
            if (mavDatiMav == null) {
                break missingId;
            }

            id = R.id.codeMav;
            TextInputLayout codeMav = rootView.findViewById(id);
            if (codeMav == null) {
                break missingId;
            }

            id = R.id.textinputCodeMav;
            TextInputEditText textinputCodeMav = rootView.findViewById(id);
            if (textinputCodeMav == null) {
                break missingId;
            }

            id = R.id.buttonCam;
            MaterialButton buttonCam = rootView.findViewById(id);
            if (buttonCam == null) {
                break missingId;
            }

            id = R.id.amountMav;
            TextInputLayout amountMav = rootView.findViewById(id);
            if (amountMav == null) {
                break missingId;
            }

            id = R.id.textinputAmountMav;
            TextInputEditText textinputAmountMav = rootView.findViewById(id);
            if (textinputAmountMav == null) {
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

            id = R.id.mavArchivio;
            MaterialButton mavArchivio = rootView.findViewById(id);
            if (mavArchivio == null) {
                break missingId;
            }

            id = R.id.codeMavPreview;
            TextView codeMavPreview = rootView.findViewById(id);
            if (codeMavPreview == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView. Any other root fails here with
            // ClassCastException, even though every lookup succeeded.
            return new FormMavBinding((ScrollView) rootView, accountCardCarousel, mavDatiMav, codeMav, textinputCodeMav, buttonCam, amountMav, textinputAmountMav, executionDate, textinputExecutionDate, buttonNext, mavArchivio, codeMavPreview);
        }
        // getResourceName returns the ID in package:type/entry form, so the message names the
        // missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
