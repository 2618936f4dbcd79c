/*
 * Shows RiBa notices in a list diffed by the model's callback, where each item's view type is its
 * type value. The two header types get a row with a label, a tax code subtitle and a checkbox;
 * every other type gets a selectable card with the notice's creditor, amount, receipt number, due
 * date and reason. Each bind sets checkboxes and the card border from the model's isSelected, and
 * installs click handlers that capture the model and its bound position. Taps are passed to the
 * optional selection listener, so what shows after a rebind depends on the model that listener
 * leaves behind.
 */
package app.riba.selectable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

import app.ui.binding.RibaItemBinding;
import app.ui.binding.SelectAllHeaderBinding;

public final class RibaAdapter extends ListAdapter<UiAvvisoModel, RecyclerView.ViewHolder> {
    /**
     * Nullable; each click handler checks it before forwarding.
     */
    public SelectionListener listener;

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's type value, so create and bind can branch on the same
        // numbers.
        return getItem(position).viewType.getValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        int type = this.getItemViewType(position);
        // Header types bind a header holder; all other types, in whichever branch matches, bind an
        // item holder in the same way.
        if (type != UiAvvisoModel.RibaType.PARTITA_IVA_HEADER.getValue() && type != UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER.getValue()) {
            if (type == UiAvvisoModel.RibaType.CODICE_FISCALE.getValue()) {
                RibaItemViewHolder ribaItemViewHolder = (RibaItemViewHolder) holder;
                Object item = getItem(position);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                ribaItemViewHolder.bind((UiAvvisoModel) item, position);
            } else {
                if (type == UiAvvisoModel.RibaType.PARTITA_IVA.getValue()) {
                    RibaItemViewHolder ribaItemViewHolder1 = (RibaItemViewHolder) holder;
                    Object item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                    ribaItemViewHolder1.bind((UiAvvisoModel) item, position);
                } else {
                    RibaItemViewHolder ribaItemViewHolder = (RibaItemViewHolder) holder;
                    Object item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
                    ribaItemViewHolder.bind((UiAvvisoModel) item, position);
                }

            }
        } else {
            // The cast holds because onCreateViewHolder builds a header holder for exactly these
            // two types.
            SelectAllHeaderViewHolder selectAllHeaderViewHolder = (SelectAllHeaderViewHolder) holder;
            Object item = getItem(position);
            Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
            UiAvvisoModel uiAvvisoModel = (UiAvvisoModel) item;
            Intrinsics.checkNotNullParameter(uiAvvisoModel, "avviso");
            SelectAllHeaderBinding binding = selectAllHeaderViewHolder.binding;
            CharSequence headerLabel = uiAvvisoModel.headerLabel;
            // Title and subtitle are set only when present; when null, a recycled header keeps the
            // text it showed before.
            if (headerLabel != null) {
                binding.ivaSubtitleView.setTitle(headerLabel);
            }

            String codiceFiscale = uiAvvisoModel.codiceFiscale;
            if (codiceFiscale != null) {
                binding.ivaSubtitleView.setSubtitle(codiceFiscale);
            }

            TextView selectAllFirstText = binding.selectAllFirstText;
            Intrinsics.checkNotNullExpressionValue(selectAllFirstText, "selectAllFirstText");
            selectAllFirstText.setText(uiAvvisoModel.selectAllLabel);
            CheckBox selectAllFirstChk = binding.selectAllFirstChk;
            Intrinsics.checkNotNullExpressionValue(selectAllFirstChk, "selectAllFirstChk");
            // The box mirrors the header model on every bind, whatever state the user last left it
            // in.
            selectAllFirstChk.setChecked(uiAvvisoModel.isSelected);
            // Both the label and the box report a header selection; only the label's handler sets
            // the box, since a checkbox toggles itself when it is tapped.
            binding.selectAllFirstText.setOnClickListener(new SelectAllTextClickListener(binding, selectAllHeaderViewHolder, uiAvvisoModel, position));
            binding.selectAllFirstChk.setOnClickListener(new SelectAllCheckClickListener(selectAllHeaderViewHolder, uiAvvisoModel, position));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        // Non-header types share one card layout; the two named item types and any other value
        // inflate the same binding.
        if (viewType != UiAvvisoModel.RibaType.PARTITA_IVA_HEADER.getValue() && viewType != UiAvvisoModel.RibaType.CODICE_FISCALE_HEADER.getValue()) {
            if (viewType != UiAvvisoModel.RibaType.CODICE_FISCALE.getValue() && viewType != UiAvvisoModel.RibaType.PARTITA_IVA.getValue()) {
                RibaItemBinding riba = RibaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(riba, "CdsRibaSelectableItemBin\u2026.context), parent, false)");
                holder = new RibaItemViewHolder(riba);
            } else {
                RibaItemBinding itemBinding = RibaItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                Intrinsics.checkNotNullExpressionValue(itemBinding, "CdsRibaSelectableItemBin\u2026.context), parent, false)");
                holder = new RibaItemViewHolder(itemBinding);
            }
        } else {
            // Inflates the header layout and fails with the name of the first missing view
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cds_riba_selectable_header, parent, false);
            // missingId moves on before each lookup, so if a findViewById returns null it names
            // that view; the checks run in the order guideline, subtitle view, checkbox, text.
            int missingId = R.id.guideline3;
            Guideline guideline = (Guideline) view.findViewById(R.id.guideline3);
            if (guideline != null) {
                missingId = R.id.iva_subtitle_view;
                CDSTitleSubtitleView ivaSubtitleView = (CDSTitleSubtitleView) view.findViewById(R.id.iva_subtitle_view);
                if (ivaSubtitleView != null) {
                    missingId = R.id.select_all_first_chk;
                    MaterialCheckBox selectAllFirstChk = (MaterialCheckBox) view.findViewById(R.id.select_all_first_chk);
                    if (selectAllFirstChk != null) {
                        missingId = R.id.select_all_first_text;
                        TextView selectAllFirstText = (TextView) view.findViewById(R.id.select_all_first_text);
                        if (selectAllFirstText != null) {
                            // At this point all four child views exist, and the root is cast to
                            // ConstraintLayout.
                            SelectAllHeaderBinding headerBinding = new SelectAllHeaderBinding((ConstraintLayout) view, guideline, ivaSubtitleView, selectAllFirstChk, selectAllFirstText);
                            Intrinsics.checkNotNullExpressionValue(headerBinding, "CdsRibaSelectableHeaderB\u2026.context), parent, false)");
                            return new SelectAllHeaderViewHolder(headerBinding);
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            // The message carries the full resource name of the first missing child.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return holder;
    }

    public RibaAdapter(SelectionListener listener) {
        // The model's diff callback decides which rows change when a new list is submitted.
        super(UiAvvisoModel.DIFF_CALLBACK);
        this.listener = listener;
    }

    public interface SelectionListener {
        /**
         * position is the one captured when the row was bound.
         */
        void onItemSelectionChanged(UiAvvisoModel avviso, int position);

        void onHeaderSelectionChanged(UiAvvisoModel avviso, int position);
    }

    /** The form the RiBa screen takes the clicks in: a notice's toggle, a header's select-all. */
    public interface Listener extends SelectionListener {
        /**
         * An implementer supplies only these two methods; the defaults below route item selection
         * to toggleAvviso and header selection to onAvvisoClick.
         */
        void onAvvisoClick(UiAvvisoModel avviso, int position);

        void toggleAvviso(UiAvvisoModel avviso, int position);

        @Override
        default void onItemSelectionChanged(UiAvvisoModel avviso, int position) {
            toggleAvviso(avviso, position);
        }

        @Override
        default void onHeaderSelectionChanged(UiAvvisoModel avviso, int position) {
            onAvvisoClick(avviso, position);
        }
    }

    /**
     * One notice card; the click listeners reach the current selection listener through adapter.
     */
    public final class RibaItemViewHolder extends RecyclerView.ViewHolder {
        public final RibaItemBinding binding;
        // Adapter that created this holder
        final RibaAdapter adapter = RibaAdapter.this;

        public RibaItemViewHolder(RibaItemBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Fills the text fields from the model, recolours the icon when a colour is given, mirrors
         * isSelected in the checkbox and border, and replaces both click handlers with ones bound
         * to this avviso and position.
         */
        public final void bind(final UiAvvisoModel avviso, final int position) {
            Intrinsics.checkNotNullParameter(avviso, "avviso");
            RibaItemBinding binding = this.binding;
            TextView title = binding.title;
            Intrinsics.checkNotNullExpressionValue(title, "title");
            title.setText(avviso.creditore);
            TextView price = binding.price;
            Intrinsics.checkNotNullExpressionValue(price, "price");
            price.setText(avviso.importoText);
            TextView receiptNumberLabel = binding.receiptNumberLabel;
            Intrinsics.checkNotNullExpressionValue(receiptNumberLabel, "receiptNumberLabel");
            receiptNumberLabel.setText(avviso.numeroRicevutaLabel);
            TextView receiptNumber = binding.receiptNumber;
            Intrinsics.checkNotNullExpressionValue(receiptNumber, "receiptNumber");
            receiptNumber.setText(avviso.numeroRicevuta);
            TextView expireDateLabel = binding.expireDateLabel;
            Intrinsics.checkNotNullExpressionValue(expireDateLabel, "expireDateLabel");
            expireDateLabel.setText(avviso.dataScadenzaLabel);
            TextView expireDate = binding.expireDate;
            Intrinsics.checkNotNullExpressionValue(expireDate, "expireDate");
            expireDate.setText(avviso.dataScadenza);
            TextView causalLabel = binding.causalLabel;
            Intrinsics.checkNotNullExpressionValue(causalLabel, "causalLabel");
            causalLabel.setText(avviso.motivazionePagamentoLabel);
            TextView causal = binding.causal;
            Intrinsics.checkNotNullExpressionValue(causal, "causal");
            causal.setText(avviso.motivazionePagamento);
            // Icon and colour are optional; when absent, a recycled card keeps its previous image
            // or filter.
            Number iconResId = avviso.iconResId;
            if (iconResId != null) {
                int resId = iconResId.intValue();
                binding.ribaIcon.setImageResource(resId);
            }

            Number iconColorResId = avviso.iconColorResId;
            if (iconColorResId != null) {
                int colorResId = iconColorResId.intValue();
                ImageView iconView = binding.ribaIcon;
                Intrinsics.checkNotNullExpressionValue(iconView, "ribaIcon");
                // The same SRC_ATOP colour is applied to the icon's background and to a mutated
                // drawable, and mutate keeps the tint from reaching other views that share that
                // drawable's state.
                Drawable background = iconView.getBackground();
                Intrinsics.checkNotNullExpressionValue(background, "ribaIcon.background");
                View itemView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
                int color = ContextCompat.getColor(itemView.getContext(), colorResId);
                BlendModeCompat blendMode = BlendModeCompat.SRC_ATOP;
                background.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, blendMode));
                ImageView ribaIcon = binding.ribaIcon;
                Intrinsics.checkNotNullExpressionValue(ribaIcon, "ribaIcon");
                Drawable iconDrawable = ribaIcon.getDrawable().mutate();
                Intrinsics.checkNotNullExpressionValue(iconDrawable, "ribaIcon.drawable.mutate()");
                View rowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
                iconDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(rowView.getContext(), colorResId), blendMode));
            }

            CheckBox cdsConditionChk = binding.cdsConditionChk;
            Intrinsics.checkNotNullExpressionValue(cdsConditionChk, "cdsConditionChk");
            cdsConditionChk.setChecked(avviso.isSelected);
            MaterialCardView cardView;
            Context context;
            int strokeColorRes;
            // Selected cards get a 3-pixel border in the checked colour; unselected cards get
            // width 0, with the default border colour set anyway.
            if (avviso.isSelected) {
                MaterialCardView selectedCard = binding.cardView;
                Intrinsics.checkNotNullExpressionValue(selectedCard, "cardView");
                selectedCard.setStrokeWidth(3);
                cardView = binding.cardView;
                Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
                View rowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
                context = rowView.getContext();
                strokeColorRes = R.color.checkedBox;
            } else {
                MaterialCardView unselectedCard = binding.cardView;
                Intrinsics.checkNotNullExpressionValue(unselectedCard, "cardView");
                unselectedCard.setStrokeWidth(0);
                cardView = binding.cardView;
                Intrinsics.checkNotNullExpressionValue(cardView, "cardView");
                View rowView = this.itemView;
                Intrinsics.checkNotNullExpressionValue(rowView, "itemView");
                context = rowView.getContext();
                strokeColorRes = R.color.borderDefault;
            }
            // The stroke colour is applied once, after each branch has chosen its resource.
            cardView.setStrokeColor(ContextCompat.getColor(context, strokeColorRes));

            // A tap anywhere on the row flips the box from the model and reports; a tap on the box
            // lets it toggle itself and only reports.
            this.itemView.setOnClickListener(new RibaItemCheckClickListener(binding, this, avviso, position));
            binding.cdsConditionChk.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    SelectionListener listener = RibaAdapter.this.listener;
                    if (listener != null) {
                        listener.onItemSelectionChanged(avviso, position);
                    }

                }
            });
        }
    }

    /**
     * One header row; its click listeners reach the selection listener through adapter.
     */
    public final class SelectAllHeaderViewHolder extends RecyclerView.ViewHolder {
        public final SelectAllHeaderBinding binding;
        // Adapter that created this holder
        final RibaAdapter adapter = RibaAdapter.this;

        public SelectAllHeaderViewHolder(SelectAllHeaderBinding binding) {
            super(binding.rootView);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
