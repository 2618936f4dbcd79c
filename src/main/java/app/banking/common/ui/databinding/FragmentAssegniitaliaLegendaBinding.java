/*
 * Holds the seven text views of the cheque legend layout: a title, a message and five entries
 * named by the remaining ids. inflate creates the layout and passes its root to bind. bind looks
 * up each id and returns a holder only when all seven are present. The first absent view raises a
 * NullPointerException naming its resource, and the root must be a LinearLayout.
 */
package app.banking.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentAssegniitaliaLegendaBinding {
    private final LinearLayout rootView;
    public final TextView assegniitaliaLegendaTitle;
    public final TextView assegniitaliaLegendaMessage;
    public final TextView assegniitaliaLegendaPagato;
    public final TextView assegniitaliaLegendaAmanocliente;
    public final TextView assegniitaliaLegendaBloccato;
    public final TextView assegniitaliaLegendaRespinto;
    public final TextView assegniitaliaLegendaAnnullato;

    /**
     * Reachable only through bind, so every field is non-null once an instance exists.
     */
    private FragmentAssegniitaliaLegendaBinding(LinearLayout rootView, TextView assegniitaliaLegendaTitle, TextView assegniitaliaLegendaMessage, TextView assegniitaliaLegendaPagato, TextView assegniitaliaLegendaAmanocliente, TextView assegniitaliaLegendaBloccato, TextView assegniitaliaLegendaRespinto, TextView assegniitaliaLegendaAnnullato) {
        this.rootView = rootView;
        this.assegniitaliaLegendaTitle = assegniitaliaLegendaTitle;
        this.assegniitaliaLegendaMessage = assegniitaliaLegendaMessage;
        this.assegniitaliaLegendaPagato = assegniitaliaLegendaPagato;
        this.assegniitaliaLegendaAmanocliente = assegniitaliaLegendaAmanocliente;
        this.assegniitaliaLegendaBloccato = assegniitaliaLegendaBloccato;
        this.assegniitaliaLegendaRespinto = assegniitaliaLegendaRespinto;
        this.assegniitaliaLegendaAnnullato = assegniitaliaLegendaAnnullato;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent and no attachment, so the inflater does not
     * apply the root's layout_ attributes.
     */
    public static FragmentAssegniitaliaLegendaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater always gets false, so it returns the inflated root rather than parent and bind
     * sees the right view. Passing attachToParent true then needs a non-null parent.
     */
    public static FragmentAssegniitaliaLegendaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_assegniitalia_legenda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup first stores its id in id, so after a break the variable names the view that was
     * missing rather than the last one found.
     */
    public static FragmentAssegniitaliaLegendaBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this labelled block, skipping the constructor and falling
        // through to the error below.
        missingId:
        {
            id = R.id.assegniitaliaLegendaTitle;
            TextView assegniitaliaLegendaTitle = rootView.findViewById(id);
            if (assegniitaliaLegendaTitle == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaMessage;
            TextView assegniitaliaLegendaMessage = rootView.findViewById(id);
            if (assegniitaliaLegendaMessage == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaPagato;
            TextView assegniitaliaLegendaPagato = rootView.findViewById(id);
            if (assegniitaliaLegendaPagato == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaAmanocliente;
            TextView assegniitaliaLegendaAmanocliente = rootView.findViewById(id);
            if (assegniitaliaLegendaAmanocliente == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaBloccato;
            TextView assegniitaliaLegendaBloccato = rootView.findViewById(id);
            if (assegniitaliaLegendaBloccato == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaRespinto;
            TextView assegniitaliaLegendaRespinto = rootView.findViewById(id);
            if (assegniitaliaLegendaRespinto == null) {
                break missingId;
            }

            id = R.id.assegniitaliaLegendaAnnullato;
            TextView assegniitaliaLegendaAnnullato = rootView.findViewById(id);
            if (assegniitaliaLegendaAnnullato == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root of any other type makes this
            // cast throw.
            return new FragmentAssegniitaliaLegendaBinding((LinearLayout) rootView, assegniitaliaLegendaTitle, assegniitaliaLegendaMessage, assegniitaliaLegendaPagato, assegniitaliaLegendaAmanocliente, assegniitaliaLegendaBloccato, assegniitaliaLegendaRespinto, assegniitaliaLegendaAnnullato);
        }
        // For a layout without assegniitaliaLegendaBloccato, the lookups for the title, the
        // message, Pagato and Amanocliente pass. id then holds the Bloccato view's id, and the
        // message ends with that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
