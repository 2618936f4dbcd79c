/*
 * Binds a layout whose root is itself a RecyclerView, so the binding's two references are one
 * object and no child lookup is needed. bind checks only for a null root and then casts it. A root
 * of another type therefore fails with ClassCastException instead of a missing-id error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class CarouselBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerCarousel;

  private CarouselBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerCarousel) {
    this.rootView = rootView;
    this.recyclerCarousel = recyclerCarousel;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarouselBinding bind(@NonNull View rootView) {
    // Despite the @NonNull mark, a null from an unchecked caller reaches this line and is rejected
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recyclerCarousel = (RecyclerView) rootView;
    return new CarouselBinding((RecyclerView) rootView, recyclerCarousel);
  }
}
