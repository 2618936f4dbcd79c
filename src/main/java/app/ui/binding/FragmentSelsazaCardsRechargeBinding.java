/*
 * Collects thirteen views of the cards-recharge layout under a ScrollView root: titles, card
 * areas, text labels, input fields and a next button. inflate creates the tree without attaching,
 * optionally adds it to parent, and passes it to bind. bind resolves each id in field order and
 * constructs the object only when all are present, so no field of an instance is null. Three
 * fields are typed as plain View, so for those bind checks only that the id exists, not what kind
 * of view sits there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_selsaza_cards_recharge. */
public final class FragmentSelsazaCardsRechargeBinding {
    private final ScrollView rootView;

    public final TextView topTitle;
    /**
     * Typed only as View, like rechargeableTitleLay and rechargeableAccountCardCarousel; any
     * widget at this id passes bind, and callers must cast to the concrete type they need.
     */
    public final View accountCardCarousel;
    public final View rechargeableTitleLay;
    public final TextView rechargeableTopTitle;
    public final View rechargeableAccountCardCarousel;
    public final ImageView iconRechargeAnotherCard;
    public final TextView textRecharcheAnotherCard;
    public final TextView rechargeCardRechargeData;
    public final TextView rechargeCardArchivio;
    /**
     * The two TextInputLayout fields and the edit text after them are resolved separately; the
     * binding does not link textinputImporto to rechargeCardImporto, each needs its own id.
     */
    public final TextInputLayout ibanSmartCard;
    public final TextInputLayout rechargeCardImporto;
    public final TextInputEditText textinputImporto;
    public final MaterialButton buttonNext;

    private FragmentSelsazaCardsRechargeBinding(ScrollView rootView, TextView topTitle, View accountCardCarousel, View rechargeableTitleLay, TextView rechargeableTopTitle, View rechargeableAccountCardCarousel, ImageView iconRechargeAnotherCard, TextView textRecharcheAnotherCard, TextView rechargeCardRechargeData, TextView rechargeCardArchivio, TextInputLayout ibanSmartCard, TextInputLayout rechargeCardImporto, TextInputEditText textinputImporto, MaterialButton buttonNext) {
        this.rootView = rootView;
        this.topTitle = topTitle;
        this.accountCardCarousel = accountCardCarousel;
        this.rechargeableTitleLay = rechargeableTitleLay;
        this.rechargeableTopTitle = rechargeableTopTitle;
        this.rechargeableAccountCardCarousel = rechargeableAccountCardCarousel;
        this.iconRechargeAnotherCard = iconRechargeAnotherCard;
        this.textRecharcheAnotherCard = textRecharcheAnotherCard;
        this.rechargeCardRechargeData = rechargeCardRechargeData;
        this.rechargeCardArchivio = rechargeCardArchivio;
        this.ibanSmartCard = ibanSmartCard;
        this.rechargeCardImporto = rechargeCardImporto;
        this.textinputImporto = textinputImporto;
        this.buttonNext = buttonNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentSelsazaCardsRechargeBinding inflate(LayoutInflater inflater) {
        // No parent: the root's layout params from the XML are not applied and the view is left
        // detached.
        return inflate(inflater, null, false);
    }

    public static FragmentSelsazaCardsRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the result is always the layout root; attaching by the inflater
        // would return parent instead.
        View root = inflater.inflate(R.layout.fragment_selsaza_cards_recharge, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSelsazaCardsRechargeBinding bind(View rootView) {
        int id;
        // Thirteen lookups run in field order; the first null breaks out with id naming that view.
        missingId:
        {
            id = R.id.topTitle;
            TextView topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.accountCardCarousel;
            // A View-typed lookup cannot throw ClassCastException on assignment, so only the null
            // check applies here, unlike the typed lookups that can fail before their check.
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.rechargeableTitleLay;
            View rechargeableTitleLay = rootView.findViewById(id);
            if (rechargeableTitleLay == null) {
                break missingId;
            }

            id = R.id.rechargeableTopTitle;
            TextView rechargeableTopTitle = rootView.findViewById(id);
            if (rechargeableTopTitle == null) {
                break missingId;
            }

            id = R.id.rechargeableAccountCardCarousel;
            View rechargeableAccountCardCarousel = rootView.findViewById(id);
            if (rechargeableAccountCardCarousel == null) {
                break missingId;
            }

            id = R.id.iconRechargeAnotherCard;
            ImageView iconRechargeAnotherCard = rootView.findViewById(id);
            if (iconRechargeAnotherCard == null) {
                break missingId;
            }

            id = R.id.textRecharcheAnotherCard;
            TextView textRecharcheAnotherCard = rootView.findViewById(id);
            if (textRecharcheAnotherCard == null) {
                break missingId;
            }

            id = R.id.rechargeCardRechargeData;
            TextView rechargeCardRechargeData = rootView.findViewById(id);
            if (rechargeCardRechargeData == null) {
                break missingId;
            }

            id = R.id.rechargeCardArchivio;
            TextView rechargeCardArchivio = rootView.findViewById(id);
            if (rechargeCardArchivio == null) {
                break missingId;
            }

            id = R.id.ibanSmartCard;
            TextInputLayout ibanSmartCard = rootView.findViewById(id);
            if (ibanSmartCard == null) {
                break missingId;
            }

            id = R.id.rechargeCardImporto;
            TextInputLayout rechargeCardImporto = rootView.findViewById(id);
            if (rechargeCardImporto == null) {
                break missingId;
            }

            id = R.id.textinputImporto;
            // Found by its own id; bind fails if the layout omits textinputImporto even when
            // rechargeCardImporto exists.
            TextInputEditText textinputImporto = rootView.findViewById(id);
            if (textinputImporto == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            // Reached only after all thirteen views were found; the cast throws ClassCastException
            // if the root is not a ScrollView.
            return new FragmentSelsazaCardsRechargeBinding((ScrollView) rootView, topTitle, accountCardCarousel, rechargeableTitleLay, rechargeableTopTitle, rechargeableAccountCardCarousel, iconRechargeAnotherCard, textRecharcheAnotherCard, rechargeCardRechargeData, rechargeCardArchivio, ibanSmartCard, rechargeCardImporto, textinputImporto, buttonNext);
        }
        // Example: every view up to rechargeCardArchivio is found but ibanSmartCard is not; id
        // holds R.id.ibanSmartCard and the message reports package:id/ibanSmartCard.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
