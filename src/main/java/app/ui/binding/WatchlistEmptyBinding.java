/*
 * Binds the empty-watchlist placeholder: bind requires an icon, a description and a label, then
 * exposes each text under two field names. The id variable names the view being searched, so the
 * exception reports the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.evmera.desio.brianza.R;

public final class WatchlistEmptyBinding {
  @NonNull public final ConstraintLayout root;

  @NonNull public final TextView descriptionText;

  @NonNull public final TextView labelText;

  /** The label and the description under the names of their views, as the watchlist screens read them. */
  @NonNull public final TextView txtNoWatchListLabel;

  @NonNull public final TextView txtNoWatchListDesc;

  /**
   * bind passes the same view as rootView and root; only root is stored, and the icon is checked
   * by bind but not kept.
   */
  public WatchlistEmptyBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView icon,
      @NonNull TextView descriptionText,
      @NonNull TextView labelText,
      @NonNull ConstraintLayout root) {
    this.root = root;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    // labelText and txtNoWatchListLabel, like descriptionText and txtNoWatchListDesc, are the same
    // objects, so a change through either name shows in both.
    this.txtNoWatchListLabel = labelText;
    this.txtNoWatchListDesc = descriptionText;
  }

  @NonNull
  public static WatchlistEmptyBinding bind(@NonNull View rootView) {
    int id = R.id.imgWatchlistPlaceholderIcon;
    ImageView icon = rootView.findViewById(id);
    if (icon != null) {
      id = R.id.txtNoWatchListDesc;
      TextView descriptionText = rootView.findViewById(id);
      if (descriptionText != null) {
        id = R.id.txtNoWatchListLabel;
        TextView labelText = rootView.findViewById(id);
        if (labelText != null) {
          ConstraintLayout root = (ConstraintLayout) rootView;
          return new WatchlistEmptyBinding(
              (ConstraintLayout) rootView, icon, descriptionText, labelText, root);
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
