/*
 * Wraps an inflated form rooted in a ScrollView and gives typed access to a plain View, three
 * TextInputLayouts, two of their edit fields and a MaterialButton. Views are resolved only by
 * bind, which looks up all seven children in a fixed order and fails on the first absent one. The
 * inflate overloads only inflate and optionally attach before delegating to bind. Because the
 * constructor is private, every instance has all of its fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bonificodeposito. */
public final class BonificoDepositoBinding {
    private final ScrollView rootView;

    /**
     * Typed only as View, so any view with this id satisfies bind, and callers that need a
     * specific widget must cast it.
     */
    public final View accountCardCarousel;
    public final TextInputLayout ixvebexDeposito;
    public final TextInputEditText ixvebexDepositoText;
    public final TextInputLayout ixvebexImporto;
    public final TextInputEditText ixvebexImportoText;
    /**
     * Unlike ixvebexDeposito and ixvebexImporto, this layout has no bound edit field of its own.
     * Its text is reachable through TextInputLayout.getEditText.
     */
    public final TextInputLayout ixvebexCausale;
    public final MaterialButton ixvebexAvanti;

    private BonificoDepositoBinding(ScrollView rootView, View accountCardCarousel, TextInputLayout ixvebexDeposito, TextInputEditText ixvebexDepositoText, TextInputLayout ixvebexImporto, TextInputEditText ixvebexImportoText, TextInputLayout ixvebexCausale, MaterialButton ixvebexAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.ixvebexDeposito = ixvebexDeposito;
        this.ixvebexDepositoText = ixvebexDepositoText;
        this.ixvebexImporto = ixvebexImporto;
        this.ixvebexImportoText = ixvebexImportoText;
        this.ixvebexCausale = ixvebexCausale;
        this.ixvebexAvanti = ixvebexAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static BonificoDepositoBinding inflate(LayoutInflater inflater) {
        // Equivalent to the three-argument overload with no parent: the root gets no
        // parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    public static BonificoDepositoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachToParent alone controls attachment. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_bonificodeposito, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BonificoDepositoBinding bind(View rootView) {
        int id;
        // If a lookup returns null, the labeled block is left with id still holding that lookup's
        // id. Later children are not searched, so only the first absent view appears in the error.
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.ixvebexDeposito;
            TextInputLayout ixvebexDeposito = rootView.findViewById(id);
            if (ixvebexDeposito == null) {
                break missingId;
            }

            // The edit fields are searched from the root rather than from their TextInputLayout,
            // so they only need to exist somewhere under the ScrollView.
            id = R.id.ixvebexDepositoText;
            TextInputEditText ixvebexDepositoText = rootView.findViewById(id);
            if (ixvebexDepositoText == null) {
                break missingId;
            }

            id = R.id.ixvebexImporto;
            TextInputLayout ixvebexImporto = rootView.findViewById(id);
            if (ixvebexImporto == null) {
                break missingId;
            }

            id = R.id.ixvebexImportoText;
            TextInputEditText ixvebexImportoText = rootView.findViewById(id);
            if (ixvebexImportoText == null) {
                break missingId;
            }

            id = R.id.ixvebexCausale;
            TextInputLayout ixvebexCausale = rootView.findViewById(id);
            if (ixvebexCausale == null) {
                break missingId;
            }

            id = R.id.ixvebexAvanti;
            MaterialButton ixvebexAvanti = rootView.findViewById(id);
            if (ixvebexAvanti == null) {
                break missingId;
            }

            // The cast throws ClassCastException when bind receives a root of another type.
            return new BonificoDepositoBinding((ScrollView) rootView, accountCardCarousel, ixvebexDeposito, ixvebexDepositoText, ixvebexImporto, ixvebexImportoText, ixvebexCausale, ixvebexAvanti);
        }
        // The message carries the full resource name of the failing id, for example
        // package:id/ixvebexImporto when that field is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
