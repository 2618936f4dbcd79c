/*
 * Wraps an inflated fragment_talbelor_bic_calcola tree and exposes its title label,
 * destination-country field with its text box, name field and apply button as public fields. bind
 * first checks that every required ID resolves under the root. If one is missing, it throws a
 * NullPointerException naming the first missing resource, and only then looks each view up again
 * to build the instance. The root must be a NestedScrollView because bind casts it, and that one
 * object backs both getRoot and saldoEMovimentiFiltraMovimentiNestedScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_talbelor_bic_calcola (the foreign transfer's BIC calculation). */
public final class FragmentTalbelorBicCalcolaBinding {
    private final NestedScrollView rootView;
    public final NestedScrollView saldoEMovimentiFiltraMovimentiNestedScrollView;
    public final TextView talbelorTitleLabel;
    public final TextInputLayout talbelorPaeseDestinazione;
    public final EditText talbelorPaeseDestinazioneText;
    public final TextInputLayout talbelorDenominazione;
    public final MaterialButton applyFilterButton;

    private FragmentTalbelorBicCalcolaBinding(NestedScrollView rootView, TextView talbelorTitleLabel, TextInputLayout talbelorPaeseDestinazione,
                                              EditText talbelorPaeseDestinazioneText, TextInputLayout talbelorDenominazione,
                                              MaterialButton applyFilterButton) {
        this.rootView = rootView;
        // The root doubles as this public field, so both references point to one scroll view and
        // any change made through one is seen through the other.
        this.saldoEMovimentiFiltraMovimentiNestedScrollView = rootView;
        this.talbelorTitleLabel = talbelorTitleLabel;
        this.talbelorPaeseDestinazione = talbelorPaeseDestinazione;
        this.talbelorPaeseDestinazioneText = talbelorPaeseDestinazioneText;
        this.talbelorDenominazione = talbelorDenominazione;
        this.applyFilterButton = applyFilterButton;
    }

    public NestedScrollView getRoot() {
        return rootView;
    }

    public static FragmentTalbelorBicCalcolaBinding bind(View rootView) {
        // The check runs in this array's order, so with two views missing the message names the
        // earlier one, for example talbelorTitleLabel rather than applyFilterButton.
        int[] ids = {R.id.talbelorTitleLabel, R.id.talbelorPaeseDestinazione, R.id.talbelorPaeseDestinazioneText,
            R.id.talbelorDenominazione, R.id.applyFilterButton};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is found a second time here; the loop above guarantees none of these lookups
        // returns null. A root of any other type than NestedScrollView fails with
        // ClassCastException at this cast.
        return new FragmentTalbelorBicCalcolaBinding((NestedScrollView) rootView, rootView.findViewById(R.id.talbelorTitleLabel),
            rootView.findViewById(R.id.talbelorPaeseDestinazione), rootView.findViewById(R.id.talbelorPaeseDestinazioneText),
            rootView.findViewById(R.id.talbelorDenominazione), rootView.findViewById(R.id.applyFilterButton));
    }
}
