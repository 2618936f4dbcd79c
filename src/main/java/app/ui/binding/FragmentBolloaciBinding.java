/*
 * Binds the bolloaci screen. inflate passes the root to bind, which checks six views in order and
 * throws on the first one absent, naming its resource; otherwise the ScrollView root and the six
 * views go to the private constructor. bolloaciTipoveicoloFilter is bound together with its edit
 * text, while bolloaciTarga is bound as a layout only, so its text has to be reached through that
 * TextInputLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bolloaci. */
public final class FragmentBolloaciBinding {
    private final ScrollView rootView;

    public final View accountCardCarousel;
    public final TextView bolloaciDati;
    public final TextInputLayout bolloaciTipoveicoloFilter;
    public final TextInputEditText textinputBolloaciTipoveicoloFilter;
    public final TextInputLayout bolloaciTarga;
    public final MaterialButton bolloaciAvanti;

    private FragmentBolloaciBinding(ScrollView rootView, View accountCardCarousel, TextView bolloaciDati, TextInputLayout bolloaciTipoveicoloFilter, TextInputEditText textinputBolloaciTipoveicoloFilter, TextInputLayout bolloaciTarga, MaterialButton bolloaciAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.bolloaciDati = bolloaciDati;
        this.bolloaciTipoveicoloFilter = bolloaciTipoveicoloFilter;
        this.textinputBolloaciTipoveicoloFilter = textinputBolloaciTipoveicoloFilter;
        this.bolloaciTarga = bolloaciTarga;
        this.bolloaciAvanti = bolloaciAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * A null parent means no container layout params and no attaching; the returned root is placed
     * by the caller.
     */
    public static FragmentBolloaciBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBolloaciBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the layout params because attachToRoot is false. The
        // next lines attach it, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bolloaci, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBolloaciBinding bind(View rootView) {
        // id is updated before every lookup, so on a break it still holds the id that findViewById
        // could not resolve.
        int id;
        // Leaving this block through break skips the return and goes straight to the exception
        // after it.
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.bolloaciDati;
            TextView bolloaciDati = rootView.findViewById(id);
            if (bolloaciDati == null) {
                break missingId;
            }

            id = R.id.bolloaciTipoveicoloFilter;
            TextInputLayout bolloaciTipoveicoloFilter = rootView.findViewById(id);
            if (bolloaciTipoveicoloFilter == null) {
                break missingId;
            }

            id = R.id.textinputBolloaciTipoveicoloFilter;
            TextInputEditText textinputBolloaciTipoveicoloFilter = rootView.findViewById(id);
            if (textinputBolloaciTipoveicoloFilter == null) {
                break missingId;
            }

            // Example: if every view through textinputBolloaciTipoveicoloFilter is found but
            // bolloaciTarga is not, id is R.id.bolloaciTarga at the break. bolloaciAvanti is never
            // looked up, and the message names bolloaciTarga.
            id = R.id.bolloaciTarga;
            TextInputLayout bolloaciTarga = rootView.findViewById(id);
            if (bolloaciTarga == null) {
                break missingId;
            }

            id = R.id.bolloaciAvanti;
            MaterialButton bolloaciAvanti = rootView.findViewById(id);
            if (bolloaciAvanti == null) {
                break missingId;
            }

            // The cast needs the root to be a ScrollView; any other root throws ClassCastException
            // after all six lookups passed.
            return new FragmentBolloaciBinding((ScrollView) rootView, accountCardCarousel, bolloaciDati, bolloaciTipoveicoloFilter, textinputBolloaciTipoveicoloFilter, bolloaciTarga, bolloaciAvanti);
        }
        // The failing id becomes a package:type/entry resource name that is appended to the fixed
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
