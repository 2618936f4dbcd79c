/*
 * Reacts to LiveData Boolean values on the profile contact form, with classId choosing one of
 * three reactions. Case 0 shows or hides the domicile address row and its edit button. Cases 1 and
 * 2 enable or disable the mobile phone input and the email input. Each instance keeps the fragment
 * and the binding it acts on, and every call casts them, so the constructor arguments must have
 * the types the chosen case expects. Any classId other than 0 to 2 reaches throw null, which
 * raises a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.ContactFormBinding;
import app.profile.detail.ProfileDetailFragment;
import kotlin.text.StringsKt;

public final class AddressVisibilityObserver<T> implements Observer {
    // Selects which of the merged observers runs
    public final int classId;
    /**
     * Cast to ProfileDetailFragment in every case: case 0 reads its profile view model, and cases
     * 1 and 2 read its Context.
     */
    public final Object fragment;
    public final Object binding;

    public AddressVisibilityObserver(int i, Object obj, Object obj2) {
        this.classId = i;
        this.fragment = obj;
        this.binding = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0:
                // The Boolean is the editable flag. With false and a domicileAddress of "  ", both
                // the address and the edit button are hidden. With true, both are shown whatever
                // the address holds.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The address stays visible while editable or when one is set
                boolean showAddress = true;
                if (!booleanValue) {
                    String str = ProfileDetailFragment.getProfileViewModel((ProfileDetailFragment) this.fragment).profile.domicileAddress;
                    if (str == null || StringsKt.isBlank(str)) {
                        showAddress = false;
                    }
                }
                View view = ((ContactFormBinding) this.binding).domicileAddress;
                // 0 is View.VISIBLE and 8 is View.GONE, so a hidden row takes no layout space.
                view.setVisibility(showAddress ? 0 : 8);
                View view2 = ((ContactFormBinding) this.binding).domicileAddressEditButton;
                view2.setVisibility(booleanValue ? 0 : 8);
                return;
            case 1:
                Boolean phoneEnabled = (Boolean) obj;
                TextInputLayout textInputLayout = ((ContactFormBinding) this.binding).numeroCellulareInput;
                textInputLayout.setEnabled(phoneEnabled.booleanValue());
                TextInputLayout textInputLayout2 = ((ContactFormBinding) this.binding).numeroCellulareInput;
                Context requireContext = ((ProfileDetailFragment) this.fragment).requireContext();
                // Runs after setEnabled on the same input, so it sees the new enabled state.
                // requireContext throws if the fragment is not attached, so this observer may only
                // fire while the fragment is attached.
                ca.q.a.a.b1(textInputLayout2, requireContext);
                return;
            case 2:
                Boolean emailEnabled = (Boolean) obj;
                TextInputLayout textInputLayout3 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
                textInputLayout3.setEnabled(emailEnabled.booleanValue());
                TextInputLayout textInputLayout4 = ((ContactFormBinding) this.binding).indirizzoEmailInput;
                Context requireContext2 = ((ProfileDetailFragment) this.fragment).requireContext();
                ca.q.a.a.b1(textInputLayout4, requireContext2);
                return;
            default:
                throw null;
        }
    }
}
