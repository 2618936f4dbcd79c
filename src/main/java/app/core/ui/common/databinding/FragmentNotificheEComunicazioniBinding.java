/*
 * Binds the notifications and communications layout to sixteen typed fields. inflate builds the
 * view tree unattached, adds it to the parent if asked, and passes the root to bind. bind looks up
 * each required view by ID in a fixed order and builds the nested binding for the included loading
 * list. Only when every view is found does it call the private constructor. The first ID not found
 * stops the lookups and is reported by resource name in a NullPointerException, so no field of a
 * returned binding is null.
 */
package app.core.ui.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.ui.binding.LoadingListLayoutBinding;
import com.google.android.material.tabs.TabLayout;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSSelectableItemView;

/** View binding of fragment_notifiche_e_comunicazioni.xml, in the generated form. */
public final class FragmentNotificheEComunicazioniBinding {
  /**
   * The inflated layout's root, a LinearLayout, reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final LinearLayout comunicazioniLay;
  @NonNull
  public final TextView condizioniServizio;
  @NonNull
  public final TextView contentInfo;
  @NonNull
  public final TextView generalTitle;
  @NonNull
  public final Button leftButton;
  /**
   * A nested binding of the included loading list rather than a view; its own fields come from
   * LoadingListLayoutBinding.bind.
   */
  @NonNull
  public final LoadingListLayoutBinding loadingListLayout;
  @NonNull
  public final CDSSelectableItemView notificheCartacea;
  @NonNull
  public final CDSSelectableItemView notificheEmailSelector;
  @NonNull
  public final CDSSelectableItemView notificheOnline;
  @NonNull
  public final CDSSelectableItemView notifichePersonalizzata;
  @NonNull
  public final TextView orText;
  @NonNull
  public final Button rightButton;
  @NonNull
  public final FrameLayout switchLay;
  @NonNull
  public final TabLayout tipoEstrazioneSwitch;
  /**
   * Typed as plain View, so the layout may use any view class for this ID without failing the
   * lookup.
   */
  @NonNull
  public final View tipoEstrazioneSwitchIndicator;
  @NonNull
  public final TextView titleInfo;

  /**
   * Private: instances come only from bind, which has checked every argument first.
   */
  private FragmentNotificheEComunicazioniBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout comunicazioniLay, @NonNull TextView condizioniServizio, @NonNull TextView contentInfo, @NonNull TextView generalTitle, @NonNull Button leftButton, @NonNull LoadingListLayoutBinding loadingListLayout, @NonNull CDSSelectableItemView notificheCartacea, @NonNull CDSSelectableItemView notificheEmailSelector, @NonNull CDSSelectableItemView notificheOnline, @NonNull CDSSelectableItemView notifichePersonalizzata, @NonNull TextView orText, @NonNull Button rightButton, @NonNull FrameLayout switchLay, @NonNull TabLayout tipoEstrazioneSwitch, @NonNull View tipoEstrazioneSwitchIndicator, @NonNull TextView titleInfo) {
    this.rootView = rootView;
    this.comunicazioniLay = comunicazioniLay;
    this.condizioniServizio = condizioniServizio;
    this.contentInfo = contentInfo;
    this.generalTitle = generalTitle;
    this.leftButton = leftButton;
    this.loadingListLayout = loadingListLayout;
    this.notificheCartacea = notificheCartacea;
    this.notificheEmailSelector = notificheEmailSelector;
    this.notificheOnline = notificheOnline;
    this.notifichePersonalizzata = notifichePersonalizzata;
    this.orText = orText;
    this.rightButton = rightButton;
    this.switchLay = switchLay;
    this.tipoEstrazioneSwitch = tipoEstrazioneSwitch;
    this.tipoEstrazioneSwitchIndicator = tipoEstrazioneSwitchIndicator;
    this.titleInfo = titleInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificheEComunicazioniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off even when attachToParent is set, since inflate would then return
    // the parent; the layout's own root is added by hand and then bound.
    View root = inflater.inflate(R.layout.fragment_notifiche_e_comunicazioni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificheEComunicazioniBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up; a break out of the labelled block leaves it on the first one
    // not found.
    int id;
    missingId: {
      id = R.id.comunicazioni_lay;
      // A view found under the right ID but of another class fails the assignment with a
      // ClassCastException, not with the missing-ID message.
      LinearLayout comunicazioniLay = rootView.findViewById(id);
      if (comunicazioniLay == null) {
        break missingId;
      }
      id = R.id.condizioni_servizio;
      TextView condizioniServizio = rootView.findViewById(id);
      if (condizioniServizio == null) {
        break missingId;
      }
      id = R.id.content_info;
      TextView contentInfo = rootView.findViewById(id);
      if (contentInfo == null) {
        break missingId;
      }
      id = R.id.general_title;
      TextView generalTitle = rootView.findViewById(id);
      if (generalTitle == null) {
        break missingId;
      }
      id = R.id.left_button;
      Button leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }
      id = R.id.loading_list_layout;
      // Found as a plain View because the included layout is bound as a whole, not as a single
      // widget.
      View loadingListLayoutView = rootView.findViewById(id);
      if (loadingListLayoutView == null) {
        break missingId;
      }
      // Built only after the included root is found, so bind never receives null here.
      LoadingListLayoutBinding loadingListLayout = LoadingListLayoutBinding.bind(loadingListLayoutView);
      id = R.id.notifiche_cartacea;
      CDSSelectableItemView notificheCartacea = rootView.findViewById(id);
      if (notificheCartacea == null) {
        break missingId;
      }
      id = R.id.notifiche_email_selector;
      CDSSelectableItemView notificheEmailSelector = rootView.findViewById(id);
      if (notificheEmailSelector == null) {
        break missingId;
      }
      id = R.id.notifiche_online;
      CDSSelectableItemView notificheOnline = rootView.findViewById(id);
      if (notificheOnline == null) {
        break missingId;
      }
      id = R.id.notifiche_personalizzata;
      CDSSelectableItemView notifichePersonalizzata = rootView.findViewById(id);
      if (notifichePersonalizzata == null) {
        break missingId;
      }
      id = R.id.or_text;
      TextView orText = rootView.findViewById(id);
      if (orText == null) {
        break missingId;
      }
      id = R.id.right_button;
      Button rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }
      id = R.id.switch_lay;
      FrameLayout switchLay = rootView.findViewById(id);
      if (switchLay == null) {
        break missingId;
      }
      id = R.id.tipo_estrazione_switch;
      TabLayout tipoEstrazioneSwitch = rootView.findViewById(id);
      if (tipoEstrazioneSwitch == null) {
        break missingId;
      }
      id = R.id.tipo_estrazione_switch_indicator;
      View tipoEstrazioneSwitchIndicator = rootView.findViewById(id);
      if (tipoEstrazioneSwitchIndicator == null) {
        break missingId;
      }
      id = R.id.title_info;
      TextView titleInfo = rootView.findViewById(id);
      if (titleInfo == null) {
        break missingId;
      }
      // The root must be a LinearLayout or this cast throws; the arguments go in the constructor's
      // order.
      return new FragmentNotificheEComunicazioniBinding((LinearLayout) rootView, comunicazioniLay, condizioniServizio, contentInfo, generalTitle, leftButton, loadingListLayout, notificheCartacea, notificheEmailSelector, notificheOnline, notifichePersonalizzata, orText, rightButton, switchLay, tipoEstrazioneSwitch, tipoEstrazioneSwitchIndicator, titleInfo);
    }
    // Reached only through a break; getResourceName gives the ID's full name, e.g.
    // package:id/or_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
