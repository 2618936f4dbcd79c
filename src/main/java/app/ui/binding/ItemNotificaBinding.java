/*
 * Binds the item_notifica layout, whose root is a FrameLayout, to an icon, a title and a
 * RelativeLayout container. inflate produces the tree and bind fetches the three children by id.
 * bind returns a holder, or throws with the name of the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.torralin.evmera.desio.brianza.R;

/**
 * Instances exist only through bind, so all three view fields are set and non-null.
 */
public final class ItemNotificaBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView notificaIcon;

  @NonNull
  public final TextView notificaTitle;

  @NonNull
  public final RelativeLayout relativeContainer;

  private ItemNotificaBinding(@NonNull FrameLayout rootView, @NonNull ImageView notificaIcon,
      @NonNull TextView notificaTitle, @NonNull RelativeLayout relativeContainer) {
    this.rootView = rootView;
    this.notificaIcon = notificaIcon;
    this.notificaTitle = notificaTitle;
    this.relativeContainer = relativeContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by addView when asked,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notifica, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then holds the value used in the message below.
    missingId: {
      id = R.id.notifica_icon;
      ImageView notificaIcon = rootView.findViewById(id);
      if (notificaIcon == null) {
        break missingId;
      }
      id = R.id.notifica_title;
      TextView notificaTitle = rootView.findViewById(id);
      if (notificaTitle == null) {
        break missingId;
      }
      id = R.id.relative_container;
      RelativeLayout relativeContainer = rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }
      // The root is cast to FrameLayout, so a layout with a different root type raises
      // ClassCastException here.
      return new ItemNotificaBinding((FrameLayout) rootView, notificaIcon, notificaTitle, relativeContainer);
    }
    // For example, a layout without relative_container ends here, with R.id.relative_container
    // named in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
