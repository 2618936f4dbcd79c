/*
 * Holds the fragment_nlp_scegli_iban layout's root LinearLayout plus two TextViews, a RecyclerView
 * and a Button, each looked up once and exposed as a final public field. inflate builds the tree
 * from the layout resource and passes it to bind. bind checks the four children in declaration
 * order and either returns the holder or throws naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class FragmentNlpScegliIbanBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final TextView topSubtitle;

  @NonNull
  public final RecyclerView ibanRecycler;

  @NonNull
  public final Button searchIbanCta;

  private FragmentNlpScegliIbanBinding(@NonNull LinearLayout rootView, @NonNull TextView topTitle, @NonNull TextView topSubtitle, @NonNull RecyclerView ibanRecycler, @NonNull Button searchIbanCta) {
    this.rootView = rootView;
    this.topTitle = topTitle;
    this.topSubtitle = topSubtitle;
    this.ibanRecycler = ibanRecycler;
    this.searchIbanCta = searchIbanCta;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNlpScegliIbanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards gives the same tree as
    // attaching directly. attachToParent true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.fragment_nlp_scegli_iban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNlpScegliIbanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_title;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_subtitle;
      TextView topSubtitle = rootView.findViewById(id);
      if (topSubtitle == null) {
        break missingId;
      }

      id = R.id.iban_recycler;
      RecyclerView ibanRecycler = rootView.findViewById(id);
      if (ibanRecycler == null) {
        break missingId;
      }

      id = R.id.search_iban_cta;
      // The view found here must be a Button or a subclass of it. Any other widget under this id
      // fails with ClassCastException at this assignment, not through the block's missing-id path.
      Button searchIbanCta = rootView.findViewById(id);
      if (searchIbanCta == null) {
        break missingId;
      }

      return new FragmentNlpScegliIbanBinding((LinearLayout) rootView, topTitle, topSubtitle, ibanRecycler, searchIbanCta);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name
    // for the message, and the exception also reaches callers of inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
