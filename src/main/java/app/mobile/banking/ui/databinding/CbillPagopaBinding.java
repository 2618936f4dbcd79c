/*
 * Holds typed references to the views of the cbill_pagopa layout, whose root is a ScrollView. The
 * inflate methods build the layout and pass its root to bind. bind looks up each required view by
 * id and builds the holder, or throws naming the first id it did not find. The fields are final,
 * so a holder keeps the views found at bind time.
 */
package app.mobile.banking.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.widget.ScrollView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of cbill_pagopa. */
public final class CbillPagopaBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ScrollView, so a root of another
     * type throws ClassCastException.
     */
    private final ScrollView rootView;

    /**
     * Typed as a plain View, so any view class under that id is accepted.
     */
    public final View accountCardCarousel;
    public final MaterialButton cbillpagopaEnte;
    public final TextInputLayout cbillpagopaCodicePagopa;
    public final TextInputEditText cbillpagopaCodicePagopaText;
    public final TextInputLayout cbillpagopaImporto;
    public final TextInputEditText cbillpagopaImportoText;
    public final MaterialButton cbillpagopaAvanti;

    private CbillPagopaBinding(ScrollView rootView, View accountCardCarousel, MaterialButton cbillpagopaEnte, TextInputLayout cbillpagopaCodicePagopa, TextInputEditText cbillpagopaCodicePagopaText, TextInputLayout cbillpagopaImporto, TextInputEditText cbillpagopaImportoText, MaterialButton cbillpagopaAvanti) {
        this.rootView = rootView;
        this.accountCardCarousel = accountCardCarousel;
        this.cbillpagopaEnte = cbillpagopaEnte;
        this.cbillpagopaCodicePagopa = cbillpagopaCodicePagopa;
        this.cbillpagopaCodicePagopaText = cbillpagopaCodicePagopaText;
        this.cbillpagopaImporto = cbillpagopaImporto;
        this.cbillpagopaImportoText = cbillpagopaImportoText;
        this.cbillpagopaAvanti = cbillpagopaAvanti;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static CbillPagopaBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static CbillPagopaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done below. With
        // attachToParent true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.cbill_pagopa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    public static CbillPagopaBinding bind(View rootView) {
        // Holds the id being looked up, so the code after the labelled block can name the id that
        // was not found.
        int id;
        // Each failed lookup breaks out of this block. Only when all seven views are found does
        // the block return a binding.
        missingId:
        {
            // Lookups run in this fixed order, and the first missing view stops the search. For
            // example, if both cbillpagopaImporto and cbillpagopaAvanti are missing, the error
            // names cbillpagopaImporto.
            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.cbillpagopaEnte;
            MaterialButton cbillpagopaEnte = rootView.findViewById(id);
            if (cbillpagopaEnte == null) {
                break missingId;
            }

            id = R.id.cbillpagopaCodicePagopa;
            TextInputLayout cbillpagopaCodicePagopa = rootView.findViewById(id);
            if (cbillpagopaCodicePagopa == null) {
                break missingId;
            }

            id = R.id.cbillpagopaCodicePagopaText;
            TextInputEditText cbillpagopaCodicePagopaText = rootView.findViewById(id);
            if (cbillpagopaCodicePagopaText == null) {
                break missingId;
            }

            id = R.id.cbillpagopaImporto;
            TextInputLayout cbillpagopaImporto = rootView.findViewById(id);
            if (cbillpagopaImporto == null) {
                break missingId;
            }

            id = R.id.cbillpagopaImportoText;
            TextInputEditText cbillpagopaImportoText = rootView.findViewById(id);
            if (cbillpagopaImportoText == null) {
                break missingId;
            }

            id = R.id.cbillpagopaAvanti;
            MaterialButton cbillpagopaAvanti = rootView.findViewById(id);
            if (cbillpagopaAvanti == null) {
                break missingId;
            }

            // This cast is reached only when every lookup has succeeded.
            return new CbillPagopaBinding((ScrollView) rootView, accountCardCarousel, cbillpagopaEnte, cbillpagopaCodicePagopa, cbillpagopaCodicePagopaText, cbillpagopaImporto, cbillpagopaImportoText, cbillpagopaAvanti);
        }
        // getResourceName gives the id's full package:type/entry name, and it throws
        // Resources.NotFoundException for an id with no resource.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException carrying that name, never as a binding
        // with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
