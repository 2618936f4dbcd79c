/*
 * Drives a LoadingBinding from Boolean LiveData values. Variant 0 sets whether actionButton is
 * enabled. Variant 1 shows the loading view while loading and hides the button without giving up
 * its space.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;
import app.ui.binding.LoadingBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LoadingVisibilityObserver<T> implements Observer {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public LoadingVisibilityObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.variant) {
            case 0:
                Boolean bool = (Boolean) t;
                Button button = ((LoadingBinding) this.target).actionButton;
                Intrinsics.checkNotNullExpressionValue(button, "actionButton");
                // A null emission fails this check, and the button keeps its previous state.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                button.setEnabled(bool.booleanValue());
                return;
            case 1:
                Boolean bool2 = (Boolean) t;
                View view = ((LoadingBinding) this.target).loading;
                Intrinsics.checkNotNullExpressionValue(view, "loading");
                Intrinsics.checkNotNullExpressionValue(bool2, "isLoading");
                // 0 is View.VISIBLE and 8 is View.GONE, so the loading view takes no space when
                // hidden.
                view.setVisibility(bool2.booleanValue() ? 0 : 8);
                Button button2 = ((LoadingBinding) this.target).actionButton;
                Intrinsics.checkNotNullExpressionValue(button2, "actionButton");
                // 4 is View.INVISIBLE: while loading, the button keeps its place in the layout, so
                // nothing around it moves; otherwise it is VISIBLE.
                button2.setVisibility(bool2.booleanValue() ? 4 : 0);
                return;
            default:
                throw null;
        }
    }
}
