/*
 * Runs a ListItemView's optional custom action when a view is clicked; both variants do exactly
 * the same thing.
 */
package unnamed;

import android.view.View;

import app.ui.list.ListItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CustomActionClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * ListItemView whose customAction is read at click time, so an action set after this listener
     * was attached is still used.
     */
    public final Object target;

    public CustomActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                // With no custom action, the click does nothing; the Unit returned by the action
                // is not used.
                Function0<Unit> customAction = ((ListItemView) this.target).getCustomAction();
                if (customAction != null) {
                    Unit invoke = customAction.invoke();
                    return;
                }
                return;
            case 1:
                Function0<Unit> customAction2 = ((ListItemView) this.target).getCustomAction();
                if (customAction2 != null) {
                    Unit invoke2 = customAction2.invoke();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
