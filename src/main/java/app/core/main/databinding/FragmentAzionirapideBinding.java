/*
 * Keeps references to the fifteen views of the quick actions layout under its LinearLayout root,
 * among them three lists, an empty-list placeholder, a search field and a tab switch. inflate
 * builds R.layout.fragment_azionirapide and hands its root to bind. bind looks up every view by id
 * in a fixed order and either returns a binding whose fields are all non-null, as the @NonNull
 * marks state, or throws naming the first view it could not find.
 */
package app.core.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentAzionirapideBinding {
  @NonNull
  private final LinearLayout rootView;
  /**
   * Each field is final and set only by the private constructor from a view bind has already found
   * under the root, so none is null once a binding exists.
   */
  @NonNull
  public final LinearLayout azioniRapideEmptylistPlaceholder;
  @NonNull
  public final RecyclerView azioniRapideListView1click;
  @NonNull
  public final RecyclerView azioniRapideListViewBozze;
  @NonNull
  public final RecyclerView azioniRapideListViewUltimi;
  @NonNull
  public final LinearLayout azioniRapideListLay;
  @NonNull
  public final TextView azioniRapideListTitle;
  @NonNull
  public final ImageView azioniRapidePlaceholderIcon1click;
  @NonNull
  public final ImageView azioniRapidePlaceholderIconBozze;
  @NonNull
  public final ImageView azioniRapidePlaceholderIconUltimi;
  @NonNull
  public final TextView azioniRapidePlaceholderText;
  @NonNull
  public final TextView azioniRapidePlaceholderTitle;
  @NonNull
  public final TextInputLayout azioniRapideRicerca;
  @NonNull
  public final TabLayout azioniRapideSwitch;
  /**
   * Typed as plain View, so bind accepts any view class under this id and callers get only View's
   * methods.
   */
  @NonNull
  public final View azioniRapideSwitchIndicator;
  @NonNull
  public final LinearLayout azioniRapideSwitchLay;
  /**
   * Private, so a binding comes only from bind. The argument order must match bind's constructor
   * call, since several view types appear three times each and a swap would still compile.
   */
  private FragmentAzionirapideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout azioniRapideEmptylistPlaceholder,
      @NonNull RecyclerView azioniRapideListView1click,
      @NonNull RecyclerView azioniRapideListViewBozze,
      @NonNull RecyclerView azioniRapideListViewUltimi,
      @NonNull LinearLayout azioniRapideListLay,
      @NonNull TextView azioniRapideListTitle,
      @NonNull ImageView azioniRapidePlaceholderIcon1click,
      @NonNull ImageView azioniRapidePlaceholderIconBozze,
      @NonNull ImageView azioniRapidePlaceholderIconUltimi,
      @NonNull TextView azioniRapidePlaceholderText,
      @NonNull TextView azioniRapidePlaceholderTitle,
      @NonNull TextInputLayout azioniRapideRicerca,
      @NonNull TabLayout azioniRapideSwitch,
      @NonNull View azioniRapideSwitchIndicator,
      @NonNull LinearLayout azioniRapideSwitchLay) {
    this.rootView = rootView;
    this.azioniRapideEmptylistPlaceholder = azioniRapideEmptylistPlaceholder;
    this.azioniRapideListView1click = azioniRapideListView1click;
    this.azioniRapideListViewBozze = azioniRapideListViewBozze;
    this.azioniRapideListViewUltimi = azioniRapideListViewUltimi;
    this.azioniRapideListLay = azioniRapideListLay;
    this.azioniRapideListTitle = azioniRapideListTitle;
    this.azioniRapidePlaceholderIcon1click = azioniRapidePlaceholderIcon1click;
    this.azioniRapidePlaceholderIconBozze = azioniRapidePlaceholderIconBozze;
    this.azioniRapidePlaceholderIconUltimi = azioniRapidePlaceholderIconUltimi;
    this.azioniRapidePlaceholderText = azioniRapidePlaceholderText;
    this.azioniRapidePlaceholderTitle = azioniRapidePlaceholderTitle;
    this.azioniRapideRicerca = azioniRapideRicerca;
    this.azioniRapideSwitch = azioniRapideSwitch;
    this.azioniRapideSwitchIndicator = azioniRapideSwitchIndicator;
    this.azioniRapideSwitchLay = azioniRapideSwitchLay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAzionirapideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs, while a given parent still supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.fragment_azionirapide, parent, false);
    // attachToParent true needs a non-null parent, despite the @Nullable mark, since addView is
    // then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAzionirapideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id here first, so a break out of the labeled block leaves id naming
    // the absent view for the message below.
    int id;
    missingId: {
      // findViewById searches the root and every descendant, so a view may sit at any depth. A
      // view with this id but of another class throws ClassCastException on this assignment
      // instead of reaching the missing-view message.
      id = R.id.azioni_rapide_emptylist_placeholder;
      LinearLayout azioniRapideEmptylistPlaceholder = rootView.findViewById(id);
      if (azioniRapideEmptylistPlaceholder == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_list_view_1click;
      RecyclerView azioniRapideListView1click = rootView.findViewById(id);
      if (azioniRapideListView1click == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_list_view_bozze;
      RecyclerView azioniRapideListViewBozze = rootView.findViewById(id);
      if (azioniRapideListViewBozze == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_list_view_ultimi;
      RecyclerView azioniRapideListViewUltimi = rootView.findViewById(id);
      if (azioniRapideListViewUltimi == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_list_lay;
      LinearLayout azioniRapideListLay = rootView.findViewById(id);
      if (azioniRapideListLay == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_list_title;
      TextView azioniRapideListTitle = rootView.findViewById(id);
      if (azioniRapideListTitle == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_placeholder_icon_1click;
      ImageView azioniRapidePlaceholderIcon1click = rootView.findViewById(id);
      if (azioniRapidePlaceholderIcon1click == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_placeholder_icon_bozze;
      ImageView azioniRapidePlaceholderIconBozze = rootView.findViewById(id);
      if (azioniRapidePlaceholderIconBozze == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_placeholder_icon_ultimi;
      ImageView azioniRapidePlaceholderIconUltimi = rootView.findViewById(id);
      if (azioniRapidePlaceholderIconUltimi == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_placeholder_text;
      TextView azioniRapidePlaceholderText = rootView.findViewById(id);
      if (azioniRapidePlaceholderText == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_placeholder_title;
      TextView azioniRapidePlaceholderTitle = rootView.findViewById(id);
      if (azioniRapidePlaceholderTitle == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_ricerca;
      TextInputLayout azioniRapideRicerca = rootView.findViewById(id);
      if (azioniRapideRicerca == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_switch;
      TabLayout azioniRapideSwitch = rootView.findViewById(id);
      if (azioniRapideSwitch == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_switch_indicator;
      View azioniRapideSwitchIndicator = rootView.findViewById(id);
      if (azioniRapideSwitchIndicator == null) {
        break missingId;
      }
      id = R.id.azioni_rapide_switch_lay;
      LinearLayout azioniRapideSwitchLay = rootView.findViewById(id);
      if (azioniRapideSwitchLay == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups succeed. The root itself is never looked up, so a
      // root that is not a LinearLayout throws ClassCastException at this cast.
      return new FragmentAzionirapideBinding((LinearLayout) rootView, azioniRapideEmptylistPlaceholder, azioniRapideListView1click, azioniRapideListViewBozze, azioniRapideListViewUltimi, azioniRapideListLay, azioniRapideListTitle, azioniRapidePlaceholderIcon1click, azioniRapidePlaceholderIconBozze, azioniRapidePlaceholderIconUltimi, azioniRapidePlaceholderText, azioniRapidePlaceholderTitle, azioniRapideRicerca, azioniRapideSwitch, azioniRapideSwitchIndicator, azioniRapideSwitchLay);
    }
    // getResourceName turns the int id into its full package:id/name form; an id these resources
    // do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so a layout lacking several views reports only the first one;
    // the rest appear one at a time as each is added.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
