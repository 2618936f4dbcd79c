/*
 * Binds a legend view: a message text and four status texts. It offers no inflate. bind first
 * checks that all five ids resolve, then looks each one up again to build the holder. It throws,
 * naming the first absent id in array order.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_elencobonificiripetitivi_legenda. */
public final class LegendaBinding {
    private final LinearLayout rootView;
    public final TextView elencobonificiripetitiviLegendaMessage;
    public final TextView elencobonificiripetitiviLegendaAttivo;
    public final TextView elencobonificiripetitiviLegendaSospeso;
    public final TextView elencobonificiripetitiviLegendaRevoca;
    public final TextView elencobonificiripetitiviLegendaChiuso;

    /**
     * The parameters take short names but are stored in the long public fields, in the same order.
     */
    private LegendaBinding(LinearLayout rootView, TextView message, TextView attivo, TextView sospeso, TextView revoca, TextView chiuso) {
        this.rootView = rootView;
        this.elencobonificiripetitiviLegendaMessage = message;
        this.elencobonificiripetitiviLegendaAttivo = attivo;
        this.elencobonificiripetitiviLegendaSospeso = sospeso;
        this.elencobonificiripetitiviLegendaRevoca = revoca;
        this.elencobonificiripetitiviLegendaChiuso = chiuso;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LegendaBinding bind(View rootView) {
        // The index order must match the constructor's parameters: ids[0] is the message, and
        // ids[1] to ids[4] are attivo, sospeso, revoca and chiuso.
        int[] ids = {R.id.elencobonificiripetitiviLegendaMessage, R.id.elencobonificiripetitiviLegendaAttivo,
            R.id.elencobonificiripetitiviLegendaSospeso, R.id.elencobonificiripetitiviLegendaRevoca, R.id.elencobonificiripetitiviLegendaChiuso};
        // Checks every id before building anything and throws for the first absent one. For
        // example, if sospeso and chiuso are both missing, sospeso's name is reported.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Each view is found a second time, and the loop above ensures none of these lookups
        // returns null. The root cast requires a LinearLayout.
        return new LegendaBinding((LinearLayout) rootView, rootView.findViewById(ids[0]), rootView.findViewById(ids[1]),
            rootView.findViewById(ids[2]), rootView.findViewById(ids[3]), rootView.findViewById(ids[4]));
    }
}
