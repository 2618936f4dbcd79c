/*
 * Wraps an already inflated password change screen whose root is a ScrollView. There is no inflate
 * method, so callers inflate the layout themselves and pass the root to bind. bind checks all
 * eight IDs first and throws on the first one absent, so the private constructor's repeated
 * lookups find every view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_password_change: the password change (old, new, repeated) with its buttons and loader. */
public final class PasswordChangeBinding {
    private final ScrollView rootView;

    public final TextView pageTitle;
    public final TextView contentTextView;
    public final TextInputLayout oldPasswordLayout;
    public final TextInputLayout insertNewPasswordLayout;
    public final TextInputLayout repeatNewPasswordLayout;
    public final Button negativeBtn;
    public final Button positiveBtn;
    /**
     * Held as a plain View, so only the generic View API is available here without a cast.
     */
    public final View loading;

    private PasswordChangeBinding(ScrollView rootView) {
        this.rootView = rootView;
        pageTitle = rootView.findViewById(R.id.page_title);
        contentTextView = rootView.findViewById(R.id.content_text_view);
        oldPasswordLayout = rootView.findViewById(R.id.old_password_layout);
        insertNewPasswordLayout = rootView.findViewById(R.id.insert_new_password_layout);
        repeatNewPasswordLayout = rootView.findViewById(R.id.repeat_new_password_layout);
        negativeBtn = rootView.findViewById(R.id.negative_btn);
        positiveBtn = rootView.findViewById(R.id.positive_btn);
        loading = rootView.findViewById(R.id.loading);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static PasswordChangeBinding bind(View rootView) {
        int[] ids = {R.id.page_title, R.id.content_text_view, R.id.old_password_layout, R.id.insert_new_password_layout,
                R.id.repeat_new_password_layout, R.id.negative_btn, R.id.positive_btn, R.id.loading};
        for (int id : ids) {
            // Checks run in the array's order, so with several views absent the message names the
            // earliest one. For example, content_text_view is reported when both it and
            // negative_btn are missing.
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new PasswordChangeBinding((ScrollView) rootView);
    }
}
