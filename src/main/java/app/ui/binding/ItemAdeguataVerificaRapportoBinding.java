/*
 * Holds direct references to the four text views of one inflated row, so callers can fill them
 * without searching the view tree each time. inflate builds the tree and passes it to bind. bind
 * finds each child by id in a fixed order and either returns a new holder or throws, naming the
 * first id it could not find. The view handed to bind must be a LinearLayout, because bind casts
 * it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of item_adeguata_verifica_rapporto.xml, in the generated form. */
public final class ItemAdeguataVerificaRapportoBinding {
    /**
     * Private; getRoot is the only way to reach it.
     */
    private final LinearLayout rootView;
    public final TextView adeguataVerificaServizio;
    public final TextView adeguataVerificaRapporto;
    public final TextView adeguataVerificaIban;
    public final TextView adeguataVerificaStato;

    private ItemAdeguataVerificaRapportoBinding(LinearLayout rootView, TextView adeguataVerificaServizio, TextView adeguataVerificaRapporto, TextView adeguataVerificaIban, TextView adeguataVerificaStato) {
        this.rootView = rootView;
        this.adeguataVerificaServizio = adeguataVerificaServizio;
        this.adeguataVerificaRapporto = adeguataVerificaRapporto;
        this.adeguataVerificaIban = adeguataVerificaIban;
        this.adeguataVerificaStato = adeguataVerificaStato;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemAdeguataVerificaRapportoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout parameters without attaching
        // the view. Attaching happens only in the next step, and in that case parent must not be
        // null or addView throws.
        View root = inflater.inflate(R.layout.item_adeguata_verifica_rapporto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemAdeguataVerificaRapportoBinding bind(View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still holding the failing id. The
        // success path returns from inside the block, so the lines after it run only on failure.
        missingId:
        {
            id = R.id.adeguataVerificaServizio;
            TextView adeguataVerificaServizio = rootView.findViewById(id);
            if (adeguataVerificaServizio == null) {
                break missingId;
            }

            id = R.id.adeguataVerificaRapporto;
            TextView adeguataVerificaRapporto = rootView.findViewById(id);
            if (adeguataVerificaRapporto == null) {
                break missingId;
            }

            id = R.id.adeguataVerificaIban;
            TextView adeguataVerificaIban = rootView.findViewById(id);
            if (adeguataVerificaIban == null) {
                break missingId;
            }

            id = R.id.adeguataVerificaStato;
            TextView adeguataVerificaStato = rootView.findViewById(id);
            if (adeguataVerificaStato == null) {
                break missingId;
            }

            return new ItemAdeguataVerificaRapportoBinding((LinearLayout) rootView, adeguataVerificaServizio, adeguataVerificaRapporto, adeguataVerificaIban, adeguataVerificaStato);
        }
        // For example, if the Iban view is absent, id is R.id.adeguataVerificaIban and the message
        // carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
