/*
 * Lists Amount items as checkable cards and reports taps. ListAdapter diffs each submitted list
 * with Amount.DIFF_CALLBACK. onCreateViewHolder inflates the card layout and wraps it with its
 * text view in a binding. onBindViewHolder draws the selection state and installs an
 * AmountClickListener, which hands the tapped Amount to the listener given to the constructor. The
 * adapter itself never changes an item's selected flag.
 */
package app.amount.cards;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import ca.cards.support.AppUiHelpers;
import common.util.text.helper.TextHelper;

import it.torralin.evmera.desio.brianza.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.BaseViewModel;

public final class AmountAdapter extends ListAdapter<Amount, AmountAdapter.AmountViewHolder> {

    /**
     * Receives the Amount of each tapped card; it is shared by all holders through their adapter
     * reference.
     */
    public final OnAmountClickListener listener;

    public interface OnAmountClickListener {
        void onAmountSelected(Amount amount);
    }

    public final class AmountViewHolder extends RecyclerView.ViewHolder {

        public final BaseViewModel binding;

        // Enclosing adapter, reached by the item click listener.
        final AmountAdapter adapter = AmountAdapter.this;

        public AmountViewHolder(BaseViewModel baseViewModel) {
            super(baseViewModel.root);
            Intrinsics.checkNotNullParameter(baseViewModel, "binding");
            this.binding = baseViewModel;
        }
    }

    public AmountAdapter(OnAmountClickListener onAmountClickListener) {
        super(Amount.DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(onAmountClickListener, "listener");
        this.listener = onAmountClickListener;
    }

    @Override
    public AmountViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated without attaching to the parent (false), because RecyclerView adds the item
        // view itself.
        View view = TextHelper.inflate(viewGroup, "parent", R.layout.cds_amount_card_item, viewGroup, false);
        CheckedTextView amountView = (CheckedTextView) view.findViewById(R.id.amount);
        // Fails at creation with the resource name if the layout lacks the amount view, instead of
        // failing later during bind.
        if (amountView == null) {
            String resourceName = view.getResources().getResourceName(R.id.amount);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        BaseViewModel binding = new BaseViewModel((MaterialCardView) view, amountView);
        Intrinsics.checkNotNullExpressionValue(binding, "CdsAmountCardItemBinding\u2026.context), parent, false)");
        return new AmountViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AmountViewHolder amountViewHolder, int position) {
        Intrinsics.checkNotNullParameter(amountViewHolder, "holder");
        Amount amount = getItem(position);
        Intrinsics.checkNotNullExpressionValue(amount, "getItem(position)");
        Intrinsics.checkNotNullParameter(amount, "amount");
        MaterialCardView root = amountViewHolder.binding.root;
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        // The card and its text view get the same checked state, so both show the selection
        // together.
        root.setChecked(amount.selected);
        CheckedTextView checkedTextView = amountViewHolder.binding.amount;
        Intrinsics.checkNotNullExpressionValue(checkedTextView, "binding.amount");
        checkedTextView.setChecked(amount.selected);
        CheckedTextView checkedTextView2 = amountViewHolder.binding.amount;
        Intrinsics.checkNotNullExpressionValue(checkedTextView2, "binding.amount");
        checkedTextView2.setText(amount.value);
        // A selected card gets a stroke of 2dp converted to pixels for the screen density; an
        // unselected card gets width 0, which also clears any stroke left on a recycled view.
        amountViewHolder.binding.root.setStrokeWidth(amount.selected ? AppUiHelpers.dpToPx(2.0f, amountViewHolder.binding.root.getResources()) : 0);
        // A new listener is set on every bind, so a recycled view reports the Amount now bound to
        // it and not an earlier one.
        amountViewHolder.itemView.setOnClickListener(new AmountClickListener(amountViewHolder, amount));
    }
}
