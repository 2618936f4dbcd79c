/*
 * Finds the four child views of the fragment_bolloaci_riepilogo layout once and holds them in
 * final fields, so callers reach them without repeated lookups. Callers either inflate the layout
 * through one of the inflate overloads, which both end in bind, or pass an already inflated root
 * straight to bind. bind checks each id in a fixed order and builds the object only when every
 * view is found, so a returned instance never holds null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bolloaci_riepilogo. */
public final class FragmentBolloaciRiepilogoBinding {
    /**
     * Kept private and returned as a ScrollView by getRoot; bind casts the root to this type only
     * after all children are found.
     */
    private final ScrollView rootView;

    public final CDSMultipleDetailActions bolloaciRiepilogoOrdinante;
    public final CDSMultipleDetailActions bolloaciRiepilogoBiller;
    public final CDSMultipleDetailActions bolloaciRiepilogoPagamento;
    public final MaterialButton bolloaciRiepilogoAvanti;

    private FragmentBolloaciRiepilogoBinding(ScrollView rootView, CDSMultipleDetailActions bolloaciRiepilogoOrdinante, CDSMultipleDetailActions bolloaciRiepilogoBiller, CDSMultipleDetailActions bolloaciRiepilogoPagamento, MaterialButton bolloaciRiepilogoAvanti) {
        this.rootView = rootView;
        this.bolloaciRiepilogoOrdinante = bolloaciRiepilogoOrdinante;
        this.bolloaciRiepilogoBiller = bolloaciRiepilogoBiller;
        this.bolloaciRiepilogoPagamento = bolloaciRiepilogoPagamento;
        this.bolloaciRiepilogoAvanti = bolloaciRiepilogoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static FragmentBolloaciRiepilogoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBolloaciRiepilogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false even when attaching, then adds the view itself below; with a non-null
        // parent the inflater still applies that parent's layout params. attachToParent true with
        // a null parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_bolloaci_riepilogo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBolloaciRiepilogoBinding bind(View rootView) {
        int id;
        // The labeled block lets any failed lookup jump past the constructor call, with id still
        // holding the id that was not found.
        missingId:
        {
            id = R.id.bolloaciRiepilogoOrdinante;
            CDSMultipleDetailActions bolloaciRiepilogoOrdinante = rootView.findViewById(id);
            if (bolloaciRiepilogoOrdinante == null) {
                break missingId;
            }

            id = R.id.bolloaciRiepilogoBiller;
            CDSMultipleDetailActions bolloaciRiepilogoBiller = rootView.findViewById(id);
            if (bolloaciRiepilogoBiller == null) {
                break missingId;
            }

            id = R.id.bolloaciRiepilogoPagamento;
            CDSMultipleDetailActions bolloaciRiepilogoPagamento = rootView.findViewById(id);
            if (bolloaciRiepilogoPagamento == null) {
                break missingId;
            }

            id = R.id.bolloaciRiepilogoAvanti;
            MaterialButton bolloaciRiepilogoAvanti = rootView.findViewById(id);
            if (bolloaciRiepilogoAvanti == null) {
                break missingId;
            }

            return new FragmentBolloaciRiepilogoBinding((ScrollView) rootView, bolloaciRiepilogoOrdinante, bolloaciRiepilogoBiller, bolloaciRiepilogoPagamento, bolloaciRiepilogoAvanti);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
