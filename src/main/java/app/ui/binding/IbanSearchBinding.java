/*
 * Binds the IBAN search layout: bind looks up five required child views in a fixed order, then
 * wraps the list, the search button and the two heading texts. Each lookup runs only when the
 * previous one succeeded, and the id variable always holds the id of the last lookup, so a missing
 * view produces an exception naming exactly that view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import it.torralin.evmera.desio.brianza.R;

public final class IbanSearchBinding {

  public final RecyclerView ibanRecycler;

  public final MaterialButton searchIbanButton;

  public final TextView topSubtitle;

  public final TextView topTitle;

  public IbanSearchBinding(
      ConstraintLayout rootView,
      NestedScrollView formMavNestedScrollView,
      RecyclerView ibanRecycler,
      MaterialButton searchIbanCta,
      TextView topSubtitle,
      TextView topTitle) {
    this.ibanRecycler = ibanRecycler;
    this.searchIbanButton = searchIbanCta;
    this.topSubtitle = topSubtitle;
    this.topTitle = topTitle;
  }

  @NonNull
  public static IbanSearchBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when one returns null, the error after the nested
    // checks reads the id that failed; for example, if top_subtitle is absent, id equals
    // R.id.top_subtitle there.
    int id = R.id.formMavNestedScrollView;
    NestedScrollView formMavNestedScrollView = rootView.findViewById(id);
    if (formMavNestedScrollView != null) {
      id = R.id.iban_recycler;
      RecyclerView ibanRecycler = rootView.findViewById(id);
      if (ibanRecycler != null) {
        id = R.id.search_iban_cta;
        MaterialButton searchIbanCta = rootView.findViewById(id);
        if (searchIbanCta != null) {
          id = R.id.top_subtitle;
          TextView topSubtitle = rootView.findViewById(id);
          if (topSubtitle != null) {
            id = R.id.top_title;
            TextView topTitle = rootView.findViewById(id);
            if (topTitle != null) {
              // The root is cast to ConstraintLayout; another root type throws ClassCastException.
              return new IbanSearchBinding(
                  (ConstraintLayout) rootView,
                  formMavNestedScrollView,
                  ibanRecycler,
                  searchIbanCta,
                  topSubtitle,
                  topTitle);
            }
          }
        }
      }
    }
    final String errorMsg =
        "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(errorMsg);
  }
}
