/*
 * Holds the five child views of a card item, a FrameLayout with balance, balance title, name,
 * number and background image views. inflate creates the card detached and may attach it. bind
 * then resolves the children in order and either returns a filled binding or throws an exception
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_financial_card_item.xml, in the generated form. */
public final class FinancialCardItemBinding {
  /**
   * Public root field, and no getRoot method is provided, so callers read the card's top view from
   * this field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView financialBalance;

  @NonNull
  public final TextView financialBalanceTitle;

  @NonNull
  public final TextView financialName;

  @NonNull
  public final TextView financialNumber;

  @NonNull
  public final ImageView cardBackground;

  /**
   * Public, so callers can build a binding from views they already hold, without bind's null
   * checks.
   */
  public FinancialCardItemBinding(@NonNull FrameLayout root, @NonNull TextView financialBalance, @NonNull TextView financialBalanceTitle, @NonNull TextView financialName, @NonNull TextView financialNumber, @NonNull ImageView cardBackground) {
    this.root = root;
    this.financialBalance = financialBalance;
    this.financialBalanceTitle = financialBalanceTitle;
    this.financialName = financialName;
    this.financialNumber = financialNumber;
    this.cardBackground = cardBackground;
  }

  @NonNull
  public static FinancialCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the card's own root. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cds_financial_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FinancialCardItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.financial_balance;
      TextView financialBalance = rootView.findViewById(id);
      if (financialBalance == null) {
        break missingId;
      }
      id = R.id.financial_balance_title;
      TextView financialBalanceTitle = rootView.findViewById(id);
      if (financialBalanceTitle == null) {
        break missingId;
      }
      id = R.id.financial_name;
      TextView financialName = rootView.findViewById(id);
      if (financialName == null) {
        break missingId;
      }
      id = R.id.financial_number;
      TextView financialNumber = rootView.findViewById(id);
      if (financialNumber == null) {
        break missingId;
      }
      // The same R.id.cardBackground ID appears in another card layout's binding, but findViewById
      // searches only inside this root, so the two do not clash.
      id = R.id.cardBackground;
      ImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }
      // Reached only when all five lookups succeed. The cast requires the card's root to be a
      // FrameLayout.
      return new FinancialCardItemBinding((FrameLayout) rootView, financialBalance, financialBalanceTitle, financialName, financialNumber, cardBackground);
    }
    // For example, if financial_name is absent, the two balance views pass, id stays at
    // R.id.financial_name, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
