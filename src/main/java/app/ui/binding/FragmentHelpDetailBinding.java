/*
 * Holds the three required views of fragment_help_detail, a title TextView, an ImageView and a
 * content TextView, under a ScrollView root. Here the constructor is public and the root is a
 * public field instead of a getRoot accessor, so the binding can also be built directly from
 * existing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_help_detail.xml, in the generated form. */
public final class FragmentHelpDetailBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final TextView titleHelpDetail;

  @NonNull
  public final ImageView faqImage;

  @NonNull
  public final TextView contentHelpDetail;

  public FragmentHelpDetailBinding(@NonNull ScrollView root, @NonNull TextView titleHelpDetail, @NonNull ImageView faqImage, @NonNull TextView contentHelpDetail) {
    this.root = root;
    this.titleHelpDetail = titleHelpDetail;
    this.faqImage = faqImage;
    this.contentHelpDetail = contentHelpDetail;
  }

  @NonNull
  public static FragmentHelpDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is nullable. It only supplies layout params unless attachToParent is true, in which
    // case it must be non-null.
    View root = inflater.inflate(R.layout.fragment_help_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run title, then image, then content. The first null breaks out, so the message names
    // that id.
    missingId: {
      id = R.id.title_help_detail;
      TextView titleHelpDetail = rootView.findViewById(id);
      if (titleHelpDetail == null) {
        break missingId;
      }
      id = R.id.faq_image;
      ImageView faqImage = rootView.findViewById(id);
      if (faqImage == null) {
        break missingId;
      }
      id = R.id.content_help_detail;
      TextView contentHelpDetail = rootView.findViewById(id);
      if (contentHelpDetail == null) {
        break missingId;
      }
      // rootView must be a ScrollView for this cast to succeed.
      return new FragmentHelpDetailBinding((ScrollView) rootView, titleHelpDetail, faqImage, contentHelpDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
