/*
 * Binds LiveData Boolean values to the buttons of a shared buttons layout. classId 0 sets whether
 * the back button is enabled, and classId 1 hides the next button while loading.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.ButtonsBinding;

public final class ButtonStateObserver<T> implements Observer {
    // Selects which of the merged observers runs
    public final int classId;
    public final Object binding;

    public ButtonStateObserver(int i, Object obj) {
        this.classId = i;
        this.binding = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                Boolean enabled = (Boolean) obj;
                Button button = ((ButtonsBinding) this.binding).backButton;
                button.setEnabled(enabled.booleanValue());
                return;
            case 1:
                Boolean isLoading = (Boolean) obj;
                View view = ((ButtonsBinding) this.binding).nextButton;
                // 4 is View.INVISIBLE, so the next button keeps its space while loading and the
                // layout does not shift.
                view.setVisibility(!isLoading.booleanValue() ? 0 : 4);
                return;
            default:
                throw null;
        }
    }
}
