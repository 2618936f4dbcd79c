/*
 * Holds the views of the view_title_subtitle layout: its root LinearLayout plus the subtitle and
 * title TextViews. Both inflate overloads inflate the layout and hand its root to bind, which
 * finds each child by ID and builds the holder.
 */
package app.base.ui.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of view_title_subtitle. */
public final class ViewTitleSubtitleBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ViewTitleSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTitleSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so it is added to parent only when asked; parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTitleSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that child, so the exception names the first
    // one missing, subtitle before title.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast means a root of any other type throws ClassCastException.
      return new ViewTitleSubtitleBinding((LinearLayout) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
