/*
 * Binds the tutorial screen's views to typed fields on its LinearLayout root. inflate builds the
 * tree and calls bind. bind checks each required id in turn and throws for the first that is
 * missing, so a binding built that way never holds a null view. The constructor is public, so a
 * caller may also build one from views it already has, and then no checks run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_tutorial.xml, in the generated form. */
public final class FragmentTutorialBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tutorialTitle;

  @NonNull
  public final TextView tutorialText;

  @NonNull
  public final TextView tutorialIndicator;

  @NonNull
  public final MaterialButton tutorialSkip;

  @NonNull
  public final MaterialButton tutorialNext;

  /**
   * The NonNull marks are annotations only; nothing here checks the references it stores.
   */
  public FragmentTutorialBinding(@NonNull LinearLayout root, @NonNull TextView tutorialTitle, @NonNull TextView tutorialText, @NonNull TextView tutorialIndicator, @NonNull MaterialButton tutorialSkip, @NonNull MaterialButton tutorialNext) {
    this.root = root;
    this.tutorialTitle = tutorialTitle;
    this.tutorialText = tutorialText;
    this.tutorialIndicator = tutorialIndicator;
    this.tutorialSkip = tutorialSkip;
    this.tutorialNext = tutorialNext;
  }

  @NonNull
  public static FragmentTutorialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialBinding bind(@NonNull View rootView) {
    // Set right before each lookup so that a break leaves it on the failed id. Example: a missing
    // tutorial_skip after three found views yields a message naming tutorial_skip, and
    // tutorial_next is never looked up.
    int id;
    missingId: {
      id = R.id.tutorial_title;
      TextView tutorialTitle = rootView.findViewById(id);
      if (tutorialTitle == null) {
        break missingId;
      }
      id = R.id.tutorial_text;
      TextView tutorialText = rootView.findViewById(id);
      if (tutorialText == null) {
        break missingId;
      }
      id = R.id.tutorial_indicator;
      TextView tutorialIndicator = rootView.findViewById(id);
      if (tutorialIndicator == null) {
        break missingId;
      }
      id = R.id.tutorial_skip;
      MaterialButton tutorialSkip = rootView.findViewById(id);
      if (tutorialSkip == null) {
        break missingId;
      }
      id = R.id.tutorial_next;
      MaterialButton tutorialNext = rootView.findViewById(id);
      if (tutorialNext == null) {
        break missingId;
      }
      return new FragmentTutorialBinding((LinearLayout) rootView, tutorialTitle, tutorialText, tutorialIndicator, tutorialSkip, tutorialNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
