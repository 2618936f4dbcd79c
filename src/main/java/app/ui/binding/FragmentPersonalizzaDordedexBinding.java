/*
 * Binds the fragment_personalizza_dordedex layout: a FrameLayout root holding an included loading
 * layout, a placeholder container with title and subtitle, and a RecyclerView. The included view
 * is found by id and wrapped in its own LoadingListLayoutBinding, so its contents are reached
 * through that nested holder. Both inflate overloads build the tree and call bind, which either
 * returns the holder or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_personalizza_dordedex.xml, in the generated form. */
public final class FragmentPersonalizzaDordedexBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * A nested binding built from the view found under R.id.loading_list_layout, not a View itself.
   */
  @NonNull
  public final LoadingListLayoutBinding loadingListLayout;

  @NonNull
  public final LinearLayout nothingPlaceholderContainer;

  @NonNull
  public final TextView nothingPlaceholderTitle;

  @NonNull
  public final TextView nothingPlaceholderSubtitle;

  @NonNull
  public final RecyclerView serviziList;

  private FragmentPersonalizzaDordedexBinding(@NonNull FrameLayout root, @NonNull LoadingListLayoutBinding loadingListLayout, @NonNull LinearLayout nothingPlaceholderContainer, @NonNull TextView nothingPlaceholderTitle, @NonNull TextView nothingPlaceholderSubtitle, @NonNull RecyclerView serviziList) {
    this.root = root;
    this.loadingListLayout = loadingListLayout;
    this.nothingPlaceholderContainer = nothingPlaceholderContainer;
    this.nothingPlaceholderTitle = nothingPlaceholderTitle;
    this.nothingPlaceholderSubtitle = nothingPlaceholderSubtitle;
    this.serviziList = serviziList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPersonalizzaDordedexBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalizzaDordedexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_personalizza_dordedex, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalizzaDordedexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_list_layout;
      View loadingListLayoutView = rootView.findViewById(id);
      if (loadingListLayoutView == null) {
        break missingId;
      }
      // The nested binding is made before the remaining lookups. Any failure inside
      // LoadingListLayoutBinding.bind therefore surfaces before this binding checks its own
      // placeholder and list views.
      LoadingListLayoutBinding loadingListLayout = LoadingListLayoutBinding.bind(loadingListLayoutView);
      id = R.id.nothing_placeholder_container;
      LinearLayout nothingPlaceholderContainer = rootView.findViewById(id);
      if (nothingPlaceholderContainer == null) {
        break missingId;
      }
      id = R.id.nothing_placeholder_title;
      TextView nothingPlaceholderTitle = rootView.findViewById(id);
      if (nothingPlaceholderTitle == null) {
        break missingId;
      }
      id = R.id.nothing_placeholder_subtitle;
      TextView nothingPlaceholderSubtitle = rootView.findViewById(id);
      if (nothingPlaceholderSubtitle == null) {
        break missingId;
      }
      id = R.id.servizi_list;
      RecyclerView serviziList = rootView.findViewById(id);
      if (serviziList == null) {
        break missingId;
      }
      // Throws ClassCastException if the given root is not a FrameLayout.
      return new FragmentPersonalizzaDordedexBinding((FrameLayout) rootView, loadingListLayout, nothingPlaceholderContainer, nothingPlaceholderTitle, nothingPlaceholderSubtitle, serviziList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
