/*
 * Pulls six required views out of an inflated layout: two labels, and two generic View fields that
 * each have a paired TextView. bind looks the views up in layout order, stops at the first absent
 * one and throws NullPointerException with its full resource name; otherwise it passes them, with
 * the root, to the constructor. The constructor is public, so callers can also build a binding
 * from views of their choosing and skip the lookup check. The root is kept as a plain View, so its
 * type is not constrained.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.torralin.evmera.desio.brianza.R;

/**
 * Binds an already inflated fragment_profile_change_image. Unlike the inflate helpers, it never adds anything to a parent.
 */
public final class FragmentProfileChangeImageBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView instructionsLabel;

  @NonNull
  public final View caricaFotoButton;

  @NonNull
  public final TextView caricaFotoText;

  @NonNull
  public final View scattaFotoButton;

  @NonNull
  public final TextView scattaFotoText;

  public FragmentProfileChangeImageBinding(@NonNull View rootView, @NonNull TextView nameLabel,
      @NonNull TextView instructionsLabel, @NonNull View caricaFotoButton,
      @NonNull TextView caricaFotoText, @NonNull View scattaFotoButton,
      @NonNull TextView scattaFotoText) {
    this.rootView = rootView;
    this.nameLabel = nameLabel;
    this.instructionsLabel = instructionsLabel;
    this.caricaFotoButton = caricaFotoButton;
    this.caricaFotoText = caricaFotoText;
    this.scattaFotoButton = scattaFotoButton;
    this.scattaFotoText = scattaFotoText;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Throws NullPointerException naming the first absent view. */
  @NonNull
  public static FragmentProfileChangeImageBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. For example, if carica_foto_text is
    // missing, id holds R.id.carica_foto_text and the two scatta lookups are skipped.
    missingId: {
      id = R.id.name_label;
      // The explicit cast throws ClassCastException if the view found under this id is not a
      // TextView.
      TextView nameLabel = (TextView) rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.instructions_label;
      TextView instructionsLabel = (TextView) rootView.findViewById(id);
      if (instructionsLabel == null) {
        break missingId;
      }

      id = R.id.carica_foto_button;
      // Stored as a View with no cast, so any widget type under this id is accepted.
      View caricaFotoButton = rootView.findViewById(id);
      if (caricaFotoButton == null) {
        break missingId;
      }

      id = R.id.carica_foto_text;
      TextView caricaFotoText = (TextView) rootView.findViewById(id);
      if (caricaFotoText == null) {
        break missingId;
      }

      id = R.id.scatta_foto_button;
      View scattaFotoButton = rootView.findViewById(id);
      if (scattaFotoButton == null) {
        break missingId;
      }

      id = R.id.scatta_foto_text;
      TextView scattaFotoText = (TextView) rootView.findViewById(id);
      if (scattaFotoText == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null, so none of the stored references is
      // null.
      return new FragmentProfileChangeImageBinding(rootView, nameLabel, instructionsLabel,
          caricaFotoButton, caricaFotoText, scattaFotoButton, scattaFotoText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
