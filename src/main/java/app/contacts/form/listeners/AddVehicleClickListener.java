/*
 * Handles the add-vehicle tap on the contact form: it picks an id for a new, unsaved vehicle,
 * appends the vehicle to the contact held by the view model and pushes the grown plate list to the
 * fragment. The contact is replaced by a copy rather than changed in place. The fragment's plate
 * list is extended on its own, apart from the contact's list. A missing contact raises the
 * uninitialized-property error for _contactToModify instead of adding anything.
 */
package app.contacts.form.listeners;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.contacts.UiContact;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactViewModel;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class AddVehicleClickListener implements View.OnClickListener {
    public final AddOrModifyContactFragment fragment;

    public AddVehicleClickListener(AddOrModifyContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AddOrModifyContactFragment fragment = this.fragment;
        AddOrModifyContactViewModel viewModel = fragment.getViewModel();
        UiContact contact = viewModel._contactToModify;
        long vehicleId;
        if (contact != null) {
            List vehicles = contact.getMezziDiTrasporto();
            // The new id is one above the highest existing id, or the next value of the view model's counter
            if (vehicles != null && !vehicles.isEmpty()) {
                Iterator iterator = vehicles.iterator();
                // An empty vehicle list takes the counter branch, so the iterator has a first element here.
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }

                UiContact.UiContactMezzoTrasporto first = (UiContact.UiContactMezzoTrasporto) iterator.next();
                Long firstId = first.getId();
                // A null id counts as 0, so ids 3, null and 7 give a maximum of 7 and a new id of
                // 8.
                long maxId = firstId != null ? firstId : 0L;

                long currentId;
                while (iterator.hasNext()) {
                    UiContact.UiContactMezzoTrasporto next = (UiContact.UiContactMezzoTrasporto) iterator.next();
                    Long nextId = next.getId();
                    currentId = nextId != null ? nextId : 0L;
                    if (maxId < currentId) {
                        maxId = currentId;
                    }
                }

                vehicleId = maxId + 1L;
            } else {
                // If there is no vehicle list or it is empty, the view model counter goes up by one, so 4 becomes
                // 5.
                vehicleId = viewModel.vehicleId + 1L;
                viewModel.vehicleId = vehicleId;
            }

            // Storing the chosen id in the view model keeps its counter at the latest id handed
            // out, whichever branch chose it, so a later counter-based add continues past it.
            viewModel.vehicleId = vehicleId;
            // The new vehicle starts with its id, no plate, a null third field and a saved flag of
            // false.
            UiContact.UiContactMezzoTrasporto vehicle = new UiContact.UiContactMezzoTrasporto(Long.valueOf(vehicleId), (String) null, null, Boolean.FALSE);
            UiContact current = viewModel._contactToModify;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("_contactToModify");
                throw null;
            } else {
                List currentVehicles = current.getMezziDiTrasporto();
                // A contact whose vehicle list is null keeps a null list in the copy, while the
                // fragment's plate list below still gains the vehicle.
                List updatedVehicles = currentVehicles != null ? kotlin.collections.CollectionsKt.plus(currentVehicles, vehicle) : null;
                viewModel._contactToModify = current.copy(current.getId(), current.getName(), current.getNome(), current.getCognome(), current.getRagioneSociale(), current.getCodiceFiscale(), current.getPiva(), current.getEstero(), current.getCellulare(), current.getEmail(), current.getIndirizzoUfficio(), current.getIban(), current.getFlagPersona(), updatedVehicles, current.getDispositiveState(), current.getFavorite(), current.getSesso());
                // The list handed to the fragment is built from the fragment's own vehiclePlates
                // plus the new vehicle, not from the contact copied above.
                fragment.submitVehiclePlates(kotlin.collections.CollectionsKt.plus(fragment.vehiclePlates, vehicle));
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("_contactToModify");
            throw null;
        }
    }
}
