/*
 * Binds the views of the one-click list screen's layout: the list, the two texts that show when
 * the list is empty, and the search field. inflate creates the layout unattached, adds it to the
 * parent only when asked, and passes the root to bind. bind finds each child by id and either
 * returns a full binding or throws, naming the first id that is missing.
 */
package app.shared.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/**
 * Its fields are filled once in bind and never change. The root is not looked up but cast to
 * LinearLayout.
 */
public final class FragmentElenco1clickBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView elenco1clickList;

  @NonNull
  public final TextView elenco1clickListText;

  @NonNull
  public final TextView elenco1clickListTitle;

  @NonNull
  public final TextInputLayout elenco1clickSearch;

  private FragmentElenco1clickBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView elenco1clickList, @NonNull TextView elenco1clickListText,
      @NonNull TextView elenco1clickListTitle, @NonNull TextInputLayout elenco1clickSearch) {
    this.rootView = rootView;
    this.elenco1clickList = elenco1clickList;
    this.elenco1clickListText = elenco1clickListText;
    this.elenco1clickListTitle = elenco1clickListTitle;
    this.elenco1clickSearch = elenco1clickSearch;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElenco1clickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the inflated view and not the parent. When
    // attachToParent is true, the root is then added with addView.
    View root = inflater.inflate(R.layout.fragment_elenco1click, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElenco1clickBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup leaves this block with id set to that lookup's id. The lookups run in
    // the order list, list text, list title, search, so the first absent view is the one reported.
    missingId: {
      id = R.id.elenco1click_list;
      RecyclerView elenco1clickList = rootView.findViewById(id);
      if (elenco1clickList == null) {
        break missingId;
      }
      id = R.id.elenco1click_list_text;
      TextView elenco1clickListText = rootView.findViewById(id);
      if (elenco1clickListText == null) {
        break missingId;
      }
      id = R.id.elenco1click_list_title;
      TextView elenco1clickListTitle = rootView.findViewById(id);
      if (elenco1clickListTitle == null) {
        break missingId;
      }
      id = R.id.elenco1click_search;
      TextInputLayout elenco1clickSearch = rootView.findViewById(id);
      if (elenco1clickSearch == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentElenco1clickBinding((LinearLayout) rootView, elenco1clickList,
          elenco1clickListText, elenco1clickListTitle, elenco1clickSearch);
    }
    // The numeric id is resolved to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
