/*
 * Holds typed references to a footer action bar's views: a LinearLayout container for additional
 * buttons, eight ImageView actions and one MaterialButton. inflate builds the layout detached from
 * any parent and may attach it. bind looks up the ten children one by one in a fixed order and
 * either returns a complete binding or throws an exception naming the first ID it could not find.
 * The one-argument inflate is a shortcut that yields an unattached binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of elencobonifici_footer_actions_bonifico_view. */
public final class ElencobonificiFooterActionsBonificoViewBinding {
  /**
   * The layout's top view, reachable only through getRoot. It is the view to add to a parent when
   * inflating without attaching.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container itself is bound here; this binding exposes none of the children it may
   * hold.
   */
  @NonNull
  public final LinearLayout belveRaFooterActionsViewAdditionalButtonsContainer;

  @NonNull
  public final ImageView belveRaFooterActionsViewChiudi;

  @NonNull
  public final ImageView belveRaFooterActionsViewOptions;

  @NonNull
  public final ImageView belveRaFooterActionsViewRevoca;

  @NonNull
  public final ImageView belveRaFooterActionsViewRiattiva;

  @NonNull
  public final ImageView belveRaFooterActionsViewSospendi;

  @NonNull
  public final ImageView belveRaFooterActionsViewRipeti;

  @NonNull
  public final ImageView belveRaFooterActionsViewMovContabili;

  @NonNull
  public final ImageView belveRaFooterActionsViewCondividi;

  @NonNull
  public final MaterialButton belveRaFooterActionsViewDettaglio;

  /**
   * Private, so bind is the only way to create an instance, and every field has passed its null
   * check.
   */
  private ElencobonificiFooterActionsBonificoViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout belveRaFooterActionsViewAdditionalButtonsContainer, @NonNull ImageView belveRaFooterActionsViewChiudi, @NonNull ImageView belveRaFooterActionsViewOptions, @NonNull ImageView belveRaFooterActionsViewRevoca, @NonNull ImageView belveRaFooterActionsViewRiattiva, @NonNull ImageView belveRaFooterActionsViewSospendi, @NonNull ImageView belveRaFooterActionsViewRipeti, @NonNull ImageView belveRaFooterActionsViewMovContabili, @NonNull ImageView belveRaFooterActionsViewCondividi, @NonNull MaterialButton belveRaFooterActionsViewDettaglio) {
    this.rootView = rootView;
    this.belveRaFooterActionsViewAdditionalButtonsContainer = belveRaFooterActionsViewAdditionalButtonsContainer;
    this.belveRaFooterActionsViewChiudi = belveRaFooterActionsViewChiudi;
    this.belveRaFooterActionsViewOptions = belveRaFooterActionsViewOptions;
    this.belveRaFooterActionsViewRevoca = belveRaFooterActionsViewRevoca;
    this.belveRaFooterActionsViewRiattiva = belveRaFooterActionsViewRiattiva;
    this.belveRaFooterActionsViewSospendi = belveRaFooterActionsViewSospendi;
    this.belveRaFooterActionsViewRipeti = belveRaFooterActionsViewRipeti;
    this.belveRaFooterActionsViewMovContabili = belveRaFooterActionsViewMovContabili;
    this.belveRaFooterActionsViewCondividi = belveRaFooterActionsViewCondividi;
    this.belveRaFooterActionsViewDettaglio = belveRaFooterActionsViewDettaglio;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElencobonificiFooterActionsBonificoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so the root's
    // layout_ attributes from the XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElencobonificiFooterActionsBonificoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view separately, so bind gets the layout root
    // itself. When attachToParent is true, the parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.elencobonifici_footer_actions_bonifico_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElencobonificiFooterActionsBonificoViewBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up so the error path after the block can name it.
    int id;
    // Every failed lookup breaks out of this block; leaving it that way is the only route to the
    // throw below.
    missingId: {
      id = R.id.belve_ra_footer_actions_view_additional_buttons_container;
      LinearLayout belveRaFooterActionsViewAdditionalButtonsContainer = rootView.findViewById(id);
      if (belveRaFooterActionsViewAdditionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_chiudi;
      ImageView belveRaFooterActionsViewChiudi = rootView.findViewById(id);
      if (belveRaFooterActionsViewChiudi == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_options;
      ImageView belveRaFooterActionsViewOptions = rootView.findViewById(id);
      if (belveRaFooterActionsViewOptions == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_revoca;
      ImageView belveRaFooterActionsViewRevoca = rootView.findViewById(id);
      if (belveRaFooterActionsViewRevoca == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_riattiva;
      ImageView belveRaFooterActionsViewRiattiva = rootView.findViewById(id);
      if (belveRaFooterActionsViewRiattiva == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_sospendi;
      ImageView belveRaFooterActionsViewSospendi = rootView.findViewById(id);
      if (belveRaFooterActionsViewSospendi == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_ripeti;
      ImageView belveRaFooterActionsViewRipeti = rootView.findViewById(id);
      if (belveRaFooterActionsViewRipeti == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_mov_contabili;
      ImageView belveRaFooterActionsViewMovContabili = rootView.findViewById(id);
      if (belveRaFooterActionsViewMovContabili == null) {
        break missingId;
      }

      id = R.id.belve_ra_footer_actions_view_condividi;
      ImageView belveRaFooterActionsViewCondividi = rootView.findViewById(id);
      if (belveRaFooterActionsViewCondividi == null) {
        break missingId;
      }

      // The last lookup is typed as MaterialButton, so a view with this ID but of another class
      // fails with ClassCastException instead of the missing-view error.
      id = R.id.belve_ra_footer_actions_view_dettaglio;
      MaterialButton belveRaFooterActionsViewDettaglio = rootView.findViewById(id);
      if (belveRaFooterActionsViewDettaglio == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast assumes the layout's top element
      // is a LinearLayout.
      return new ElencobonificiFooterActionsBonificoViewBinding((LinearLayout) rootView, belveRaFooterActionsViewAdditionalButtonsContainer, belveRaFooterActionsViewChiudi, belveRaFooterActionsViewOptions, belveRaFooterActionsViewRevoca, belveRaFooterActionsViewRiattiva, belveRaFooterActionsViewSospendi, belveRaFooterActionsViewRipeti, belveRaFooterActionsViewMovContabili, belveRaFooterActionsViewCondividi, belveRaFooterActionsViewDettaglio);
    }
    // For example, if belve_ra_footer_actions_view_ripeti is absent, the six checks before it
    // pass, id stays at that ID, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
