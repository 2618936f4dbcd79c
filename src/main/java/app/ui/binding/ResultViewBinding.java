/*
 * Binds the result view rooted in a FrameLayout: background and icon ImageViews plus title and
 * subtitle TextViews. inflate, with or without a parent, ends in bind. bind looks up the four
 * views in order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_result_view. */
public final class ResultViewBinding {
  /**
   * Private, so getRoot is the only way out. bind's cast requires the layout's top element to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cdsResultBg;

  @NonNull
  public final ImageView cdsResultIcon;

  @NonNull
  public final TextView cdsResultTitle;

  @NonNull
  public final TextView cdsResultSubtitle;

  private ResultViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView cdsResultBg, @NonNull ImageView cdsResultIcon, @NonNull TextView cdsResultTitle, @NonNull TextView cdsResultSubtitle) {
    this.rootView = rootView;
    this.cdsResultBg = cdsResultBg;
    this.cdsResultIcon = cdsResultIcon;
    this.cdsResultTitle = cdsResultTitle;
    this.cdsResultSubtitle = cdsResultSubtitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the result view's own root. The manual addView
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.cds_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultViewBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the throw after the labeled block names the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.cds_result_bg;
      ImageView cdsResultBg = rootView.findViewById(id);
      if (cdsResultBg == null) {
        break missingId;
      }

      id = R.id.cds_result_icon;
      ImageView cdsResultIcon = rootView.findViewById(id);
      if (cdsResultIcon == null) {
        break missingId;
      }

      id = R.id.cds_result_title;
      TextView cdsResultTitle = rootView.findViewById(id);
      if (cdsResultTitle == null) {
        break missingId;
      }

      id = R.id.cds_result_subtitle;
      TextView cdsResultSubtitle = rootView.findViewById(id);
      if (cdsResultSubtitle == null) {
        break missingId;
      }

      return new ResultViewBinding((FrameLayout) rootView, cdsResultBg, cdsResultIcon, cdsResultTitle, cdsResultSubtitle);
    }
    // Example: if cds_result_bg and cds_result_icon exist but cds_result_title does not, id is
    // R.id.cds_result_title when the block is left, and the subtitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
