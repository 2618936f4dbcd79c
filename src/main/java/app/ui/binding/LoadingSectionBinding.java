/*
 * Binds loading_section, a LinearLayout whose only looked-up child is the section title. All three
 * LinearLayout fields end up as the same root object, so a change made through any of them shows
 * through the others.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of loading_section.xml, in the generated form. */
public final class LoadingSectionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout sectionRoot;

  @NonNull
  public final LinearLayout loadingSectionRoot;

  @NonNull
  public final TextView sectionTitle;

  public LoadingSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionRoot, @NonNull LinearLayout loadingSectionRoot, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.sectionRoot = sectionRoot;
    this.loadingSectionRoot = loadingSectionRoot;
    this.sectionTitle = sectionTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false only for layout params; addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No lookup happens here: both fields are just the root cast, so they can never be missing
      // and are the same object as rootView. A root that is not a LinearLayout fails with
      // ClassCastException before the title is searched.
      LinearLayout sectionRoot = (LinearLayout) rootView;
      LinearLayout loadingSectionRoot = (LinearLayout) rootView;
      // The title is the only lookup that can fail; a layout lacking section_title makes bind
      // throw with that resource name in the message.
      id = R.id.section_title;
      TextView sectionTitle = rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }
      return new LoadingSectionBinding((LinearLayout) rootView, sectionRoot, loadingSectionRoot, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
