/*
 * Applies Boolean LiveData values to a Selsaza cards recharge screen. Variant 0 forwards each
 * value to the view model's applyFlag. Variant 1 reads the value as whether another card is being
 * recharged. It switches which parts of the binding are visible, asks the view model to load the
 * recharge account for the carousel's selected account, and reloads the card list when the value
 * is false.
 */
package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentSelsazaCardsRechargeBinding;
import selsaza.recharge.ui.SelsazaCardsRechargeFragment;
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;
import ui.carousel.base.BaseCardCarousel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Relays a Boolean LiveData value to a SelsazaCardsRechargeFragment held in target. A null value
 * throws NullPointerException when it is first unboxed. Any variant other than 0 or 1 also throws
 * NullPointerException.
 */
public final class CardVisibilityObserver<T> implements Observer {
    /**
     * 0 forwards the flag and 1 updates the layout.
     */
    public final int variant;
    public final Object target;

    public CardVisibilityObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Boolean bool = (Boolean) t;
            FragmentSelsazaCardsRechargeBinding binding = ((SelsazaCardsRechargeFragment) this.target).getBinding();
            View textView = binding.rechargeableTitleLay;
            Intrinsics.checkNotNullExpressionValue(textView, "rechargeableTitleLay");
            boolean notAnotherCard = !bool;
            int visible = 0;
            // The view constants are 0 for VISIBLE and 8 for GONE, so the title shows only when
            // the value is false.
            textView.setVisibility(notAnotherCard ? 0 : 8);
            SelsazaCardsRechargeFragment selsazaCardsRechargeFragment = (SelsazaCardsRechargeFragment) this.target;
            Intrinsics.checkNotNullExpressionValue(bool, "isAnotherCard");
            boolean booleanValue2 = bool;
            Objects.requireNonNull(selsazaCardsRechargeFragment);
            Intrinsics.checkNotNullParameter(binding, "$this$manageRechargeAnotherCardVisibility");
            View textView2 = binding.textRecharcheAnotherCard;
            Intrinsics.checkNotNullExpressionValue(textView2, "textRecharcheAnotherCard");
            boolean hideAnotherCard = !booleanValue2;
            // Despite the variable name, the another-card text and its icon are visible when the
            // value is false and gone when it is true.
            textView2.setVisibility(hideAnotherCard ? 0 : 8);
            View imageView = binding.iconRechargeAnotherCard;
            Intrinsics.checkNotNullExpressionValue(imageView, "iconRechargeAnotherCard");
            imageView.setVisibility(hideAnotherCard ? 0 : 8);
            View composeView = binding.rechargeableAccountCardCarousel;
            Intrinsics.checkNotNullExpressionValue(composeView, "rechargeableAccountCardCarousel");
            // The carousel follows the same rule as the title and is visible for false.
            composeView.setVisibility(!bool.booleanValue() ? 0 : 8);
            View view = binding.ibanSmartCard;
            Intrinsics.checkNotNullExpressionValue(view, "ibanSmartCard");
            // The IBAN smart card uses the opposite rule and shows only when the value is true.
            // For example, true makes the title, text, icon and carousel GONE and ibanSmartCard
            // VISIBLE.
            view.setVisibility(!bool.booleanValue() ? 8 : visible);
            BaseCardCarousel baseCardCarousel = ((SelsazaCardsRechargeFragment) this.target).accountCarousel;
            // Nothing is loaded when the carousel is not built or has no selected item.
            if (baseCardCarousel != null) {
                Account account = (Account) baseCardCarousel.getSelectedItem();
                if (account != null) {
                    SelsazaCardsViewModel viewModel = ((SelsazaCardsRechargeFragment) this.target).getViewModel();
                    String str = account.code;
                    Long l = account.id;
                    // An account with no id is passed as -1.
                    viewModel.loadRechargeAccount(str, l != null ? l.longValue() : -1L, account.label);
                }
            }
            // Cards are reloaded only for false, which is the case where the carousel is shown.
            if (!bool) {
                ((SelsazaCardsRechargeFragment) this.target).getViewModel().loadCards();
            }
            return;
        }
        Boolean bool = (Boolean) t;
        SelsazaCardsRechargeFragment selsazaCardsRechargeFragment = (SelsazaCardsRechargeFragment) this.target;
        int defaultPosition = SelsazaCardsRechargeFragment.DEFAULT_POSITION;
        SelsazaCardsViewModel viewModel = selsazaCardsRechargeFragment.getViewModel();
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // The value is passed on unchanged, and this variant touches no view.
        viewModel.applyFlag(bool);
    }
}
