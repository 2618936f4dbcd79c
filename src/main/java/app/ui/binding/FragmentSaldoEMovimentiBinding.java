/*
 * Inflates or binds the fragment_saldo_e_movimenti layout, whose root is a CoordinatorLayout, and
 * exposes a carousel view, a LinearLayout and four TextView labels. inflate builds the tree from
 * the layout resource and hands it to bind. bind looks up the six children by ID in order and
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import it.torralin.evmera.desio.brianza.R;

public final class FragmentSaldoEMovimentiBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so any view class under account_card_carousel satisfies bind.
   */
  @NonNull
  public final View accountCardCarousel;

  /**
   * Must be a LinearLayout; another class under conto_deposito_details throws ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayout contoDepositoDetails;

  @NonNull
  public final TextView contoDepositoSaldoContabileLabel;

  @NonNull
  public final TextView contoDepositoInteressiLordiLabel;

  @NonNull
  public final TextView contoDepositoTassoInVigoreLabel;

  @NonNull
  public final TextView contoDepositoInteressiNettiLabel;

  private FragmentSaldoEMovimentiBinding(@NonNull CoordinatorLayout rootView, @NonNull View accountCardCarousel, @NonNull LinearLayout contoDepositoDetails, @NonNull TextView contoDepositoSaldoContabileLabel, @NonNull TextView contoDepositoInteressiLordiLabel, @NonNull TextView contoDepositoTassoInVigoreLabel, @NonNull TextView contoDepositoInteressiNettiLabel) {
    this.rootView = rootView;
    this.accountCardCarousel = accountCardCarousel;
    this.contoDepositoDetails = contoDepositoDetails;
    this.contoDepositoSaldoContabileLabel = contoDepositoSaldoContabileLabel;
    this.contoDepositoInteressiLordiLabel = contoDepositoInteressiLordiLabel;
    this.contoDepositoTassoInVigoreLabel = contoDepositoTassoInVigoreLabel;
    this.contoDepositoInteressiNettiLabel = contoDepositoInteressiNettiLabel;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent, which leaves the inflated root unattached.
   */
  @NonNull
  public static FragmentSaldoEMovimentiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaldoEMovimentiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false in the inflater call, so bind receives the CoordinatorLayout root,
    // not the parent. A requested attach is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_saldo_e_movimenti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaldoEMovimentiBinding bind(@NonNull View rootView) {
    // id records the lookup in progress; a break leaves the labeled block with it pointing at the
    // missing view.
    int id;
    missingId: {
      id = R.id.account_card_carousel;
      View accountCardCarousel = rootView.findViewById(id);
      if (accountCardCarousel == null) {
        break missingId;
      }
      id = R.id.conto_deposito_details;
      LinearLayout contoDepositoDetails = rootView.findViewById(id);
      if (contoDepositoDetails == null) {
        break missingId;
      }
      // The four label lookups run in the order saldo contabile, interessi lordi, tasso in vigore,
      // interessi netti; this order decides which one is reported when several are missing.
      id = R.id.conto_deposito_saldo_contabile_label;
      TextView contoDepositoSaldoContabileLabel = rootView.findViewById(id);
      if (contoDepositoSaldoContabileLabel == null) {
        break missingId;
      }
      id = R.id.conto_deposito_interessi_lordi_label;
      TextView contoDepositoInteressiLordiLabel = rootView.findViewById(id);
      if (contoDepositoInteressiLordiLabel == null) {
        break missingId;
      }
      id = R.id.conto_deposito_tasso_in_vigore_label;
      TextView contoDepositoTassoInVigoreLabel = rootView.findViewById(id);
      if (contoDepositoTassoInVigoreLabel == null) {
        break missingId;
      }
      id = R.id.conto_deposito_interessi_netti_label;
      TextView contoDepositoInteressiNettiLabel = rootView.findViewById(id);
      if (contoDepositoInteressiNettiLabel == null) {
        break missingId;
      }
      // All six children were found; the cast throws ClassCastException if bind is given a tree
      // whose root is not a CoordinatorLayout.
      return new FragmentSaldoEMovimentiBinding((CoordinatorLayout) rootView, accountCardCarousel, contoDepositoDetails, contoDepositoSaldoContabileLabel, contoDepositoInteressiLordiLabel, contoDepositoTassoInVigoreLabel, contoDepositoInteressiNettiLabel);
    }
    // E.g. with conto_deposito_details missing, id is that ID, the message ends with its resource
    // name, and none of the four labels is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
