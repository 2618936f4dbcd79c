/*
 * Binds mortgage_placeholder: a LinearLayout holding two images, a title, a subtitle and a
 * more-info button. bind looks them up in field order and builds the binding only when all five
 * are found. Otherwise the first missing id is resolved to its name and thrown in a
 * NullPointerException. inflate builds the tree from the layout and then defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.button.MaterialButton;
import it.torralin.evmera.desio.brianza.R;

/** View binding of mortgage_placeholder.xml, in the generated form. */
public final class MortgagePlaceholderBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * image and placeholderImage come from two different ids, so they are separate lookups even
   * though both are ImageView.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView placeholderSubtitle;

  @NonNull
  public final MaterialButton btnMoreInfo;

  public MortgagePlaceholderBinding(@NonNull LinearLayout root, @NonNull ImageView image, @NonNull ImageView placeholderImage, @NonNull TextView placeholderTitle, @NonNull TextView placeholderSubtitle, @NonNull MaterialButton btnMoreInfo) {
    this.root = root;
    this.image = image;
    this.placeholderImage = placeholderImage;
    this.placeholderTitle = placeholderTitle;
    this.placeholderSubtitle = placeholderSubtitle;
    this.btnMoreInfo = btnMoreInfo;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MortgagePlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets fitting layout params; addView below
    // attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mortgage_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MortgagePlaceholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of checks decides which id is reported when several are missing. For example,
      // with both placeholder_title and btn_more_info absent, the message names placeholder_title.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }
      id = R.id.placeholder_image;
      ImageView placeholderImage = rootView.findViewById(id);
      if (placeholderImage == null) {
        break missingId;
      }
      id = R.id.placeholder_title;
      TextView placeholderTitle = rootView.findViewById(id);
      if (placeholderTitle == null) {
        break missingId;
      }
      id = R.id.placeholder_subtitle;
      TextView placeholderSubtitle = rootView.findViewById(id);
      if (placeholderSubtitle == null) {
        break missingId;
      }
      id = R.id.btn_more_info;
      MaterialButton btnMoreInfo = rootView.findViewById(id);
      if (btnMoreInfo == null) {
        break missingId;
      }
      // The root cast runs only after all five lookups succeed; a root that is not a LinearLayout
      // then throws ClassCastException.
      return new MortgagePlaceholderBinding((LinearLayout) rootView, image, placeholderImage, placeholderTitle, placeholderSubtitle, btnMoreInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
