/*
 * Inflates fragment_time_deposit_new and binds it, holding its twelve child views as typed public
 * fields under a ScrollView root. Both inflate overloads inflate the layout, attach it to the
 * parent only when asked, and then hand it to bind. bind looks up each id in turn. At the first
 * null it breaks out of a labelled block to report that id, so the constructor runs only when all
 * twelve views are present.
 */
package app.main.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import android.widget.ScrollView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_time_deposit_new. */
public final class FragmentTimeDepositNewBinding {
    private final ScrollView rootView;

    /**
     * Both carousels are typed only as View. Their inner widgets are reached by binding this view
     * separately, as TimeDepositCarouselAdapter does with CdsCardCarouselBinding.
     */
    public final View accountCardCarousel;
    public final TextView nuovoVincoloLabel;
    public final TextView selezionaVincoloLabel;
    public final View timeDepositCardCarousel;
    public final TextView importoLabel;
    public final TextInputLayout importoVincolo;
    public final TextView multiplitextLabel;
    public final TextView multipliLabel;
    public final Slider importoSlider;
    public final TextView minimoLabel;
    public final TextView massimoLabel;
    public final MaterialButton timedepositAvanti;

    private FragmentTimeDepositNewBinding(ScrollView rootView, View accountCardCarousel, TextView nuovoVincoloLabel, TextView selezionaVincoloLabel, View timeDepositCardCarousel, TextView importoLabel, TextInputLayout importoVincolo, TextView multiplitextLabel, TextView multipliLabel, Slider importoSlider, TextView minimoLabel, TextView massimoLabel, MaterialButton timedepositAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.nuovoVincoloLabel = nuovoVincoloLabel;
        this.selezionaVincoloLabel = selezionaVincoloLabel;
        this.timeDepositCardCarousel = timeDepositCardCarousel;
        this.importoLabel = importoLabel;
        this.importoVincolo = importoVincolo;
        this.multiplitextLabel = multiplitextLabel;
        this.multipliLabel = multipliLabel;
        this.importoSlider = importoSlider;
        this.minimoLabel = minimoLabel;
        this.massimoLabel = massimoLabel;
        this.timedepositAvanti = timedepositAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflated root gets no layout parameters from a parent, and nothing is
     * attached.
     */
    public static FragmentTimeDepositNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentTimeDepositNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // parent. The parent only supplies layout parameters, and attaching is done by hand below
        // so that bind always receives the inflated root.
        View root = inflater.inflate(R.layout.fragment_time_deposit_new, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTimeDepositNewBinding bind(View rootView) {
        // id always holds the id currently being checked, so after a break it still names the view
        // that was missing.
        int id;
        // Any break skips the constructor and falls through to the exception below. The block is
        // left normally only by its return.
        missingId:
        {
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.nuovoVincoloLabel;
            TextView nuovoVincoloLabel = rootView.findViewById(id);
            if (nuovoVincoloLabel == null) {
                break missingId;
            }

            id = R.id.selezionaVincoloLabel;
            TextView selezionaVincoloLabel = rootView.findViewById(id);
            if (selezionaVincoloLabel == null) {
                break missingId;
            }

            id = R.id.timeDepositCardCarousel;
            View timeDepositCardCarousel = rootView.findViewById(id);
            if (timeDepositCardCarousel == null) {
                break missingId;
            }

            id = R.id.importoLabel;
            TextView importoLabel = rootView.findViewById(id);
            if (importoLabel == null) {
                break missingId;
            }

            id = R.id.importoVincolo;
            TextInputLayout importoVincolo = rootView.findViewById(id);
            if (importoVincolo == null) {
                break missingId;
            }

            id = R.id.multiplitextLabel;
            TextView multiplitextLabel = rootView.findViewById(id);
            if (multiplitextLabel == null) {
                break missingId;
            }

            id = R.id.multipliLabel;
            TextView multipliLabel = rootView.findViewById(id);
            if (multipliLabel == null) {
                break missingId;
            }

            id = R.id.importoSlider;
            Slider importoSlider = rootView.findViewById(id);
            if (importoSlider == null) {
                break missingId;
            }

            id = R.id.minimoLabel;
            TextView minimoLabel = rootView.findViewById(id);
            if (minimoLabel == null) {
                break missingId;
            }

            id = R.id.massimoLabel;
            TextView massimoLabel = rootView.findViewById(id);
            if (massimoLabel == null) {
                break missingId;
            }

            id = R.id.timedepositAvanti;
            MaterialButton timedepositAvanti = rootView.findViewById(id);
            if (timedepositAvanti == null) {
                break missingId;
            }

            // Reached only when every lookup found a view. The cast throws ClassCastException if
            // the layout's root is not a ScrollView.
            return new FragmentTimeDepositNewBinding((ScrollView) rootView, accountCardCarousel, nuovoVincoloLabel, selezionaVincoloLabel, timeDepositCardCarousel, importoLabel, importoVincolo, multiplitextLabel, multipliLabel, importoSlider, minimoLabel, massimoLabel, timedepositAvanti);
        }
        // For example, a missing importoSlider leaves id at R.id.importoSlider, so the message
        // carries its full resource name in the package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
