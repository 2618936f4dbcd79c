/*
 * Gives typed access to the fifteen views of fragment_account_cards_recharge, whose root must be a
 * ScrollView. inflate creates the layout and forwards the root to bind. bind fetches each required
 * ID one after another, stops at the first one absent, and throws with that ID's resource name.
 * When every lookup succeeds, the private constructor copies all the views into final public
 * fields, and getRoot returns the root for use as the fragment's content view.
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

/** View binding of fragment_account_cards_recharge. */
public final class FragmentAccountCardsRechargeBinding {
    private final ScrollView rootView;

    public final TextView topTitle;
    /**
     * Both carousels and the title dot are plain View fields, so only their presence is checked,
     * not their class.
     */
    public final View accountCardCarousel;
    public final TextView rechargeableTopTitle;
    public final View rechargeableTitleDot;
    public final View rechargeableAccountCardCarousel;
    public final TextView textRecharcheAnotherCard;
    public final ImageView iconRechargeAnotherCard;
    public final TextView rechargeCardRechargeArchivio;
    /**
     * nomeBeneficiario, ibanSmartCard and causale are exposed only as TextInputLayout. Their text
     * is reached through each layout's getEditText, whereas the amount field also has its edit
     * text bound directly as textinputImporto.
     */
    public final TextInputLayout nomeBeneficiario;
    public final TextInputLayout ibanSmartCard;
    public final TextInputLayout rechargeCardImporto;
    public final TextInputEditText textinputImporto;
    public final TextInputLayout causale;
    public final TextView rechargeCardRechargeData;
    public final MaterialButton buttonNext;

    private FragmentAccountCardsRechargeBinding(ScrollView rootView, TextView topTitle, View accountCardCarousel, TextView rechargeableTopTitle, View rechargeableTitleDot, View rechargeableAccountCardCarousel, TextView textRecharcheAnotherCard, ImageView iconRechargeAnotherCard, TextView rechargeCardRechargeArchivio, TextInputLayout nomeBeneficiario, TextInputLayout ibanSmartCard, TextInputLayout rechargeCardImporto, TextInputEditText textinputImporto, TextInputLayout causale, TextView rechargeCardRechargeData, MaterialButton buttonNext) {
        this.rootView = rootView;
        this.topTitle = topTitle;
        this.accountCardCarousel = accountCardCarousel;
        this.rechargeableTopTitle = rechargeableTopTitle;
        this.rechargeableTitleDot = rechargeableTitleDot;
        this.rechargeableAccountCardCarousel = rechargeableAccountCardCarousel;
        this.textRecharcheAnotherCard = textRecharcheAnotherCard;
        this.iconRechargeAnotherCard = iconRechargeAnotherCard;
        this.rechargeCardRechargeArchivio = rechargeCardRechargeArchivio;
        this.nomeBeneficiario = nomeBeneficiario;
        this.ibanSmartCard = ibanSmartCard;
        this.rechargeCardImporto = rechargeCardImporto;
        this.textinputImporto = textinputImporto;
        this.causale = causale;
        this.rechargeCardRechargeData = rechargeCardRechargeData;
        this.buttonNext = buttonNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentAccountCardsRechargeBinding inflate(LayoutInflater inflater) {
        // Passing a null parent and false leaves the new root detached, with no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountCardsRechargeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to inflate only for its layout parameters. Attachment happens
        // through addView below, so parent may be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_account_cards_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAccountCardsRechargeBinding bind(View rootView) {
        // Declared before the block because it must outlive it. After a break it holds the last ID
        // tried, which is the one that was missing.
        int id;
        // The block's only normal exit is the return at its end. Every null lookup breaks to the
        // code that follows, which always throws.
        missingId:
        {
            // The order of these checks decides which ID is reported. If topTitle and causale are
            // both absent, the break happens at topTitle and causale is never looked up.
            id = R.id.topTitle;
            // The assignment casts the found view to TextView. A view of another class under this
            // ID raises ClassCastException before the null check runs.
            TextView topTitle = rootView.findViewById(id);
            if (topTitle == null) {
                break missingId;
            }

            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.rechargeableTopTitle;
            TextView rechargeableTopTitle = rootView.findViewById(id);
            if (rechargeableTopTitle == null) {
                break missingId;
            }

            id = R.id.rechargeableTitleDot;
            View rechargeableTitleDot = rootView.findViewById(id);
            if (rechargeableTitleDot == null) {
                break missingId;
            }

            id = R.id.rechargeableAccountCardCarousel;
            View rechargeableAccountCardCarousel = rootView.findViewById(id);
            if (rechargeableAccountCardCarousel == null) {
                break missingId;
            }

            id = R.id.textRecharcheAnotherCard;
            TextView textRecharcheAnotherCard = rootView.findViewById(id);
            if (textRecharcheAnotherCard == null) {
                break missingId;
            }

            id = R.id.iconRechargeAnotherCard;
            ImageView iconRechargeAnotherCard = rootView.findViewById(id);
            if (iconRechargeAnotherCard == null) {
                break missingId;
            }

            id = R.id.rechargeCardRechargeArchivio;
            TextView rechargeCardRechargeArchivio = rootView.findViewById(id);
            if (rechargeCardRechargeArchivio == null) {
                break missingId;
            }

            id = R.id.nomeBeneficiario;
            TextInputLayout nomeBeneficiario = rootView.findViewById(id);
            if (nomeBeneficiario == null) {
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
            // The only edit text bound directly in this layout. The other input fields are reached
            // only through their TextInputLayout.
            TextInputEditText textinputImporto = rootView.findViewById(id);
            if (textinputImporto == null) {
                break missingId;
            }

            id = R.id.causale;
            TextInputLayout causale = rootView.findViewById(id);
            if (causale == null) {
                break missingId;
            }

            id = R.id.rechargeCardRechargeData;
            TextView rechargeCardRechargeData = rootView.findViewById(id);
            if (rechargeCardRechargeData == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            // Reached only after all fifteen lookups return non-null. The ScrollView cast then
            // fails with ClassCastException if the layout's root has a different class.
            return new FragmentAccountCardsRechargeBinding((ScrollView) rootView, topTitle, accountCardCarousel, rechargeableTopTitle, rechargeableTitleDot, rechargeableAccountCardCarousel, textRecharcheAnotherCard, iconRechargeAnotherCard, rechargeCardRechargeArchivio, nomeBeneficiario, ibanSmartCard, rechargeCardImporto, textinputImporto, causale, rechargeCardRechargeData, buttonNext);
        }
        // Turns the failing integer ID into its package:type/entry resource name, so the
        // NullPointerException message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
