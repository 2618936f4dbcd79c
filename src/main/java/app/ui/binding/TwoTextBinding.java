/*
 * Inflates the two_text layout and exposes its ConstraintLayout root and two text views, which are
 * also reachable under dossier-specific names.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /** The names the dossiers' headers read the two texts by. */
  @NonNull
  public final TextView dossierName;

  @NonNull
  public final TextView dossierAmount;

  /** The header of a dossier's securities (layout two_text). */
  @NonNull
  public static TwoTextBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    ConstraintLayout root = (ConstraintLayout) inflater.inflate(it.torralin.evmera.desio.brianza.R.layout.two_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // findViewById is generic, so its results are typed as TextView by the constructor's
    // parameters; the root goes in twice, and the second copy is not stored.
    return new TwoTextBinding(root, root, root.findViewById(it.torralin.evmera.desio.brianza.R.id.first_text),
        root.findViewById(it.torralin.evmera.desio.brianza.R.id.second_text));
  }

  public TwoTextBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout root2,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
    // These alias the same two objects as firstText and secondText, so a change made through
    // either name shows in the other.
    this.dossierName = firstText;
    this.dossierAmount = secondText;
  }
}
