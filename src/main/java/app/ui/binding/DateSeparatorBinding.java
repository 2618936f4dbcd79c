/*
 * Inflates the documents_date_separator layout and binds its RecyclerView and its separator title
 * TextView. inflate creates the view and optionally attaches it, then bind resolves both children
 * by id or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

public final class DateSeparatorBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DateSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView documentRecyclerView, @NonNull TextView documentsTitleSeparator) {
    this.rootView = rootView;
    this.documentRecyclerView = documentRecyclerView;
    this.documentsTitleSeparator = documentsTitleSeparator;
  }

  @Nullable 
  public final RecyclerView documentRecyclerView;

  @Nullable 
  public final TextView documentsTitleSeparator;

  /**
   * Inflation never attaches directly, so the returned root is the separator layout itself;
   * addView afterwards attaches it when attachToParent is true, and bind runs in both cases.
   */
  @NonNull
  public static DateSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.documents_date_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static DateSeparatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The list is looked up under the documents_list id although its field is
      // documentRecyclerView, so renaming the field does not change this lookup.
      id = R.id.documents_list;
      RecyclerView documentRecyclerView = rootView.findViewById(id);
      if (documentRecyclerView == null) {
        break missingId;
      }

      id = R.id.documents_titleSeparator;
      TextView documentsTitleSeparator = rootView.findViewById(id);
      if (documentsTitleSeparator == null) {
        break missingId;
      }

      // Reached only when both children were found; the cast requires a ConstraintLayout root.
      return new DateSeparatorBinding((ConstraintLayout) rootView, documentRecyclerView,
          documentsTitleSeparator);
    }
    // If only the title is missing, id holds documents_titleSeparator and the exception names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
