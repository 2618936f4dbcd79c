/*
 * Gathers the views of one editable payment-reason block: a title, nine text input wrappers, four
 * check boxes and a delete button. inflate creates the tree from item_f24_payment_reason and
 * passes it to bind. bind looks up each child by id in field order and either returns a holder or
 * throws, naming the first absent id. The holder only stores references, with no listeners or
 * reads of its own, so input values and button clicks are handled by whoever holds the public
 * fields. The root must be a LinearLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of item_f24_payment_reason. */
public final class ItemF24PaymentReasonBinding {
    /**
     * Private; exposed only through getRoot.
     */
    private final LinearLayout rootView;

    public final TextView title;
    /**
     * A TextInputLayout is the Material wrapper, not the editable field itself. Its text is
     * reached through getEditText, which returns null if the wrapper holds no EditText.
     */
    public final TextInputLayout sectionInput;
    public final TextInputLayout tributeInput;
    public final TextInputLayout agencyInput;
    public final CheckBox taxCreditCheckbox;
    public final CheckBox taxRateCheckbox;
    public final CheckBox stampDutyCheckbox;
    public final CheckBox subventionsCheckbox;
    public final TextInputLayout taxTypeInput;
    public final TextInputLayout taxDateInput;
    public final TextInputLayout taxYearInput;
    public final TextInputLayout progressiveInput;
    public final TextInputLayout debitAmountInput;
    public final TextInputLayout creditAmountInput;
    public final MaterialButton deleteButton;

    /**
     * Private, so instances come only from bind, which passes a non-null value for every argument.
     */
    private ItemF24PaymentReasonBinding(LinearLayout rootView, TextView title, TextInputLayout sectionInput, TextInputLayout tributeInput, TextInputLayout agencyInput, CheckBox taxCreditCheckbox, CheckBox taxRateCheckbox, CheckBox stampDutyCheckbox, CheckBox subventionsCheckbox, TextInputLayout taxTypeInput, TextInputLayout taxDateInput, TextInputLayout taxYearInput, TextInputLayout progressiveInput, TextInputLayout debitAmountInput, TextInputLayout creditAmountInput, MaterialButton deleteButton) {
        this.rootView = rootView;
        this.title = title;
        this.sectionInput = sectionInput;
        this.tributeInput = tributeInput;
        this.agencyInput = agencyInput;
        this.taxCreditCheckbox = taxCreditCheckbox;
        this.taxRateCheckbox = taxRateCheckbox;
        this.stampDutyCheckbox = stampDutyCheckbox;
        this.subventionsCheckbox = subventionsCheckbox;
        this.taxTypeInput = taxTypeInput;
        this.taxDateInput = taxDateInput;
        this.taxYearInput = taxYearInput;
        this.progressiveInput = progressiveInput;
        this.debitAmountInput = debitAmountInput;
        this.creditAmountInput = creditAmountInput;
        this.deleteButton = deleteButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflating with false and adding the view separately gives one code path for both cases. With
     * attachToParent true, parent must not be null or addView throws.
     */
    public static ItemF24PaymentReasonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_f24_payment_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the same order as the fields. That order decides which id is reported when
     * several views are missing, since only the first failure is reported.
     */
    public static ItemF24PaymentReasonBinding bind(View rootView) {
        int id;
        // A labeled block lets any null lookup jump straight to the error code below, with the
        // failing id left in id. The only normal exit is the return inside the block.
        missingId:
        {
            // findViewById searches the root and its whole subtree, so this matches the first view
            // carrying the id title, wherever it is nested.
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.sectionInput;
            TextInputLayout sectionInput = rootView.findViewById(id);
            if (sectionInput == null) {
                break missingId;
            }

            id = R.id.tributeInput;
            TextInputLayout tributeInput = rootView.findViewById(id);
            if (tributeInput == null) {
                break missingId;
            }

            id = R.id.agencyInput;
            TextInputLayout agencyInput = rootView.findViewById(id);
            if (agencyInput == null) {
                break missingId;
            }

            // The four check boxes follow the first three inputs. A layout that drops any of them
            // fails here with that box's own id, not later when the box is used.
            id = R.id.taxCreditCheckbox;
            CheckBox taxCreditCheckbox = rootView.findViewById(id);
            if (taxCreditCheckbox == null) {
                break missingId;
            }

            id = R.id.taxRateCheckbox;
            CheckBox taxRateCheckbox = rootView.findViewById(id);
            if (taxRateCheckbox == null) {
                break missingId;
            }

            id = R.id.stampDutyCheckbox;
            CheckBox stampDutyCheckbox = rootView.findViewById(id);
            if (stampDutyCheckbox == null) {
                break missingId;
            }

            id = R.id.subventionsCheckbox;
            CheckBox subventionsCheckbox = rootView.findViewById(id);
            if (subventionsCheckbox == null) {
                break missingId;
            }

            id = R.id.taxTypeInput;
            TextInputLayout taxTypeInput = rootView.findViewById(id);
            if (taxTypeInput == null) {
                break missingId;
            }

            id = R.id.taxDateInput;
            TextInputLayout taxDateInput = rootView.findViewById(id);
            if (taxDateInput == null) {
                break missingId;
            }

            id = R.id.taxYearInput;
            TextInputLayout taxYearInput = rootView.findViewById(id);
            if (taxYearInput == null) {
                break missingId;
            }

            id = R.id.progressiveInput;
            TextInputLayout progressiveInput = rootView.findViewById(id);
            if (progressiveInput == null) {
                break missingId;
            }

            id = R.id.debitAmountInput;
            TextInputLayout debitAmountInput = rootView.findViewById(id);
            if (debitAmountInput == null) {
                break missingId;
            }

            id = R.id.creditAmountInput;
            TextInputLayout creditAmountInput = rootView.findViewById(id);
            if (creditAmountInput == null) {
                break missingId;
            }

            // Checked last, so if the button and an earlier view are both absent, the earlier
            // view's id is the one named.
            id = R.id.deleteButton;
            MaterialButton deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            // The cast runs only after all fifteen lookups pass, and it throws ClassCastException
            // if the layout's root is not a LinearLayout.
            return new ItemF24PaymentReasonBinding((LinearLayout) rootView, title, sectionInput, tributeInput, agencyInput, taxCreditCheckbox, taxRateCheckbox, stampDutyCheckbox, subventionsCheckbox, taxTypeInput, taxDateInput, taxYearInput, progressiveInput, debitAmountInput, creditAmountInput, deleteButton);
        }
        // getResourceName gives the package:type/entry form of the id. For example, when only the
        // button is absent, it gives the name for R.id.deleteButton. It throws
        // Resources.NotFoundException if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

