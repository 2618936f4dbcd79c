/*
 * Observes two Boolean streams on TitoliInScadenzaFragment. Index 0 takes an amount-visibility
 * flag, posts it to refreshAmountVisibility, and rebuilds the dossier cards from the view model's
 * dossier, title and localized labels. Index 1 sets the filter button background by whether the
 * filter is the default. Any other index throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.bank.mobile.data.models.dossier.DossierTitoli;
import app.bank.mobile.ui.AppSettings;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaFragment;
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaViewModel;
import it.torralin.hb3.evmera.views.cardcarousel.CardType;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TitoliFilterObserver<T> implements Observer<T> {
    public final int index;
    public final Object fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                Boolean bool = (Boolean) obj;
                TitoliInScadenzaFragment titoliInScadenzaFragment = (TitoliInScadenzaFragment) this.fragment;
                int companionId = TitoliInScadenzaFragment.COMPANION_ID;
                TitoliInScadenzaViewModel viewModel = titoliInScadenzaFragment.getViewModel();
                // A null flag fails here, before anything is posted.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                boolean visible = bool;
                viewModel.refreshAmountVisibility.postValue(visible);
                DossierTitoli dossier = viewModel.dossier;
                // With no dossier, a null list is passed on to buildDossierCards as is.
                List list = dossier != null ? dossier.titoli : null;
                CardType key = CardType.DOSSIER_CARD;
                String title = viewModel.getTitle();
                // The flag is taken from the visible local, as the posted value may not be
                // applied yet. A null there is treated as false.
                Boolean value = visible;
                if (value == null) {
                    value = Boolean.FALSE;
                }
                Intrinsics.checkNotNullExpressionValue(value, "refreshAmountVisibility.value ?: false");
                boolean show = value;
                AppSettings appSettings = viewModel.appSettings;
                // The cards are built with this event's flag, the title, two localized labels
                // looked up by key, and the DOSSIER_CARD type.
                List cards = AppUiHelpers.buildDossierCards(list, title, show, viewModel.intl, appSettings,
                        viewModel.localize("card_conto.title.disponibilita"), viewModel.localize("card_conto.placeholder.amount"),
                        key);
                // setValue publishes the cards at once, while the flag posted with postValue is
                // delivered later, so observers can see the new cards before
                // refreshAmountVisibility changes.
                viewModel.cards.setValue(cards);
                return;
            case 1:
                Boolean isDefault = (Boolean) obj;
                // The bottom sheet binding comes from a static accessor on the fragment class.
                ImageView filterButton = TitoliInScadenzaFragment.getBottomSheetBinding((TitoliInScadenzaFragment) this.fragment).filterButton;
                Intrinsics.checkNotNullExpressionValue(filterButton, "bottomSheetBinding.filterButton");
                Context context = ((TitoliInScadenzaFragment) this.fragment).requireContext();
                Intrinsics.checkNotNullExpressionValue(isDefault, "isDefault");
                // A default filter gets bgSection and any other filter gets bgSetFilterIcon, the
                // same choice as on the payments screen.
                int colorRes = isDefault.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon;
                Object ignored = androidx.core.content.ContextCompat.class;
                filterButton.setBackground(context.getDrawable(colorRes));
                return;
            default:
                throw null;
        }
    }

    public TitoliFilterObserver(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
