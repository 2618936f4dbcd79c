/*
 * Handles a tap on a notice card: it sets the card's checkbox to the opposite of the model's
 * isSelected, then reports the notice and its bound position to the adapter's selection listener,
 * if one is set.
 */
package app.riba.selectable;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel;

import app.ui.binding.RibaItemBinding;

public final class RibaItemCheckClickListener implements View.OnClickListener {
    public final RibaItemBinding binding;
    public final RibaAdapter.RibaItemViewHolder holder;
    public final UiAvvisoModel model;
    public final int position;

    public RibaItemCheckClickListener(RibaItemBinding binding, RibaAdapter.RibaItemViewHolder holder, UiAvvisoModel model, int position) {
        this.binding = binding;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CheckBox cdsConditionChk = this.binding.cdsConditionChk;
        Intrinsics.checkNotNullExpressionValue(cdsConditionChk, "cdsConditionChk");
        // The box is set from the model, not from its own state, so two quick taps both show the
        // same value until the model changes.
        cdsConditionChk.setChecked(!this.model.isSelected);
        RibaAdapter.SelectionListener listener = this.holder.adapter.listener;
        if (listener != null) {
            listener.onItemSelectionChanged(this.model, this.position);
        }

    }
}
