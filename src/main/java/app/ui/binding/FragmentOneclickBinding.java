/*
 * Binds the fragment_oneclick layout, whose ScrollView root holds a title, an intro TextView, a
 * TextInputLayout, one CDSMultipleDetailActions section and a MaterialButton. The single section
 * view is published under three field names, so screens that use different names all reach the
 * same object. Callers get the holder through either inflate overload; both end in bind, which
 * throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

/** View binding of fragment_oneclick. */
public final class FragmentOneclickBinding {
    /**
     * Private and exposed through getRoot. The constructor is private and called only from bind,
     * so a holder exists only after every lookup succeeded.
     */
    private final ScrollView rootView;

    public final TextView oneclickTitle;
    public final TextView oneclickTestoIniziale;
    public final TextInputLayout oneclickNomeoneclick;
    public final CDSMultipleDetailActions oneclickPagamento;
    /** The own-account transfer's One-Click screen names the payment's section so. */
    public final CDSMultipleDetailActions bonificoDetail;
    /** The card top-up's One-Click screen names the payment's section so. */
    public final CDSMultipleDetailActions oneclickDetails;
    public final MaterialButton oneclickCrea;

    private FragmentOneclickBinding(ScrollView rootView, TextView oneclickTitle, TextView oneclickTestoIniziale, TextInputLayout oneclickNomeoneclick, CDSMultipleDetailActions oneclickPagamento, MaterialButton oneclickCrea) {
        this.rootView = rootView;
        this.oneclickTitle = oneclickTitle;
        this.oneclickTestoIniziale = oneclickTestoIniziale;
        this.oneclickNomeoneclick = oneclickNomeoneclick;
        this.oneclickPagamento = oneclickPagamento;
        // bonificoDetail and oneclickDetails get the same reference as oneclickPagamento. A
        // listener or state set through any of the three therefore affects one view.
        this.bonificoDetail = oneclickPagamento;
        this.oneclickDetails = oneclickPagamento;
        this.oneclickCrea = oneclickCrea;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent: the root gets no layout parameters from a parent
     * and is not attached.
     */
    public static FragmentOneclickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentOneclickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_oneclick, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentOneclickBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.oneclickTitle;
            TextView oneclickTitle = rootView.findViewById(id);
            if (oneclickTitle == null) {
                break missingId;
            }

            id = R.id.oneclickTestoIniziale;
            TextView oneclickTestoIniziale = rootView.findViewById(id);
            if (oneclickTestoIniziale == null) {
                break missingId;
            }

            id = R.id.oneclickNomeoneclick;
            TextInputLayout oneclickNomeoneclick = rootView.findViewById(id);
            if (oneclickNomeoneclick == null) {
                break missingId;
            }

            // Only this id is looked up for the section; the two alias fields need no layout views
            // of their own.
            id = R.id.oneclickPagamento;
            CDSMultipleDetailActions oneclickPagamento = rootView.findViewById(id);
            if (oneclickPagamento == null) {
                break missingId;
            }

            id = R.id.oneclickCrea;
            MaterialButton oneclickCrea = rootView.findViewById(id);
            if (oneclickCrea == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ScrollView.
            return new FragmentOneclickBinding((ScrollView) rootView, oneclickTitle, oneclickTestoIniziale, oneclickNomeoneclick, oneclickPagamento, oneclickCrea);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
