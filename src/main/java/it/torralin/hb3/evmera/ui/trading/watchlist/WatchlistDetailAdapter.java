/*
 * Shows the instruments of a watchlist as cards that can expand to reveal a detail link and a
 * delete button. The ListAdapter diffs submitted lists first by item id and then by full equality.
 * The caller supplies functions for the current language, string translation and color lookup,
 * plus an action callback and an optional item-click callback, and onBindViewHolder calls them
 * each time it fills a card. onCreateViewHolder inflates a card and checks its views, failing with
 * the name of the first missing id.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FragmentWatchlistDetailItemBinding;
import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItem;
import app.core.base.shared.ui.trading.watchlist.WatchlistDetailItemClickListener;
import app.ui.fragment.util.AmountFormatter;

import common.util.text.helper.TextHelper;

import it.torralin.evmera.desio.brianza.R;

import java.util.List;

import unnamed.WatchlistDetailActionClickListener;

public final class WatchlistDetailAdapter extends ListAdapter {
    /**
     * areItemsTheSame matches rows by id, so an edited row keeps its identity. areContentsTheSame
     * then compares whole items, so any field change, such as expanded flipping, makes the row
     * rebind.
     */
    public static final DiffUtil.ItemCallback<WatchlistDetailItem> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            WatchlistDetailItem oldItem = (WatchlistDetailItem) oldObject;
            WatchlistDetailItem newItem = (WatchlistDetailItem) newObject;
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            WatchlistDetailItem oldItem = (WatchlistDetailItem) oldObject;
            WatchlistDetailItem newItem = (WatchlistDetailItem) newObject;
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    };

    public final Function2<WatchlistAction, WatchlistDetailItem, Unit> onWatchlistAction;
    public final Function0<String> getLanguage;
    public final Function1<String, CharSequence> translate;
    /**
     * Maps a color resource id to a color value, used for the percent-change text.
     */
    public final Function1<Integer, Integer> getColor;
    public List<WatchlistDetailItem> items;
    /**
     * May be null; the mask constructor leaves it null when bit 2 is set.
     */
    public Function1<? super Integer, Unit> onItemClick;

    public enum WatchlistAction {
        ViewDetail,
        Delete
    }

    public final class WatchlistDetailViewHolder extends RecyclerView.ViewHolder {
        public final FragmentWatchlistDetailItemBinding ui;
        public final WatchlistDetailAdapter adapter = WatchlistDetailAdapter.this;

        public WatchlistDetailViewHolder(FragmentWatchlistDetailItemBinding ui) {
            super(ui.root);
            this.ui = ui;
        }
    }

    // Set bits in mask mean the matching argument is left at its default.
    public WatchlistDetailAdapter(List list, Function1 onItemClick, Function0 getLanguage, Function1 translate, Function1 getColor, Function2 onWatchlistAction, int mask) {
        super(diffCallback);
        // Bit 1 replaces list with an empty list, and bit 2 leaves onItemClick null, so mask 3
        // builds an adapter with no items and no click callback. getItem in onBindViewHolder reads
        // the list submitted to the ListAdapter, not this field.
        List items = (mask & 1) != 0 ? EmptyList.INSTANCE : list;
        Function1 itemClick = (mask & 2) != 0 ? null : onItemClick;
        this.items = items;
        this.onItemClick = itemClick;
        this.getLanguage = getLanguage;
        this.translate = translate;
        this.getColor = getColor;
        this.onWatchlistAction = onWatchlistAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WatchlistDetailViewHolder watchlistDetailViewHolder = (WatchlistDetailViewHolder) holder;
        WatchlistDetailItem watchlistDetailItem = (WatchlistDetailItem) getItem(i);
        FragmentWatchlistDetailItemBinding fragmentWatchlistDetailItemBinding = watchlistDetailViewHolder.ui;
        // Read once per bind, so the formatter below uses the current language.
        String language = WatchlistDetailAdapter.this.getLanguage.invoke();
        TextView textView = fragmentWatchlistDetailItemBinding.name;
        textView.setText(watchlistDetailItem.name);
        // Builds a translation key from the market code and drops the first character only when
        // the code is exactly four characters long. For example, ABCD gives trading.mercati.BCD,
        // while ABC gives trading.mercati.ABC.
        CharSequence market = WatchlistDetailAdapter.this.translate.invoke(TextHelper.builderOf("trading.mercati.")
                .append(watchlistDetailItem.market.length() == 4 ? StringsKt.drop(watchlistDetailItem.market, 1) : watchlistDetailItem.market).toString());
        // The subtitle reads as the instrument code, a vertical bar and then the translated market
        // name.
        String description = new StringBuilder().append(watchlistDetailItem.code).append(" | ").append(market).toString();
        TextView textView2 = fragmentWatchlistDetailItemBinding.description;
        textView2.setText(description);
        // When there is no change value, the text is cleared below and its color is left as it
        // was.
        if (watchlistDetailItem.percentChange != null) {
            TextView textView3 = fragmentWatchlistDetailItemBinding.amountPercent;
            // The formatted change uses the language read at the start of this bind.
            textView3.setText(AmountFormatter.formatAmount(watchlistDetailItem.percentChange.doubleValue(), 0, 0, language, false, 0, true, null, 0, 0, 475).toString());
            Number colorRes = AmountFormatter.colorResFor(watchlistDetailItem.percentChange);
            // The color is set only when colorResFor returns a resource; otherwise the text keeps
            // its current color.
            if (colorRes != null) {
                int intValue = colorRes.intValue();
                fragmentWatchlistDetailItemBinding.amountPercent.setTextColor(WatchlistDetailAdapter.this.getColor.invoke(intValue).intValue());
            }
        } else {
            TextView textView4 = fragmentWatchlistDetailItemBinding.amountPercent;
            textView4.setText("");
        }
        View subItem = fragmentWatchlistDetailItemBinding.subItem;
        // The values 8 and 0 are View.GONE and View.VISIBLE, so the sub-item row with its actions
        // takes up space only while the item is expanded.
        subItem.setVisibility(!watchlistDetailItem.expanded ? 8 : 0);
        TextView textView5 = fragmentWatchlistDetailItemBinding.watchlistDetail;
        Function1<String, CharSequence> translate = WatchlistDetailAdapter.this.translate;
        FrameLayout frameLayout = fragmentWatchlistDetailItemBinding.root;
        String string = frameLayout.getContext().getString(R.string.saldoemovimenti_details_cta_key);
        textView5.setText(translate.invoke(string));
        // The detail and delete listeners share one class, told apart by 0 and 1. They receive the
        // holder, through which they can reach the adapter and its callbacks.
        fragmentWatchlistDetailItemBinding.watchlistDetail.setOnClickListener(new WatchlistDetailActionClickListener(0, watchlistDetailViewHolder, watchlistDetailItem));
        TextView textView6 = fragmentWatchlistDetailItemBinding.watchlistDetail;
        // The detail link is hidden unless showDetail is set, even when the row is expanded.
        textView6.setVisibility(watchlistDetailItem.showDetail ? 0 : 8);
        fragmentWatchlistDetailItemBinding.actionDelete.setOnClickListener(new WatchlistDetailActionClickListener(1, watchlistDetailViewHolder, watchlistDetailItem));
        // The row click listener is given the adapter, the item and the position this row had at
        // bind time.
        watchlistDetailViewHolder.itemView.setOnClickListener(new WatchlistDetailItemClickListener(this, watchlistDetailItem, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_watchlist_detail_item, parent, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.action_delete;
        // Lookups run one after another, and each records its id first, so the error names the
        // first view that is missing.
        ImageView actionDelete = (ImageView) view.findViewById(R.id.action_delete);
        if (actionDelete != null) {
            missingId = R.id.amountPercent;
            TextView amountPercent = (TextView) view.findViewById(R.id.amountPercent);
            if (amountPercent != null) {
                // Some ids come from R classes of other modules, so the layout must use those
                // exact ids.
                missingId = com.privator.sdk_design.R.id.description;
                TextView description = (TextView) view.findViewById(com.privator.sdk_design.R.id.description);
                if (description != null) {
                    missingId = R.id.divider;
                    View divider = view.findViewById(R.id.divider);
                    if (divider != null) {
                        missingId = com.privator.core_av.R.id.icon;
                        ShapeableImageView icon = (ShapeableImageView) view.findViewById(com.privator.core_av.R.id.icon);
                        if (icon != null) {
                            missingId = com.privator.sdk_design.R.id.name;
                            TextView name = (TextView) view.findViewById(com.privator.sdk_design.R.id.name);
                            if (name != null) {
                                missingId = R.id.sub_item;
                                RelativeLayout subItem = (RelativeLayout) view.findViewById(R.id.sub_item);
                                if (subItem != null) {
                                    missingId = R.id.watchlist_detail;
                                    TextView watchlistDetail = (TextView) view.findViewById(R.id.watchlist_detail);
                                    if (watchlistDetail != null) {
                                        // The layout root must be a CardView for the binding; any
                                        // other root fails this cast.
                                        CardView root = (CardView) view;
                                        FragmentWatchlistDetailItemBinding binding = new FragmentWatchlistDetailItemBinding(root, actionDelete, amountPercent, description, divider, icon, name, subItem, watchlistDetail);
                                        return new WatchlistDetailViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reaching here means one lookup returned null, and missingId still holds that view's id.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
