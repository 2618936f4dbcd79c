/*
 * Looks up the nine views of the fragment_bonifico_per_conto_di layout (a text view, six
 * TextInputLayout fields and two buttons) and keeps them in public final fields under a ScrollView
 * root. Both inflate overloads route into bind, which is also the entry point when the root view
 * already exists. Each lookup is checked before the next. Only a complete set reaches the private
 * constructor; otherwise the first missing id is reported by its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bonifico_per_conto_di. */
public final class FragmentBonificoPerContoDiBinding {
    private final ScrollView rootView;

    public final TextView perContoDiDescrizione;
    public final TextInputLayout perContoDiIntestatario;
    public final TextInputLayout perContoDiIndirizzo;
    public final TextInputLayout perContoDiComune;
    public final TextInputLayout perContoDiCap;
    public final TextInputLayout perContoDiProvincia;
    public final TextInputLayout perContoDiPaese;
    public final MaterialButton backButton;
    public final MaterialButton nextButton;

    private FragmentBonificoPerContoDiBinding(ScrollView rootView, TextView perContoDiDescrizione, TextInputLayout perContoDiIntestatario, TextInputLayout perContoDiIndirizzo, TextInputLayout perContoDiComune, TextInputLayout perContoDiCap, TextInputLayout perContoDiProvincia, TextInputLayout perContoDiPaese, MaterialButton backButton, MaterialButton nextButton) {
        this.rootView = rootView;
        this.perContoDiDescrizione = perContoDiDescrizione;
        this.perContoDiIntestatario = perContoDiIntestatario;
        this.perContoDiIndirizzo = perContoDiIndirizzo;
        this.perContoDiComune = perContoDiComune;
        this.perContoDiCap = perContoDiCap;
        this.perContoDiProvincia = perContoDiProvincia;
        this.perContoDiPaese = perContoDiPaese;
        this.backButton = backButton;
        this.nextButton = nextButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating detached: no parent and no attach.
     */
    public static FragmentBonificoPerContoDiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBonificoPerContoDiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, which would return the parent instead of the
        // layout root; addView below attaches when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bonifico_per_conto_di, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView and its descendants, so rootView must be the inflated layout
     * root itself. It is cast to ScrollView only at the end, where a different root type raises
     * ClassCastException.
     */
    public static FragmentBonificoPerContoDiBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run top to bottom. If perContoDiDescrizione and perContoDiIntestatario are
            // found but perContoDiIndirizzo is not, id still holds R.id.perContoDiIndirizzo when
            // the break happens, and that is the name reported.
            id = R.id.perContoDiDescrizione;
            TextView perContoDiDescrizione = rootView.findViewById(id);
            if (perContoDiDescrizione == null) {
                break missingId;
            }

            id = R.id.perContoDiIntestatario;
            TextInputLayout perContoDiIntestatario = rootView.findViewById(id);
            if (perContoDiIntestatario == null) {
                break missingId;
            }

            id = R.id.perContoDiIndirizzo;
            TextInputLayout perContoDiIndirizzo = rootView.findViewById(id);
            if (perContoDiIndirizzo == null) {
                break missingId;
            }

            id = R.id.perContoDiComune;
            TextInputLayout perContoDiComune = rootView.findViewById(id);
            if (perContoDiComune == null) {
                break missingId;
            }

            id = R.id.perContoDiCap;
            TextInputLayout perContoDiCap = rootView.findViewById(id);
            if (perContoDiCap == null) {
                break missingId;
            }

            id = R.id.perContoDiProvincia;
            TextInputLayout perContoDiProvincia = rootView.findViewById(id);
            if (perContoDiProvincia == null) {
                break missingId;
            }

            id = R.id.perContoDiPaese;
            TextInputLayout perContoDiPaese = rootView.findViewById(id);
            if (perContoDiPaese == null) {
                break missingId;
            }

            id = R.id.backButton;
            MaterialButton backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            return new FragmentBonificoPerContoDiBinding((ScrollView) rootView, perContoDiDescrizione, perContoDiIntestatario, perContoDiIndirizzo, perContoDiComune, perContoDiCap, perContoDiProvincia, perContoDiPaese, backButton, nextButton);
        }
        // The local String and the block label share the name missingId but live in separate
        // namespaces, so they do not clash. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
