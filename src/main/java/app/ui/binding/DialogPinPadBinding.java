/*
 * Builds the PIN pad dialog's view holder. inflate creates the layout detached and may add it to
 * the parent. bind then checks that each of the eighteen required IDs resolves, and only after
 * that does the private constructor look each one up again and store it in a public field, so
 * callers work through the fields instead of calling findViewById.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of dialog_pin_pad: the PIN pad's title, typed digits, loader and keypad. */
public final class DialogPinPadBinding {
    private final LinearLayout rootView;

    public final TextView title;
    public final TextView description;
    public final TextInputLayout inputLayout;
    public final TextInputEditText pinEditText;
    public final ProgressBar loader;
    public final LinearLayout keypad;
    public final Button zero, one, two, three, four, five, six, seven, eight, nine;
    public final Button delete;
    public final Button cancelButton;

    /**
     * Resolves every child itself instead of taking them as arguments, so it relies on bind having
     * already shown that each ID is present; built from any other root, its fields could be null.
     */
    private DialogPinPadBinding(LinearLayout rootView) {
        this.rootView = rootView;
        title = rootView.findViewById(R.id.title);
        description = rootView.findViewById(R.id.description);
        inputLayout = rootView.findViewById(R.id.input_layout);
        pinEditText = rootView.findViewById(R.id.pin_edit_text);
        loader = rootView.findViewById(R.id.loader);
        keypad = rootView.findViewById(R.id.keypad);
        zero = rootView.findViewById(R.id.zero);
        one = rootView.findViewById(R.id.one);
        two = rootView.findViewById(R.id.two);
        three = rootView.findViewById(R.id.three);
        four = rootView.findViewById(R.id.four);
        five = rootView.findViewById(R.id.five);
        six = rootView.findViewById(R.id.six);
        seven = rootView.findViewById(R.id.seven);
        eight = rootView.findViewById(R.id.eight);
        nine = rootView.findViewById(R.id.nine);
        delete = rootView.findViewById(R.id.delete);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPinPadBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false and adds the view by hand, so bind always receives
        // the layout's own root rather than the parent. When attachToParent is true, parent must
        // be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_pin_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPinPadBinding bind(View rootView) {
        int[] ids = {R.id.title, R.id.description, R.id.input_layout, R.id.pin_edit_text, R.id.loader, R.id.keypad,
                R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight,
                R.id.nine, R.id.delete, R.id.cancel_button};
        // Checks the IDs in array order and stops at the first absent one. For example, if both
        // loader and delete were missing, the message names only loader.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                // getResourceName turns the numeric ID back into its package:type/name form for
                // the message.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast requires the inflated root to be a LinearLayout; otherwise ClassCastException
        // is thrown after all IDs have passed.
        return new DialogPinPadBinding((LinearLayout) rootView);
    }
}
