/*
 * Binds the giroconto form, rooted at a ScrollView. Both inflate overloads lead to bind. bind
 * resolves the ids in a fixed order inside a labelled block, and at the first null it leaves the
 * block with id on that lookup, so the thrown message names that view. The constructor is private,
 * so every instance has passed those checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_giroconto. */
public final class GirocontoBinding {
    private final ScrollView rootView;

    /**
     * The two carousels are typed as View, so callers cast them before using anything more
     * specific.
     */
    public final View girocontoOrdinanteCarousel;
    public final View girocontoBeneficiarioCarousel;
    /**
     * These are TextInputLayout wrappers rather than the edit texts inside them, so the typed
     * value is reached through the layout.
     */
    public final TextInputLayout girocontoImporto;
    public final TextInputLayout girocontoCausale;
    public final MaterialButton girocontoAvanti;

    private GirocontoBinding(ScrollView rootView, View girocontoOrdinanteCarousel, View girocontoBeneficiarioCarousel, TextInputLayout girocontoImporto, TextInputLayout girocontoCausale, MaterialButton girocontoAvanti) {
        this.rootView = rootView;
        this.girocontoOrdinanteCarousel = girocontoOrdinanteCarousel;
        this.girocontoBeneficiarioCarousel = girocontoBeneficiarioCarousel;
        this.girocontoImporto = girocontoImporto;
        this.girocontoCausale = girocontoCausale;
        this.girocontoAvanti = girocontoAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Detached inflate: a null parent gives no layout parameters and nothing is attached.
     */
    public static GirocontoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, the view is inflated detached and then added, so parent must be
     * non-null.
     */
    public static GirocontoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_giroconto, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ids use camelCase resource names that match the fields one for one. The cast to
     * ScrollView runs only after all five lookups succeed.
     */
    public static GirocontoBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.girocontoOrdinanteCarousel;
            View girocontoOrdinanteCarousel = rootView.findViewById(id);
            if (girocontoOrdinanteCarousel == null) {
                break missingId;
            }

            id = R.id.girocontoBeneficiarioCarousel;
            View girocontoBeneficiarioCarousel = rootView.findViewById(id);
            if (girocontoBeneficiarioCarousel == null) {
                break missingId;
            }

            id = R.id.girocontoImporto;
            TextInputLayout girocontoImporto = rootView.findViewById(id);
            if (girocontoImporto == null) {
                break missingId;
            }

            id = R.id.girocontoCausale;
            TextInputLayout girocontoCausale = rootView.findViewById(id);
            if (girocontoCausale == null) {
                break missingId;
            }

            id = R.id.girocontoAvanti;
            MaterialButton girocontoAvanti = rootView.findViewById(id);
            if (girocontoAvanti == null) {
                break missingId;
            }

            return new GirocontoBinding((ScrollView) rootView, girocontoOrdinanteCarousel, girocontoBeneficiarioCarousel, girocontoImporto, girocontoCausale, girocontoAvanti);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
