/*
 * Click listener for the contact detail screen, where kind picks the action: 0 opens the
 * add-or-modify contact destination, 1 handles favourites, 2 opens the delete destination.
 * Navigation uses the fragment's NavController with an empty Bundle and no options. Kinds 0 and 1
 * also act on the shared ContactsViewModel.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.mobile.banking.ui.feature.contacts.ContactFavoriteTask;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel;
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment;

import java.util.Objects;

public final class ContactDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ContactDetailClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ContactDetailFragment contactDetailFragment = (ContactDetailFragment) this.target;
                int i = ContactDetailFragment.DEFAULT_INDEX;
                // dispositiveId is read before clearSelection so its value survives the reset and
                // is written into contactId before navigating. Reading it afterwards would depend
                // on what clearSelection resets.
                Long savedDispositiveId = contactDetailFragment.getContactsViewModel().dispositiveId;
                ((ContactDetailFragment) this.target).getContactsViewModel().clearSelection();
                ((ContactDetailFragment) this.target).getContactsViewModel().contactId = savedDispositiveId;
                androidx.navigation.fragment.NavHostFragment.findNavController((ContactDetailFragment) this.target).navigate(R.id.action_navigate_to_add_or_modify_contact, new Bundle(), null);
                return;
            case 1:
                ContactDetailFragment contactDetailFragment2 = (ContactDetailFragment) this.target;
                // When the detail is loaded, a ContactFavoriteTask runs and no navigation happens.
                // Otherwise the user goes to the favourite destination instead.
                if (contactDetailFragment2.isLoaded) {
                    ContactsViewModel contactsViewModel = contactDetailFragment2.getContactsViewModel();
                    Objects.requireNonNull(contactsViewModel);
                    // The task runs in viewModelScope, so it is cancelled when the view model is
                    // cleared, not when this fragment's view is destroyed.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(contactsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ContactFavoriteTask(contactsViewModel, null));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((ContactDetailFragment) this.target, "$this$findNavController");
                NavController navController = NavHostFragment.findNavController((ContactDetailFragment) this.target);
                kotlin.jvm.internal.Intrinsics.checkNotNull(navController, "NavHostFragment.findNavController(this)");
                navController.navigate(R.id.action_navigate_to_contact_favorite, new Bundle(), null);
                return;
            case 2:
                // Navigates at once; nothing in the view model is changed on this path.
                androidx.navigation.fragment.NavHostFragment.findNavController((ContactDetailFragment) this.target).navigate(R.id.action_navigate_to_contact_delete, new Bundle(), null);
                return;
            // Kinds outside 0 to 2 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
