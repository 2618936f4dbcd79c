/*
 * Binds the fragment_f24_payment layout: a ScrollView root with a label, a text input, a
 * RecyclerView and two buttons. inflate creates the tree from the layout resource and hands it to
 * bind, which finds the five children in field order and constructs the binding only when all are
 * present, otherwise throwing a NullPointerException with the first missing ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_payment. */
public final class FragmentF24PaymentBinding {
    private final ScrollView rootView;

    public final TextView operationIdLabel;
    public final TextInputLayout operationIdInput;
    public final RecyclerView paymentReasonList;
    public final MaterialButton addPaymentReasonButton;
    public final MaterialButton confirmButton;

    /**
     * Private: only bind creates instances, after checking each child for null.
     */
    private FragmentF24PaymentBinding(ScrollView rootView, TextView operationIdLabel, TextInputLayout operationIdInput, RecyclerView paymentReasonList, MaterialButton addPaymentReasonButton, MaterialButton confirmButton) {
        this.rootView = rootView;
        this.operationIdLabel = operationIdLabel;
        this.operationIdInput = operationIdInput;
        this.paymentReasonList = paymentReasonList;
        this.addPaymentReasonButton = addPaymentReasonButton;
        this.confirmButton = confirmButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and then adds the root itself, so the returned view is the layout's root;
     * a true attachToParent with a null parent fails at addView.
     */
    public static FragmentF24PaymentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_f24_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentF24PaymentBinding bind(View rootView) {
        // Set before each lookup so that, after a break, it names the child that was not found: if
        // paymentReasonList is missing, the two earlier views are found, the break happens at the
        // third check and the message names paymentReasonList.
        int id;
        missingId:
        {
            id = R.id.operationIdLabel;
            TextView operationIdLabel = rootView.findViewById(id);
            if (operationIdLabel == null) {
                break missingId;
            }

            id = R.id.operationIdInput;
            TextInputLayout operationIdInput = rootView.findViewById(id);
            if (operationIdInput == null) {
                break missingId;
            }

            id = R.id.paymentReasonList;
            RecyclerView paymentReasonList = rootView.findViewById(id);
            if (paymentReasonList == null) {
                break missingId;
            }

            id = R.id.addPaymentReasonButton;
            MaterialButton addPaymentReasonButton = rootView.findViewById(id);
            if (addPaymentReasonButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            MaterialButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ScrollView.
            return new FragmentF24PaymentBinding((ScrollView) rootView, operationIdLabel, operationIdInput, paymentReasonList, addPaymentReasonButton, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

