/*
 * Binds the card carousel layout. inflate builds the view tree and hands its root to bind. bind
 * looks up the header image, the header label and the recycler, and returns them with the root as
 * public final fields. The first view not found ends the lookup with an exception naming it.
 */
package app.banking.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_card_carousel.xml, in the generated form. */
public final class CdsCardCarouselBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView headerCarouselImage;

  @NonNull
  public final TextView headerCarouselLabel;

  @NonNull
  public final RecyclerView recyclerCarousel;

  public CdsCardCarouselBinding(@NonNull LinearLayout root, @NonNull ImageView headerCarouselImage, @NonNull TextView headerCarouselLabel, @NonNull RecyclerView recyclerCarousel) {
    this.root = root;
    this.headerCarouselImage = headerCarouselImage;
    this.headerCarouselLabel = headerCarouselLabel;
    this.recyclerCarousel = recyclerCarousel;
  }

  @NonNull
  public static CdsCardCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so inflate returns the layout's own root
    // rather than the parent. When asked, that root is added to the parent afterwards, and bind
    // still gets the layout root.
    View root = inflater.inflate(R.layout.cds_card_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CdsCardCarouselBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break at the first null lookup, with id still holding that view's id,
    // so the code after the block can name it. Only a complete set of views reaches the return
    // inside the block.
    missingId: {
      id = R.id.header_carousel_image;
      ImageView headerCarouselImage = rootView.findViewById(id);
      if (headerCarouselImage == null) {
        break missingId;
      }
      id = R.id.header_carousel_label;
      TextView headerCarouselLabel = rootView.findViewById(id);
      if (headerCarouselLabel == null) {
        break missingId;
      }
      id = R.id.recycler_carousel;
      RecyclerView recyclerCarousel = rootView.findViewById(id);
      if (recyclerCarousel == null) {
        break missingId;
      }
      return new CdsCardCarouselBinding((LinearLayout) rootView, headerCarouselImage, headerCarouselLabel, recyclerCarousel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
