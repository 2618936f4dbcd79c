/*
 * Binds the cardless withdrawal confirmation layout. bind looks up the payer and order-data detail
 * views and the confirm button under the given root, and returns a holder that exposes them with
 * the root as a ScrollView.
 */
package core.mobile.banking.ui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_prelievo_cardless_confirm. */
public final class FragmentPrelievoCardlessConfirmBinding {
    private final ScrollView rootView;

    public final CDSMultipleDetailActions confirmPayer;
    public final CDSMultipleDetailActions confirmOrderData;
    public final Button buttonComfirm;

    private FragmentPrelievoCardlessConfirmBinding(ScrollView rootView, CDSMultipleDetailActions confirmPayer, CDSMultipleDetailActions confirmOrderData, Button buttonComfirm) {
        this.rootView = rootView;
        this.confirmPayer = confirmPayer;
        this.confirmOrderData = confirmOrderData;
        this.buttonComfirm = buttonComfirm;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentPrelievoCardlessConfirmBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the missing
        // view's id, so all three lookups share one error path.
        missingId:
        {
            id = R.id.confirmPayer;
            CDSMultipleDetailActions confirmPayer = rootView.findViewById(id);
            if (confirmPayer == null) {
                break missingId;
            }
            id = R.id.confirmOrderData;
            CDSMultipleDetailActions confirmOrderData = rootView.findViewById(id);
            if (confirmOrderData == null) {
                break missingId;
            }
            id = R.id.buttonComfirm;
            Button buttonComfirm = rootView.findViewById(id);
            if (buttonComfirm == null) {
                break missingId;
            }
            // The cast expects the root to be a ScrollView; any other root throws
            // ClassCastException.
            return new FragmentPrelievoCardlessConfirmBinding((ScrollView) rootView, confirmPayer, confirmOrderData, buttonComfirm);
        }
        // The resource name of the id tried last identifies the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
