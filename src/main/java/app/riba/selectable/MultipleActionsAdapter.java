/*
 * Shows groups of detail actions, one card per group, each card holding a nested list of that
 * group's actions. A group with more than two actions in a non-flat adapter starts collapsed to
 * its first two, and the plus button's listener flips the holder's expanded flag and makes the
 * adapter rebind. Every bind rebuilds the nested list and restyles the card from the holder's flag
 * and the adapter's flat setting. Flat mode shows all actions, hides the button, and draws the
 * card without elevation, compat padding or background colour.
 */
package app.riba.selectable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.MultipleActionsListBinding;

public final class MultipleActionsAdapter extends RecyclerView.Adapter {
    /**
     * One entry per row; each inner list is the row's full set of actions, of which a collapsed
     * row shows only a prefix.
     */
    public final List<ArrayList<CDSMultipleDetailActions.DetailAction>> items;
    /**
     * Plus button labels: expandTitle while the row is collapsed, compressTitle while it is
     * expanded.
     */
    public final CharSequence expandTitle;
    public final CharSequence compressTitle;
    /**
     * When true, every row shows all its actions, the plus button is hidden, and the card is drawn
     * flat on a transparent background.
     */
    public final boolean flat;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ActionsViewHolder holder = (ActionsViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList actions = this.items.get(position);
        Intrinsics.checkNotNullParameter(actions, "actions");
        final Ref.ObjectRef actionsRef = new Ref.ObjectRef<>();
        final ArrayList actionsToShow = new ArrayList<>();
        MultipleActionsListBinding multipleActionsListBinding = holder.binding;
        // Fixed size is off because the inner list grows or shrinks as the row expands, and nested
        // scrolling is off so it scrolls with the outer list.
        multipleActionsListBinding.cdsDetailList.setHasFixedSize(false);
        RecyclerView cdsDetailList = multipleActionsListBinding.cdsDetailList;
        Intrinsics.checkNotNullExpressionValue(cdsDetailList, "cdsDetailList");
        cdsDetailList.setNestedScrollingEnabled(false);
        actionsToShow.clear();
        // Example: five actions, collapsed, not flat gives actions 0 and 1 only; two actions, or
        // an expanded or flat row, gives all of them.
        if (!holder.expanded && !holder.adapter.flat && actions.size() > 2) {
            actionsToShow.addAll(new ArrayList(actions.subList(0, 2)));
        } else {
            actionsToShow.addAll(actions);
        }
        actionsRef.element = new CDSMultipleDetailActions.DetailActionAdapter(actionsToShow);
        cdsDetailList = multipleActionsListBinding.cdsDetailList;
        Intrinsics.checkNotNullExpressionValue(cdsDetailList, "cdsDetailList");
        cdsDetailList.setAdapter((CDSMultipleDetailActions.DetailActionAdapter) actionsRef.element);
        // A new listener is set on every bind, so the button always toggles the holder currently
        // showing this row.
        multipleActionsListBinding.buttonPlus.setOnClickListener(new ExpandToggleClickListener(holder, actionsToShow, actions, 2, actionsRef));
        // The icon, title and subtitle views of the layout are hidden in this list form.
        View cdsMaIconList = multipleActionsListBinding.cdsMaIconList;
        Intrinsics.checkNotNullExpressionValue(cdsMaIconList, "cdsMaIconList");
        cdsMaIconList.setVisibility(View.GONE);
        View cdsMaTitleList = multipleActionsListBinding.cdsMaTitleList;
        Intrinsics.checkNotNullExpressionValue(cdsMaTitleList, "cdsMaTitleList");
        cdsMaTitleList.setVisibility(View.GONE);
        View cdsMaSubtitleList = multipleActionsListBinding.cdsMaSubtitleList;
        Intrinsics.checkNotNullExpressionValue(cdsMaSubtitleList, "cdsMaSubtitleList");
        cdsMaSubtitleList.setVisibility(View.GONE);
        Button buttonPlus = multipleActionsListBinding.buttonPlus;
        Intrinsics.checkNotNullExpressionValue(buttonPlus, "buttonPlus");
        // 0 is VISIBLE and 8 is GONE: the button appears only when more than two actions exist and
        // the adapter is not flat, matching the cases where the list can be cut.
        buttonPlus.setVisibility(actions.size() > 2 && !holder.adapter.flat ? 0 : 8);
        buttonPlus = multipleActionsListBinding.buttonPlus;
        Intrinsics.checkNotNullExpressionValue(buttonPlus, "buttonPlus");
        // Label and arrow describe the next click: an expanded row offers to compress with an up
        // arrow, a collapsed row offers to expand with a down arrow.
        buttonPlus.setText(holder.expanded ? holder.adapter.compressTitle : holder.adapter.expandTitle);
        int resourceDrawable = holder.expanded ? R.drawable.ic_arrow_up_blue : R.drawable.ic_arrow_down_blue;
        MaterialButton iconButton = multipleActionsListBinding.buttonPlus;
        Intrinsics.checkNotNullExpressionValue(iconButton, "buttonPlus");
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        Context context = itemView.getContext();
        iconButton.setIcon(context.getDrawable(resourceDrawable));
        CardView cardView;
        Context cardContext;
        int backgroundColorRes;
        // Flat mode removes elevation and compat padding so the card lies flush with its parent.
        if (holder.adapter.flat) {
            FrameLayout cdsCardContainer = multipleActionsListBinding.cdsCardContainer;
            Intrinsics.checkNotNullExpressionValue(cdsCardContainer, "cdsCardContainer");
            cdsCardContainer.setElevation(0.0F);
            CardView paddedCard = multipleActionsListBinding.cdsCardContainer;
            Intrinsics.checkNotNullExpressionValue(paddedCard, "cdsCardContainer");
            paddedCard.setUseCompatPadding(false);
            cardView = multipleActionsListBinding.cdsCardContainer;
            View cardItemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(cardItemView, "itemView");
            cardContext = cardItemView.getContext();
            backgroundColorRes = android.R.color.transparent;
        } else {
            FrameLayout cdsCardContainer = multipleActionsListBinding.cdsCardContainer;
            Intrinsics.checkNotNullExpressionValue(cdsCardContainer, "cdsCardContainer");
            View elevationItemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(elevationItemView, "itemView");
            Context elevationContext = elevationItemView.getContext();
            Intrinsics.checkNotNullExpressionValue(elevationContext, "itemView.context");
            // Raised mode uses the design library's default card elevation, plus compat padding to
            // leave room for the shadow.
            cdsCardContainer.setElevation(elevationContext.getResources()
                    .getDimension(com.privator.sdk_design.R.dimen.cardview_default_elevation));
            CardView paddedCard = multipleActionsListBinding.cdsCardContainer;
            Intrinsics.checkNotNullExpressionValue(paddedCard, "cdsCardContainer");
            paddedCard.setUseCompatPadding(true);
            cardView = multipleActionsListBinding.cdsCardContainer;
            View cardItemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(cardItemView, "itemView");
            cardContext = cardItemView.getContext();
            backgroundColorRes = R.color.bgSection;
        }
        // The colour is applied once after both branches: transparent when flat, the section
        // background colour otherwise.
        cardView.setCardBackgroundColor(ContextCompat.getColor(cardContext, backgroundColorRes));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated without attaching to the parent; the RecyclerView attaches the row itself.
        MultipleActionsListBinding binding = MultipleActionsListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "CdsMultipleActionsListVi\u2026      false\n            )");
        return new ActionsViewHolder(binding);
    }

    public MultipleActionsAdapter(List<? extends ArrayList<CDSMultipleDetailActions.DetailAction>> list, CharSequence expandeTitle, CharSequence compressTitle, boolean flat) {
        super();
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(expandeTitle, "expandeTitle");
        Intrinsics.checkNotNullParameter(compressTitle, "compressTitle");
        // The list is kept by reference and cast to the exact element type the adapter reads.
        this.items = (List<ArrayList<CDSMultipleDetailActions.DetailAction>>) (List) list;
        this.expandTitle = expandeTitle;
        this.compressTitle = compressTitle;
        this.flat = flat;
    }

    /**
     * One row's binding plus its expand state; as an inner class it reaches the titles and flat
     * flag of the adapter that created it.
     */
    public final class ActionsViewHolder extends RecyclerView.ViewHolder {
        public final MultipleActionsListBinding binding;
        /**
         * False for a new holder, so rows start collapsed; only the plus button's listener changes
         * it.
         */
        public boolean expanded;
        // Adapter that created this holder
        final MultipleActionsAdapter adapter = MultipleActionsAdapter.this;

        public ActionsViewHolder(MultipleActionsListBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
