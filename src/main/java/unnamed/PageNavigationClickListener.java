/*
 * Drives the pager and the send action of a NotificheSmsEmailFragment. Mode 0 moves
 * pageContentPager back one page. Mode 1 acts as the forward button: it moves from page 0 to page
 * 1 when hasDordedex is true, and otherwise launches the send coroutine in the view model's scope.
 * Page changes jump directly without smooth scrolling. Other modes throw NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.ui.binding.FragmentNotificheSmsEmailBinding;
import app.banking.mobile.core.ui.profile.notifications.smsemail.NotificheSmsEmailSendCoroutine;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailFragment;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PageNavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public PageNavigationClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            NotificheSmsEmailFragment notificheSmsEmailFragment = (NotificheSmsEmailFragment) this.owner;
            // The current value of the hasDordedex LiveData, which is read once per click.
            Boolean value = notificheSmsEmailFragment.getViewModel().hasDordedex.getValue();
            // If hasDordedex has no value yet, it counts as false. Paging is then skipped and the
            // click goes straight to the send below.
            if (value == null) {
                value = Boolean.FALSE;
            }
            Intrinsics.checkNotNullExpressionValue(value, "viewModel.hasDordedex.value ?: false");
            // Example: with hasDordedex true on page 0, the pager moves to page 1 and returns.
            // With hasDordedex true on page 1, the branch falls through and the send starts. With
            // false, the send always starts.
            if (value.booleanValue()) {
                // The binding is read once to check the page and again to move it, and each read
                // repeats the initialisation check.
                FragmentNotificheSmsEmailBinding buttonsBinding = notificheSmsEmailFragment.binding;
                if (buttonsBinding != null) {
                    ViewPager2 viewPager2 = buttonsBinding.pageContentPager;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.pageContentPager");
                    if (viewPager2.getCurrentItem() == 0) {
                        FragmentNotificheSmsEmailBinding buttonsBinding2 = notificheSmsEmailFragment.binding;
                        if (buttonsBinding2 != null) {
                            buttonsBinding2.pageContentPager.setCurrentItem(1, false);
                            return;
                        } else {
                            // Reading binding before it has been assigned throws
                            // UninitializedPropertyAccessException naming "binding". The throw
                            // that follows is never reached.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            NotificheSmsEmailViewModel viewModel = notificheSmsEmailFragment.getViewModel();
            Objects.requireNonNull(viewModel);
            // Runs in viewModelScope with the default start, so the send is cancelled if the view
            // model is cleared.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificheSmsEmailSendCoroutine(viewModel, null));
            return;
        }
        NotificheSmsEmailFragment notificheSmsEmailFragment2 = (NotificheSmsEmailFragment) this.owner;
        FragmentNotificheSmsEmailBinding buttonsBinding3 = notificheSmsEmailFragment2.binding;
        if (buttonsBinding3 != null) {
            ViewPager2 viewPager22 = buttonsBinding3.pageContentPager;
            Intrinsics.checkNotNullExpressionValue(viewPager22, "binding.pageContentPager");
            // On page 0 this gives -1. ViewPager2.setCurrentItem clamps the index to the adapter's
            // range, so the pager stays on page 0.
            int currentItem = viewPager22.getCurrentItem() - 1;
            FragmentNotificheSmsEmailBinding buttonsBinding4 = notificheSmsEmailFragment2.binding;
            if (buttonsBinding4 != null) {
                buttonsBinding4.pageContentPager.setCurrentItem(currentItem, false);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
