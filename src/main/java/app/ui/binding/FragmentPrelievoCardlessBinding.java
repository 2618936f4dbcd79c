/*
 * Looks up four required child views of an inflated root and keeps them in final fields, so
 * callers reach them without repeated lookups. Only bind builds an instance, because the
 * constructor is private. bind checks each id in turn and throws NullPointerException naming the
 * first missing one, so a returned binding never holds a null view. The root must be a ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_prelievo_cardless. */
public final class FragmentPrelievoCardlessBinding {
    /**
     * Private and reached through getRoot; it is the same object passed to bind, cast to
     * ScrollView.
     */
    private final ScrollView rootView;

    public final TextView cardlessInfo;
    public final RadioGroup accountList;
    public final LinearLayout amountList;
    public final Button buttonNext;

    private FragmentPrelievoCardlessBinding(ScrollView rootView, TextView cardlessInfo, RadioGroup accountList, LinearLayout amountList, Button buttonNext) {
        this.rootView = rootView;
        this.cardlessInfo = cardlessInfo;
        this.accountList = accountList;
        this.amountList = amountList;
        this.buttonNext = buttonNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentPrelievoCardlessBinding bind(View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the constructor call to the error path,
        // with id still holding the failing resource. For example, if accountList is absent, id
        // equals R.id.accountList and the two later lookups never run.
        missingId:
        {
            id = R.id.cardlessInfo;
            TextView cardlessInfo = rootView.findViewById(id);
            if (cardlessInfo == null) {
                break missingId;
            }
            id = R.id.accountList;
            RadioGroup accountList = rootView.findViewById(id);
            if (accountList == null) {
                break missingId;
            }
            id = R.id.amountList;
            LinearLayout amountList = rootView.findViewById(id);
            if (amountList == null) {
                break missingId;
            }
            id = R.id.buttonNext;
            Button buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ScrollView, even when all
            // four children were found.
            return new FragmentPrelievoCardlessBinding((ScrollView) rootView, cardlessInfo, accountList, amountList, buttonNext);
        }
        // getResourceName returns the name in package:type/entry form, so the message reads like
        // "Missing required view with ID: <package>:id/accountList".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
