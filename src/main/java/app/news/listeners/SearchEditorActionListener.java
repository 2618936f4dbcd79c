/*
 * Handles editor actions on the filter's search field. Only the Done action, id 6
 * (EditorInfo.IME_ACTION_DONE), clears the field's focus and returns false, so the default
 * handling still runs; every other action is reported as handled.
 */
package app.news.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import app.core.mobile.ui.databinding.FragmentFilterNewsBinding;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final FragmentFilterNewsBinding binding;

    public SearchEditorActionListener(FragmentFilterNewsBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId != 6) {
            return true;
        }
        this.binding.searchTitleBy.clearFocus();
        return false;
    }
}
