/*
 * Handles a tap on a header's label: it sets the header checkbox to the opposite of the model's
 * isSelected, then reports the header and its bound position to the adapter's selection listener,
 * if any.
 */
package app.riba.selectable;

import android.view.View;
import android.widget.CheckBox;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel;

import app.ui.binding.SelectAllHeaderBinding;

public final class SelectAllTextClickListener implements View.OnClickListener {
    public final SelectAllHeaderBinding binding;
    public final RibaAdapter.SelectAllHeaderViewHolder holder;
    public final UiAvvisoModel model;
    public final int position;

    public SelectAllTextClickListener(SelectAllHeaderBinding binding, RibaAdapter.SelectAllHeaderViewHolder holder, UiAvvisoModel model, int position) {
        this.binding = binding;
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        CheckBox selectAllFirstChk = this.binding.selectAllFirstChk;
        Intrinsics.checkNotNullExpressionValue(selectAllFirstChk, "selectAllFirstChk");
        // A tap on the label does not change the box, so it is set here; for example, a model with
        // isSelected false shows the box checked at once.
        selectAllFirstChk.setChecked(!this.model.isSelected);
        // Looked up on each click rather than stored, so the adapter's current listener is used.
        RibaAdapter.SelectionListener listener = this.holder.adapter.listener;
        if (listener != null) {
            listener.onHeaderSelectionChanged(this.model, this.position);
        }

    }
}
