/*
 * Binds fragment_help_di_pagina: two TextViews, a CDSMultipleDetailActionsHelp, a title TextView
 * and a MaterialButton, all under a ScrollView root. inflate feeds bind, bind checks the ids in
 * order, and a missing id ends in an exception. The constructor and the root field are public, so
 * there is no getRoot method.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsHelp;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_help_di_pagina.xml, in the generated form. */
public final class FragmentHelpDiPaginaBinding {
  @NonNull
  public final ScrollView root;

  /**
   * Typed as TextView, so the layout element with this id must be a TextView or a subclass of it.
   * Otherwise the generic findViewById result fails with a ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final TextView iconPlay;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final CDSMultipleDetailActionsHelp faq;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final MaterialButton bottomCta;

  public FragmentHelpDiPaginaBinding(@NonNull ScrollView root, @NonNull TextView iconPlay, @NonNull TextView helpText, @NonNull CDSMultipleDetailActionsHelp faq, @NonNull TextView bottomTitle, @NonNull MaterialButton bottomCta) {
    this.root = root;
    this.iconPlay = iconPlay;
    this.helpText = helpText;
    this.faq = faq;
    this.bottomTitle = bottomTitle;
    this.bottomCta = bottomCta;
  }

  @NonNull
  public static FragmentHelpDiPaginaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that bind gets the layout root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_help_di_pagina, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpDiPaginaBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted lookup, so after a break it identifies the missing view. The
    // five lookups run in field declaration order.
    missingId: {
      id = R.id.icon_play;
      TextView iconPlay = rootView.findViewById(id);
      if (iconPlay == null) {
        break missingId;
      }
      id = R.id.help_text;
      TextView helpText = rootView.findViewById(id);
      if (helpText == null) {
        break missingId;
      }
      id = R.id.faq;
      CDSMultipleDetailActionsHelp faq = rootView.findViewById(id);
      if (faq == null) {
        break missingId;
      }
      id = R.id.bottom_title;
      TextView bottomTitle = rootView.findViewById(id);
      if (bottomTitle == null) {
        break missingId;
      }
      id = R.id.bottom_cta;
      MaterialButton bottomCta = rootView.findViewById(id);
      if (bottomCta == null) {
        break missingId;
      }
      return new FragmentHelpDiPaginaBinding((ScrollView) rootView, iconPlay, helpText, faq, bottomTitle, bottomCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
