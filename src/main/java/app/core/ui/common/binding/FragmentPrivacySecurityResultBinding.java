/*
 * Binds the privacy and security result layout: bind looks up the result view and the actions by
 * ID and passes them, with the root cast to ScrollView, to the constructor.
 */
package app.core.ui.common.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSResultView;

/** View binding of fragment_privacy_security_result.xml, in the generated form. */
public final class FragmentPrivacySecurityResultBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final CDSResultView resultView;

  @NonNull
  public final CDSMultipleActions actions;

  public FragmentPrivacySecurityResultBinding(@NonNull ScrollView root,
      @NonNull CDSResultView resultView, @NonNull CDSMultipleActions actions) {
    this.root = root;
    this.resultView = resultView;
    this.actions = actions;
  }

  @NonNull
  public static FragmentPrivacySecurityResultBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this block leaves id
    // naming the first missing view for the exception below.
    missingId: {
      id = R.id.resultView;
      CDSResultView resultView = rootView.findViewById(id);
      if (resultView == null) {
        break missingId;
      }
      id = R.id.actions;
      CDSMultipleActions actions = rootView.findViewById(id);
      if (actions == null) {
        break missingId;
      }
      // A root that is not a ScrollView fails this cast.
      return new FragmentPrivacySecurityResultBinding((ScrollView) rootView, resultView, actions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
