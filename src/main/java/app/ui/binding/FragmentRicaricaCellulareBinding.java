/*
 * Inflates or binds the fragment_ricarica_cellulare layout, whose root is a ScrollView, and
 * exposes fourteen of its child views as final public fields. The two inflate methods create the
 * view tree from the layout resource and pass it to bind. bind can also be used on its own with a
 * tree inflated elsewhere. It resolves every child by ID in a fixed order and either returns a
 * complete binding or throws naming the first ID not found. No state is kept beyond the references
 * captured at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_ricarica_cellulare. */
public final class FragmentRicaricaCellulareBinding {
    private final ScrollView rootView;

    /**
     * Typed only as View, so bind accepts any view class under this ID, and callers must cast it
     * to reach more specific methods.
     */
    public final View accountCardCarousel;
    public final TextView phoneNumberTitle;
    /**
     * Holds the TextInputLayout container found under phoneNumberInput, not an EditText; bind
     * requires the view under that ID to be a TextInputLayout.
     */
    public final TextInputLayout phoneNumberInput;
    public final LinearLayout contactInfoLayout;
    public final TextView contactInfoTitle;
    public final TextView contactInfoValue;
    public final ImageView contactInfoDelete;
    public final TextView operatorTitle;
    public final LinearLayout operatorList;
    public final LinearLayout amountLayout;
    public final TextView amountTitle;
    public final LinearLayout amountList;
    public final MaterialButton buttonNext;
    public final MaterialButton buttonArchivio;

    /**
     * Private, so instances come only from bind, which passes a non-null reference for every
     * argument.
     */
    private FragmentRicaricaCellulareBinding(ScrollView rootView, View accountCardCarousel, TextView phoneNumberTitle, TextInputLayout phoneNumberInput, LinearLayout contactInfoLayout, TextView contactInfoTitle, TextView contactInfoValue, ImageView contactInfoDelete, TextView operatorTitle, LinearLayout operatorList, LinearLayout amountLayout, TextView amountTitle, LinearLayout amountList, MaterialButton buttonNext, MaterialButton buttonArchivio) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.phoneNumberTitle = phoneNumberTitle;
        this.phoneNumberInput = phoneNumberInput;
        this.contactInfoLayout = contactInfoLayout;
        this.contactInfoTitle = contactInfoTitle;
        this.contactInfoValue = contactInfoValue;
        this.contactInfoDelete = contactInfoDelete;
        this.operatorTitle = operatorTitle;
        this.operatorList = operatorList;
        this.amountLayout = amountLayout;
        this.amountTitle = amountTitle;
        this.amountList = amountList;
        this.buttonNext = buttonNext;
        this.buttonArchivio = buttonArchivio;
    }

    /**
     * Returns the root given to bind; after inflate, this is the view freshly created from the
     * layout resource.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attach. The root gets no LayoutParams from a
     * parent and stays detached until the caller adds it.
     */
    public static FragmentRicaricaCellulareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since addView is called on it.
     */
    public static FragmentRicaricaCellulareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build LayoutParams suited to parent
        // without attaching. Attaching is done explicitly below, so bind always receives the
        // inflated ScrollView itself rather than the parent, which inflate returns when it
        // attaches.
        View root = inflater.inflate(R.layout.fragment_ricarica_cellulare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Every ID is looked up from the given root in the order below. The first null leaves the
     * labeled block with id still set to that ID, and the views after it are never searched.
     */
    public static FragmentRicaricaCellulareBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.phoneNumberTitle;
            TextView phoneNumberTitle = rootView.findViewById(id);
            if (phoneNumberTitle == null) {
                break missingId;
            }

            id = R.id.phoneNumberInput;
            TextInputLayout phoneNumberInput = rootView.findViewById(id);
            if (phoneNumberInput == null) {
                break missingId;
            }

            id = R.id.contactInfoLayout;
            LinearLayout contactInfoLayout = rootView.findViewById(id);
            if (contactInfoLayout == null) {
                break missingId;
            }

            id = R.id.contactInfoTitle;
            TextView contactInfoTitle = rootView.findViewById(id);
            if (contactInfoTitle == null) {
                break missingId;
            }

            id = R.id.contactInfoValue;
            TextView contactInfoValue = rootView.findViewById(id);
            if (contactInfoValue == null) {
                break missingId;
            }

            id = R.id.contactInfoDelete;
            ImageView contactInfoDelete = rootView.findViewById(id);
            if (contactInfoDelete == null) {
                break missingId;
            }

            id = R.id.operatorTitle;
            TextView operatorTitle = rootView.findViewById(id);
            if (operatorTitle == null) {
                break missingId;
            }

            id = R.id.operatorList;
            LinearLayout operatorList = rootView.findViewById(id);
            if (operatorList == null) {
                break missingId;
            }

            id = R.id.amountLayout;
            LinearLayout amountLayout = rootView.findViewById(id);
            if (amountLayout == null) {
                break missingId;
            }

            id = R.id.amountTitle;
            TextView amountTitle = rootView.findViewById(id);
            if (amountTitle == null) {
                break missingId;
            }

            id = R.id.amountList;
            LinearLayout amountList = rootView.findViewById(id);
            if (amountList == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            // This is the last lookup; getting past it means all fourteen children were found.
            id = R.id.buttonArchivio;
            MaterialButton buttonArchivio = rootView.findViewById(id);
            if (buttonArchivio == null) {
                break missingId;
            }

            // Casting the root to ScrollView throws ClassCastException if bind is handed a tree
            // with another root type.
            return new FragmentRicaricaCellulareBinding((ScrollView) rootView, accountCardCarousel, phoneNumberTitle, phoneNumberInput, contactInfoLayout, contactInfoTitle, contactInfoValue, contactInfoDelete, operatorTitle, operatorList, amountLayout, amountTitle, amountList, buttonNext, buttonArchivio);
        }
        // Example: if contactInfoValue is missing, id is R.id.contactInfoValue when the block
        // ends. The exception message is then the fixed prefix followed by that ID's
        // package:type/entry name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
