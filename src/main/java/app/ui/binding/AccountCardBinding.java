/*
 * Inflates the cds_account_card_item layout and gathers its seven child views into final fields,
 * stopping with an error if any of them is absent. The static inflate method is the entry point.
 * It inflates using the parent only for layout parameters and attaches the view if asked. It then
 * looks up each id in a fixed order and hands all the views to the constructor. An instance made
 * by inflate therefore holds views that all come from one inflated tree.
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

public final class AccountCardBinding {
  @NonNull
  public final FrameLayout rootView;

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

  @NonNull
  public final TextView saldoContabile;

  @NonNull
  public final TextView saldoContabileTitle;

  /**
   * Stores the views as given and checks none of them itself; inflate only calls it after every
   * lookup has returned a view.
   */
  public AccountCardBinding(@NonNull FrameLayout rootView, @NonNull TextView accountBalance,
      @NonNull TextView accountBalanceTitle, @NonNull TextView accountIban,
      @NonNull TextView accountName, @NonNull ImageView cardBackground,
      @NonNull TextView saldoContabile, @NonNull TextView saldoContabileTitle) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.accountBalanceTitle = accountBalanceTitle;
    this.accountIban = accountIban;
    this.accountName = accountName;
    this.cardBackground = cardBackground;
    this.saldoContabile = saldoContabile;
    this.saldoContabileTitle = saldoContabileTitle;
  }

  @NonNull
  public static AccountCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent without adding the view; attaching is done by hand just below.
    View rootView = inflater.inflate(R.layout.cds_account_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent throws NullPointerException here, so attaching
      // requires a parent.
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before calling findViewById, so after a break id names exactly the view
    // that failed. For example, if account_iban is absent, the two balance lookups pass and id
    // holds R.id.account_iban.
    missingId: {
      id = R.id.account_balance;
      // findViewById searches the root and its descendants. The cast throws ClassCastException if
      // the id belongs to a view of another class, and that case bypasses the missing-id message.
      TextView accountBalance = (TextView) rootView.findViewById(id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.account_balance_title;
      TextView accountBalanceTitle = (TextView) rootView.findViewById(id);
      if (accountBalanceTitle == null) {
        break missingId;
      }

      id = R.id.account_iban;
      TextView accountIban = (TextView) rootView.findViewById(id);
      if (accountIban == null) {
        break missingId;
      }

      id = R.id.account_name;
      TextView accountName = (TextView) rootView.findViewById(id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      ImageView cardBackground = (ImageView) rootView.findViewById(id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.saldo_contabile;
      TextView saldoContabile = (TextView) rootView.findViewById(id);
      if (saldoContabile == null) {
        break missingId;
      }

      id = R.id.saldo_contabile_title;
      TextView saldoContabileTitle = (TextView) rootView.findViewById(id);
      if (saldoContabileTitle == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so the layout's top element must be one.
      return new AccountCardBinding((FrameLayout) rootView, accountBalance, accountBalanceTitle,
          accountIban, accountName, cardBackground, saldoContabile, saldoContabileTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
