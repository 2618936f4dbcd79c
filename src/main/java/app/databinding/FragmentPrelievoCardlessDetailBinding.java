/*
 * Binds the detail screen's three CDSMultipleDetailActions sections and its next button inside a
 * ScrollView root. bind checks the four IDs in order and throws at the first one missing, naming
 * it. Otherwise the private constructor stores the views, all of them non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_prelievo_cardless_detail. */
public final class FragmentPrelievoCardlessDetailBinding {
    /**
     * Exposed through getRoot as a ScrollView, the type bind casts the root to.
     */
    private final ScrollView rootView;

    public final CDSMultipleDetailActions detailInstructions;
    public final CDSMultipleDetailActions detailPayer;
    public final CDSMultipleDetailActions detailOrderData;
    /**
     * A plain Button, so a MaterialButton in the layout also satisfies the lookup.
     */
    public final Button cardlessDetailNext;

    private FragmentPrelievoCardlessDetailBinding(ScrollView rootView, CDSMultipleDetailActions detailInstructions, CDSMultipleDetailActions detailPayer, CDSMultipleDetailActions detailOrderData, Button cardlessDetailNext) {
        this.rootView = rootView;
        this.detailInstructions = detailInstructions;
        this.detailPayer = detailPayer;
        this.detailOrderData = detailOrderData;
        this.cardlessDetailNext = cardlessDetailNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The layout's IDs here are camelCase, such as R.id.detailPayer. Renaming one in the layout
     * breaks its R.id reference here at compile time.
     */
    public static FragmentPrelievoCardlessDetailBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.detailInstructions;
            CDSMultipleDetailActions detailInstructions = rootView.findViewById(id);
            if (detailInstructions == null) {
                break missingId;
            }
            id = R.id.detailPayer;
            CDSMultipleDetailActions detailPayer = rootView.findViewById(id);
            if (detailPayer == null) {
                break missingId;
            }
            id = R.id.detailOrderData;
            CDSMultipleDetailActions detailOrderData = rootView.findViewById(id);
            if (detailOrderData == null) {
                break missingId;
            }
            id = R.id.cardlessDetailNext;
            Button cardlessDetailNext = rootView.findViewById(id);
            if (cardlessDetailNext == null) {
                break missingId;
            }
            // Casts the root to ScrollView only after all four views were found; any other root
            // type throws ClassCastException.
            return new FragmentPrelievoCardlessDetailBinding((ScrollView) rootView, detailInstructions, detailPayer, detailOrderData, cardlessDetailNext);
        }
        // id still holds the last ID tried, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
