/*
 * Binds the views of layout fragment_amex_bentornato: its LinearLayout root, the title and
 * subtitle texts, and the CDSMultipleActions view. inflate creates the layout and hands it to
 * bind, which looks up the three views by id in order. If one is absent, bind throws a
 * NullPointerException naming the first missing id.
 */
package app.core.base.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;

public final class FragmentAmexBentornatoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final TextView labelSubtitle;

  @NonNull
  public final CDSMultipleActions actionsView;

  private FragmentAmexBentornatoBinding(@NonNull LinearLayout rootView, @NonNull TextView labelTitle, @NonNull TextView labelSubtitle, @NonNull CDSMultipleActions actionsView) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.labelSubtitle = labelSubtitle;
    this.actionsView = actionsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAmexBentornatoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmexBentornatoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached and added by hand, so bind gets the layout's own root rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_amex_bentornato, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAmexBentornatoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so when the block is left early it names the missing
    // view.
    missingId: {
      id = R.id.label_title;
      TextView labelTitle = rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }
      id = R.id.label_subtitle;
      TextView labelSubtitle = rootView.findViewById(id);
      if (labelSubtitle == null) {
        break missingId;
      }
      id = R.id.actions_view;
      CDSMultipleActions actionsView = rootView.findViewById(id);
      if (actionsView == null) {
        break missingId;
      }
      // The cast requires the layout's outermost view to be a LinearLayout.
      return new FragmentAmexBentornatoBinding((LinearLayout) rootView, labelTitle, labelSubtitle, actionsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
