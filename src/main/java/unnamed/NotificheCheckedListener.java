/*
 * Handles the three switches of the notifications screen. Each switch first updates the view
 * model, then recomputes the communication mode in mutableModalita. For the paper and email
 * switches, checking stores a new NotificheFlags copy built from isChecked. When web
 * correspondence is fixed, a second copy is made. The remaining flags then pick at most one
 * combined mode. Unchecking instead strips that channel from the mode currently held in modalita.
 * The personalizzata switch only records its state and, when turned on, opens the customisation
 * screen.
 */
package unnamed;

import android.os.Bundle;
import android.widget.CompoundButton;

import app.correspondence.dto.CorrespondenceParameters;
import app.main.core.ui.features.profile.notifiche.NotificheFlags;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniViewModel;

public final class NotificheCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0: cartacea switch, 1: email switch, 2: personalizzata switch
    public final int id;
    /**
     * Must be a NotificheEComunicazioniFragment; it is cast on every change.
     */
    public final Object fragment;

    public NotificheCheckedListener(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        NotificheEComunicazioniViewModel.ModalitaComunicazioni modalita;
        int id = this.id;
        androidx.lifecycle.MutableLiveData<NotificheEComunicazioniViewModel.ModalitaComunicazioni> target = null;
        if (id == 0) {
            NotificheEComunicazioniFragment notificheFragment = (NotificheEComunicazioniFragment) this.fragment;
            int stable = NotificheEComunicazioniFragment.DEFAULT_VALUE;
            NotificheEComunicazioniViewModel viewModel = notificheFragment.getViewModel();
            // The flags are updated before anything else because every later test in this branch
            // re-reads viewModel.flags.
            viewModel.flags = NotificheFlags.copy(viewModel.flags, false, false, isChecked, false, 11);
            if (isChecked) {
                // When the correspondence parameters have fixedWeb set, the flags are copied once
                // more with a true value before the mode is derived. A null parameters value skips
                // this step.
                CorrespondenceParameters parameters = viewModel.correspondenceParameters.getValue();
                if (parameters != null && parameters.fixedWeb) {
                    viewModel.flags = NotificheFlags.copy(viewModel.flags, false, true, false, false, 13);
                }
                // The tests below exclude one another, so at most one sets the mode. For example,
                // cartacea on with email and online off gives CARTACEA. If none match, as with
                // personalizzata on together with email, the mode is left unchanged.
                NotificheFlags flags = viewModel.flags;
                // Unlike the later tests, this one does not look at personalizzata.
                if (flags.cartacea && !flags.email && !flags.online) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA);
                }
                flags = viewModel.flags;
                if (flags.cartacea && flags.email && !flags.online && !flags.personalizzata) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL);
                }
                flags = viewModel.flags;
                // This combination also needs fixedWeb, checked again against the current
                // parameters.
                if (flags.cartacea && !flags.email && flags.online && !flags.personalizzata) {
                    parameters = viewModel.correspondenceParameters.getValue();
                    if (parameters != null && parameters.fixedWeb) {
                        viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_ONLINE);
                    }
                }
                flags = viewModel.flags;
                if (flags.cartacea && flags.email && flags.online && !flags.personalizzata) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE);
                    return;
                }
                return;
            }
            // Unchecking paper strips it from a combined mode: CARTACEA_EMAIL becomes EMAIL,
            // CARTACEA_EMAIL_ONLINE becomes EMAIL_ONLINE, and CARTACEA_ONLINE becomes ONLINE.
            if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL_ONLINE;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_ONLINE) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.ONLINE;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.PERSONALIZZATA || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.PERSONALIZZATA_ONLINE) {
                return;
            } else {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.NESSUNA;
            }
            target.setValue(modalita);
        } else if (id == 1) {
            NotificheEComunicazioniFragment notificheFragment = (NotificheEComunicazioniFragment) this.fragment;
            int stable = NotificheEComunicazioniFragment.DEFAULT_VALUE;
            NotificheEComunicazioniViewModel viewModel = notificheFragment.getViewModel();
            // As with the paper switch, the flags are updated from isChecked before the fixedWeb
            // adjustment and the mode tests.
            viewModel.flags = NotificheFlags.copy(viewModel.flags, isChecked, false, false, false, 14);
            if (isChecked) {
                CorrespondenceParameters parameters = viewModel.correspondenceParameters.getValue();
                if (parameters != null && parameters.fixedWeb) {
                    viewModel.flags = NotificheFlags.copy(viewModel.flags, false, true, false, false, 13);
                }
                // These tests also exclude one another. For example, email on with paper and
                // online off gives EMAIL; email and paper on with online and personalizzata off
                // gives CARTACEA_EMAIL.
                NotificheFlags flags = viewModel.flags;
                if (!flags.cartacea && flags.email && !flags.online) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL);
                }
                flags = viewModel.flags;
                if (flags.cartacea && flags.email && !flags.online && !flags.personalizzata) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL);
                }
                flags = viewModel.flags;
                // EMAIL_ONLINE is only chosen when fixedWeb is also set in the current parameters.
                if (!flags.cartacea && flags.email && flags.online && !flags.personalizzata) {
                    parameters = viewModel.correspondenceParameters.getValue();
                    if (parameters != null && parameters.fixedWeb) {
                        viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL_ONLINE);
                    }
                }
                flags = viewModel.flags;
                if (flags.cartacea && flags.email && flags.online && !flags.personalizzata) {
                    viewModel.mutableModalita.setValue(NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE);
                    return;
                }
                return;
            }
            // Unchecking removes email from a combined mode: CARTACEA_EMAIL becomes CARTACEA,
            // CARTACEA_EMAIL_ONLINE becomes CARTACEA_ONLINE, and EMAIL_ONLINE becomes ONLINE.
            // EMAIL, a null mode or any unlisted value becomes NESSUNA, and the listed modes are kept.
            if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_ONLINE;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL_ONLINE) {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.ONLINE;
            } else if (viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA_EMAIL_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.CARTACEA || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.EMAIL_ONLINE || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.PERSONALIZZATA || viewModel.modalita.getValue() == NotificheEComunicazioniViewModel.ModalitaComunicazioni.PERSONALIZZATA_ONLINE) {
                return;
            } else {
                target = viewModel.mutableModalita;
                modalita = NotificheEComunicazioniViewModel.ModalitaComunicazioni.NESSUNA;
            }
            target.setValue(modalita);
        } else if (id == 2) {
            NotificheEComunicazioniFragment notificheFragment = (NotificheEComunicazioniFragment) this.fragment;
            int stable = NotificheEComunicazioniFragment.DEFAULT_VALUE;
            // The view model is told about every change. Navigation happens only when the switch
            // is turned on, each time with an empty Bundle.
            notificheFragment.getViewModel().setPersonalizzata(isChecked);
            if (isChecked) {
                androidx.navigation.fragment.NavHostFragment.findNavController((NotificheEComunicazioniFragment) this.fragment).navigate(R.id.action_notificheEComunicazioniFragment_to_personalizzaNotificheEComunicazioniFragment, new Bundle(), null);
            }
        } else {
            // Any id other than 0, 1 or 2 throws a NullPointerException.
            throw null;
        }
    }
}
