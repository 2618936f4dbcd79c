/*
 * Forwards clicks on a rule row to the RuleViewHolder's listener, passing the row's UiRule.
 * Actions 0 and 1 both call onEditRule, and action 2 calls onDeleteRule. Any other action throws
 * NullPointerException through throw null.
 */
package unnamed;

import android.view.View;

import app.client.mobile.core.ui.profile.categories.sections.adapter.RuleViewHolder;
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule;

public final class UiRuleClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast to RuleViewHolder at click time, so a wrong type fails only when the row is clicked.
     * The listener is read then too.
     */
    public final Object holder;
    /**
     * Cast to UiRule at click time and passed unchanged to the listener.
     */
    public final Object rule;

    @Override
    public final void onClick(View view) {

        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                }
                ((RuleViewHolder) this.holder).listener.onDeleteRule((UiRule) this.rule);
                return;
            }
            ((RuleViewHolder) this.holder).listener.onEditRule((UiRule) this.rule);
            return;
        }
        ((RuleViewHolder) this.holder).listener.onEditRule((UiRule) this.rule);
    }

    public UiRuleClickListener(int i, Object obj, Object obj2) {
        this.action = i;
        this.holder = obj;
        this.rule = obj2;
    }
}
