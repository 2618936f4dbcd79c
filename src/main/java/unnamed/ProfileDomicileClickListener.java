/*
 * Handles the two buttons of the domicile-address screen. classId 0 resets the address to an empty
 * one and navigates back. classId 1 launches DomicileAddressCoroutine in the view model's scope.
 * The reset writes both domicileAddress and the address held inside datiAnagrafici, so the two
 * copies of the address stay in step. Any other classId throws.
 */
package unnamed;

import android.view.View;

import app.banking.client.ui.screens.profile.detail.DomicileAddressCoroutine;
import app.banking.client.ui.screens.profile.detail.ProfileDomicileViewModel;
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailViewModel;
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDomicileAddressFragment;
import it.torralin.hb3.evmera.ui.profile.models.UiDatiAnagrafici;
import it.torralin.hb3.evmera.ui.profile.models.UiIndirizzoAnagrafe;

public final class ProfileDomicileClickListener implements View.OnClickListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object fragment;

    public ProfileDomicileClickListener(int i, Object obj) {
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        if (i == 0) {
            ProfileDomicileAddressFragment profileDomicileAddressFragment = (ProfileDomicileAddressFragment) this.fragment;
            int i2 = ProfileDomicileAddressFragment.defaultCode;
            ProfileDomicileViewModel profileViewModel = profileDomicileAddressFragment.getViewModel();
            // Clears the domicile address and leaves the screen
            UiIndirizzoAnagrafe uiIndirizzoAnagrafe = new UiIndirizzoAnagrafe(null, null, null, null, null, null, null, 127);
            // The same empty instance is stored here and in datiAnagrafici below, so both agree
            // after the reset.
            profileViewModel.domicileAddress = uiIndirizzoAnagrafe;
            // datiAnagrafici is rebuilt as a copy that carries the empty address. The view model
            // is updated before navigateUp, so the screen shown next already sees the cleared
            // address.
            profileViewModel.datiAnagrafici = UiDatiAnagrafici.copy$default(profileViewModel.datiAnagrafici, null, null, null, null, uiIndirizzoAnagrafe, 15);
            androidx.navigation.fragment.NavHostFragment.findNavController((ProfileDomicileAddressFragment) this.fragment).navigateUp();
        } else if (i == 1) {
            ProfileDomicileAddressFragment profileDomicileAddressFragment2 = (ProfileDomicileAddressFragment) this.fragment;
            int i3 = ProfileDomicileAddressFragment.defaultCode;
            ProfileDetailViewModel viewModel = profileDomicileAddressFragment2.getViewModel();
            // Runs in the view model's scope, so the work is not tied to this screen's view and
            // goes on after navigation.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DomicileAddressCoroutine(viewModel, null));
        } else {
            throw null;
        }
    }
}
