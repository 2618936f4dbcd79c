/*
 * Holds typed references to the five children of an account card item, a FrameLayout with balance,
 * balance title, IBAN, name and background image views. inflate creates the layout detached and
 * may attach it. bind then resolves each child in turn and either returns a filled binding or
 * throws an exception naming the first missing ID.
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

/** View binding of cds_dossier_card_item.xml, in the generated form. */
public final class DossierCardItemBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final TextView accountBalanceTitle;

  @NonNull
  public final TextView accountIban;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView cardBackground;

  /**
   * Public, so callers can also assemble a binding from views they already hold, without bind's
   * null checks.
   */
  public DossierCardItemBinding(@NonNull FrameLayout root, @NonNull TextView accountBalance, @NonNull TextView accountBalanceTitle, @NonNull TextView accountIban, @NonNull TextView accountName, @NonNull ImageView cardBackground) {
    this.root = root;
    this.accountBalance = accountBalance;
    this.accountBalanceTitle = accountBalanceTitle;
    this.accountIban = accountIban;
    this.accountName = accountName;
    this.cardBackground = cardBackground;
  }

  @NonNull
  public static DossierCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the card's own root. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.cds_dossier_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DossierCardItemBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // The labeled block serves as an early exit: any failed lookup breaks out to the shared error
    // path below, and only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.account_balance;
      TextView accountBalance = rootView.findViewById(id);
      if (accountBalance == null) {
        break missingId;
      }
      id = R.id.account_balance_title;
      TextView accountBalanceTitle = rootView.findViewById(id);
      if (accountBalanceTitle == null) {
        break missingId;
      }
      id = R.id.account_iban;
      TextView accountIban = rootView.findViewById(id);
      if (accountIban == null) {
        break missingId;
      }
      id = R.id.account_name;
      TextView accountName = rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }
      id = R.id.cardBackground;
      ImageView cardBackground = rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }
      return new DossierCardItemBinding((FrameLayout) rootView, accountBalance, accountBalanceTitle, accountIban, accountName, cardBackground);
    }
    // Reached only through a break. For example, if account_iban is absent, id still equals
    // R.id.account_iban and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
