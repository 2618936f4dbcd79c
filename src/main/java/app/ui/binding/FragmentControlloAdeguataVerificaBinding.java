/*
 * Binds a ScrollView root holding a ProgressBar, an intro text, a LinearLayout and an empty-state
 * text. inflate creates the tree and calls bind. bind looks up each child within a labelled block,
 * remembers the id being looked up, and after the first failed lookup leaves the block to throw a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_controllo_adeguata_verifica.xml, in the generated form. */
public final class FragmentControlloAdeguataVerificaBinding {
    private final ScrollView rootView;
    public final ProgressBar adeguataVerificaLoading;
    public final TextView adeguataVerificaIntro;
    /**
     * Typed LinearLayout, so the assignment in bind fails with ClassCastException if the layout
     * puts another class under this id.
     */
    public final LinearLayout adeguataVerificaServizi;
    public final TextView adeguataVerificaVuoto;

    private FragmentControlloAdeguataVerificaBinding(ScrollView rootView, ProgressBar adeguataVerificaLoading, TextView adeguataVerificaIntro, LinearLayout adeguataVerificaServizi, TextView adeguataVerificaVuoto) {
        this.rootView = rootView;
        this.adeguataVerificaLoading = adeguataVerificaLoading;
        this.adeguataVerificaIntro = adeguataVerificaIntro;
        this.adeguataVerificaServizi = adeguataVerificaServizi;
        this.adeguataVerificaVuoto = adeguataVerificaVuoto;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentControlloAdeguataVerificaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_controllo_adeguata_verifica, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentControlloAdeguataVerificaBinding bind(View rootView) {
        // Tracks the lookup in progress; its value after the block decides which resource name
        // appears in the message.
        int id;
        missingId:
        {
            id = R.id.adeguataVerificaLoading;
            ProgressBar adeguataVerificaLoading = rootView.findViewById(id);
            if (adeguataVerificaLoading == null) {
                // This is the first lookup; breaking here means id is R.id.adeguataVerificaLoading
                // and no other child was searched.
                break missingId;
            }

            id = R.id.adeguataVerificaIntro;
            TextView adeguataVerificaIntro = rootView.findViewById(id);
            if (adeguataVerificaIntro == null) {
                break missingId;
            }

            id = R.id.adeguataVerificaServizi;
            LinearLayout adeguataVerificaServizi = rootView.findViewById(id);
            if (adeguataVerificaServizi == null) {
                break missingId;
            }

            id = R.id.adeguataVerificaVuoto;
            TextView adeguataVerificaVuoto = rootView.findViewById(id);
            if (adeguataVerificaVuoto == null) {
                break missingId;
            }

            // Reached only after all four lookups found a view; the root cast can still throw
            // ClassCastException.
            return new FragmentControlloAdeguataVerificaBinding((ScrollView) rootView, adeguataVerificaLoading, adeguataVerificaIntro, adeguataVerificaServizi, adeguataVerificaVuoto);
        }
        // Executed only through a break, never after a successful return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
