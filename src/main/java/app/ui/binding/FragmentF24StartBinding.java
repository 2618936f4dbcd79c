/*
 * Binds fragment_f24_start: a ScrollView root with eight required children, among them a carousel
 * kept as plain View, payer and reasons titles with their buttons, a total label and amount, and a
 * next button. inflate builds the tree and passes it to bind, which looks the children up in field
 * order and builds the binding only when all eight exist; otherwise it throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_f24_start. */
public final class FragmentF24StartBinding {
    private final ScrollView rootView;

    /**
     * Typed as View, so type-specific methods need a cast by the caller.
     */
    public final View accountCardCarousel;
    public final TextView payerTitle;
    public final MaterialButton payerButton;
    public final TextView reasonsTitle;
    public final MaterialButton reasonsButton;
    public final TextView totalLabel;
    public final TextView totalAmount;
    public final MaterialButton nextButton;

    private FragmentF24StartBinding(ScrollView rootView, View accountCardCarousel, TextView payerTitle, MaterialButton payerButton, TextView reasonsTitle, MaterialButton reasonsButton, TextView totalLabel, TextView totalAmount, MaterialButton nextButton) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.payerTitle = payerTitle;
        this.payerButton = payerButton;
        this.reasonsTitle = reasonsTitle;
        this.reasonsButton = reasonsButton;
        this.totalLabel = totalLabel;
        this.totalAmount = totalAmount;
        this.nextButton = nextButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentF24StartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the result is the layout's root; attaching, when
        // asked, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_f24_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentF24StartBinding bind(View rootView) {
        // Records the ID being looked up, so after a break it identifies the missing child: with
        // totalAmount absent, the six earlier lookups succeed, id stays at R.id.totalAmount,
        // nextButton is never searched and the message names totalAmount.
        int id;
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.payerTitle;
            TextView payerTitle = rootView.findViewById(id);
            if (payerTitle == null) {
                break missingId;
            }

            id = R.id.payerButton;
            MaterialButton payerButton = rootView.findViewById(id);
            if (payerButton == null) {
                break missingId;
            }

            id = R.id.reasonsTitle;
            TextView reasonsTitle = rootView.findViewById(id);
            if (reasonsTitle == null) {
                break missingId;
            }

            id = R.id.reasonsButton;
            MaterialButton reasonsButton = rootView.findViewById(id);
            if (reasonsButton == null) {
                break missingId;
            }

            id = R.id.totalLabel;
            TextView totalLabel = rootView.findViewById(id);
            if (totalLabel == null) {
                break missingId;
            }

            id = R.id.totalAmount;
            TextView totalAmount = rootView.findViewById(id);
            if (totalAmount == null) {
                break missingId;
            }

            id = R.id.nextButton;
            MaterialButton nextButton = rootView.findViewById(id);
            if (nextButton == null) {
                break missingId;
            }

            // The cast to ScrollView throws ClassCastException when the root has another type,
            // even after all children are found.
            return new FragmentF24StartBinding((ScrollView) rootView, accountCardCarousel, payerTitle, payerButton, reasonsTitle, reasonsButton, totalLabel, totalAmount, nextButton);
        }
        // Converts the numeric ID to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

