/*
 * Binds fragment_enrollment_insert_sms_code_section, whose LinearLayout root holds five children:
 * three message texts, a resend text and the SMS code input. bind verifies every ID before
 * constructing, then the constructor finds the same views again to fill the final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_enrollment_insert_sms_code_section: the activation code received by SMS. */
public final class FragmentEnrollmentInsertSmsCodeSectionBinding {
    private final LinearLayout rootView;

    public final TextView contentTextView;
    public final TextInputLayout smsCodeLayout;
    public final TextView messageTextView;
    public final TextView resendSmsCodeTextView;
    public final TextView secondMessageTextView;

    /**
     * The ID list in bind must name the same views as these lookups; a view looked up here but not
     * checked there could be stored as null.
     */
    private FragmentEnrollmentInsertSmsCodeSectionBinding(LinearLayout rootView) {
        this.rootView = rootView;
        contentTextView = rootView.findViewById(R.id.content_text_view);
        smsCodeLayout = rootView.findViewById(R.id.sms_code_layout);
        messageTextView = rootView.findViewById(R.id.message_text_view);
        resendSmsCodeTextView = rootView.findViewById(R.id.resend_sms_code_text_view);
        secondMessageTextView = rootView.findViewById(R.id.second_message_text_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentEnrollmentInsertSmsCodeSectionBinding bind(View rootView) {
        int[] ids = {R.id.content_text_view, R.id.sms_code_layout, R.id.message_text_view,
                R.id.resend_sms_code_text_view, R.id.second_message_text_view};
        for (int id : ids) {
            // The first absent ID in array order is the one named in the message.
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        return new FragmentEnrollmentInsertSmsCodeSectionBinding((LinearLayout) rootView);
    }
}
