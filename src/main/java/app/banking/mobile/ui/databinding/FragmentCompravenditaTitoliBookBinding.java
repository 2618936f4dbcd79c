/*
 * Binds the securities book layout. inflate creates the view tree and passes its root to bind.
 * bind finds the book view and the title and returns them with the root, a LinearLayout. Lookups
 * run in order, book view then title, and the first one missing ends the bind with a
 * NullPointerException naming it.
 */
package app.banking.mobile.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.bookview.CDSBookView;

/** View binding of fragment_compravendita_titoli_book.xml, in the generated form. */
public final class FragmentCompravenditaTitoliBookBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CDSBookView bookView;

  @NonNull
  public final TextView title;

  public FragmentCompravenditaTitoliBookBinding(@NonNull LinearLayout rootView, @NonNull CDSBookView bookView, @NonNull TextView title) {
    this.rootView = rootView;
    this.bookView = bookView;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompravenditaTitoliBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_compravendita_titoli_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompravenditaTitoliBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_view;
      // findViewById's generic result is cast to the custom book view type, so a view of another
      // type under this id throws ClassCastException.
      CDSBookView bookView = rootView.findViewById(id);
      if (bookView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // The root cast holds only while the layout's top view is a LinearLayout.
      return new FragmentCompravenditaTitoliBookBinding((LinearLayout) rootView, bookView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
