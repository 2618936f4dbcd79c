/*
 * Gives typed access to the views of fragment_bollettino_form. Both inflate overloads end in bind,
 * which fetches thirty-one views by id in a fixed order. It stops at the first absent view and
 * throws with that view's resource name; otherwise it passes all of them with the root to the
 * private constructor. Since the fields are final and only bind builds a binding, every public
 * field of a returned binding is non-null. getRoot returns the ScrollView that serves as the
 * screen's view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bollettino_form. */
public final class FragmentBollettinoFormBinding {
    private final ScrollView rootView;

    /**
     * Fields are typed as precisely as their lookups in bind. topBanner and accountCardCarousel
     * are plain View, so only View methods are available on them without a cast.
     */
    public final View topBanner;
    public final ImageView bannerImage;
    public final TextView bolletinoDatiBolletino;
    public final MaterialButton bolletinoArchivio;
    public final View accountCardCarousel;
    /**
     * From here the fields come in TextInputLayout and TextInputEditText pairs, with the edit text
     * carrying the textinput prefix. bind checks each half under its own id, so both must be
     * present for a binding to be built.
     */
    public final TextInputLayout sulCcN;
    public final TextInputEditText textinputSulCcN;
    public final TextInputLayout diEuro;
    public final TextInputEditText textinputDiEuro;
    public final TextInputLayout intestatoA;
    public final TextInputEditText textinputIntestatoA;
    public final TextInputLayout causale;
    public final TextInputEditText textinputCausale;
    public final TextInputLayout eseguitoDa;
    public final TextInputEditText textinputEseguitoDa;
    public final TextInputLayout viaPiazza;
    public final TextInputEditText textinputViaPiazza;
    public final TextInputLayout cap;
    public final TextInputEditText textinputCap;
    public final TextInputLayout localita;
    public final TextInputEditText textinputLocalita;
    public final TextInputLayout prov;
    public final TextInputEditText textinputProv;
    public final TextInputLayout codiceBancoPosta;
    public final TextInputEditText textinputCodiceBancoPosta;
    public final TextInputLayout tipoBolletino;
    public final TextInputEditText textinputTipoBolletino;
    public final TextInputLayout dataEsecuzioneValrenex;
    public final TextInputEditText textinputDataEsecuzioneValrenex;
    public final MaterialButton buttonCam;
    public final MaterialButton buttonNext;

    /**
     * Stores references only. Arguments follow the order of the field declarations, and bind
     * passes them in that same order, so reordering one side means reordering the other.
     */
    private FragmentBollettinoFormBinding(ScrollView rootView, View topBanner, ImageView bannerImage, TextView bolletinoDatiBolletino, MaterialButton bolletinoArchivio, View accountCardCarousel, TextInputLayout sulCcN, TextInputEditText textinputSulCcN, TextInputLayout diEuro, TextInputEditText textinputDiEuro, TextInputLayout intestatoA, TextInputEditText textinputIntestatoA, TextInputLayout causale, TextInputEditText textinputCausale, TextInputLayout eseguitoDa, TextInputEditText textinputEseguitoDa, TextInputLayout viaPiazza, TextInputEditText textinputViaPiazza, TextInputLayout cap, TextInputEditText textinputCap, TextInputLayout localita, TextInputEditText textinputLocalita, TextInputLayout prov, TextInputEditText textinputProv, TextInputLayout codiceBancoPosta, TextInputEditText textinputCodiceBancoPosta, TextInputLayout tipoBolletino, TextInputEditText textinputTipoBolletino, TextInputLayout dataEsecuzioneValrenex, TextInputEditText textinputDataEsecuzioneValrenex, MaterialButton buttonCam, MaterialButton buttonNext) {
        this.rootView = rootView;
        this.topBanner = topBanner;
        this.bannerImage = bannerImage;
        this.bolletinoDatiBolletino = bolletinoDatiBolletino;
        this.bolletinoArchivio = bolletinoArchivio;
        this.accountCardCarousel = accountCardCarousel;
        this.sulCcN = sulCcN;
        this.textinputSulCcN = textinputSulCcN;
        this.diEuro = diEuro;
        this.textinputDiEuro = textinputDiEuro;
        this.intestatoA = intestatoA;
        this.textinputIntestatoA = textinputIntestatoA;
        this.causale = causale;
        this.textinputCausale = textinputCausale;
        this.eseguitoDa = eseguitoDa;
        this.textinputEseguitoDa = textinputEseguitoDa;
        this.viaPiazza = viaPiazza;
        this.textinputViaPiazza = textinputViaPiazza;
        this.cap = cap;
        this.textinputCap = textinputCap;
        this.localita = localita;
        this.textinputLocalita = textinputLocalita;
        this.prov = prov;
        this.textinputProv = textinputProv;
        this.codiceBancoPosta = codiceBancoPosta;
        this.textinputCodiceBancoPosta = textinputCodiceBancoPosta;
        this.tipoBolletino = tipoBolletino;
        this.textinputTipoBolletino = textinputTipoBolletino;
        this.dataEsecuzioneValrenex = dataEsecuzioneValrenex;
        this.textinputDataEsecuzioneValrenex = textinputDataEsecuzioneValrenex;
        this.buttonCam = buttonCam;
        this.buttonNext = buttonNext;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root gets no layout params from a container and is attached
     * nowhere; whoever receives getRoot decides where it goes.
     */
    public static FragmentBollettinoFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentBollettinoFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even with a parent, which then only supplies layout params. Adding
        // happens on the next line, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_bollettino_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentBollettinoFormBinding bind(View rootView) {
        // id is set before each lookup, so when a lookup fails it already holds the id of the view
        // that was not found.
        int id;
        // break missingId leaves this block and skips the return inside it, landing on the throw
        // after it. The block ends only by returning a binding or by one of these breaks.
        missingId:
        {
            id = R.id.topBanner;
            View topBanner = rootView.findViewById(id);
            if (topBanner == null) {
                break missingId;
            }

            // Example: if topBanner is found but bannerImage is not, id is R.id.bannerImage at the
            // break and the message names bannerImage. None of the lookups after it run.
            id = R.id.bannerImage;
            ImageView bannerImage = rootView.findViewById(id);
            if (bannerImage == null) {
                break missingId;
            }

            id = R.id.bolletinoDatiBolletino;
            TextView bolletinoDatiBolletino = rootView.findViewById(id);
            if (bolletinoDatiBolletino == null) {
                break missingId;
            }

            id = R.id.bolletinoArchivio;
            MaterialButton bolletinoArchivio = rootView.findViewById(id);
            if (bolletinoArchivio == null) {
                break missingId;
            }

            id = R.id.accountCardCarousel;
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            id = R.id.sulCcN;
            // The generic findViewById result is cast to the declared type at this assignment. A
            // view that has this id but another class throws ClassCastException instead of taking
            // the missing path.
            TextInputLayout sulCcN = rootView.findViewById(id);
            if (sulCcN == null) {
                break missingId;
            }

            // findViewById searches the whole tree from the root, not just inside the
            // TextInputLayout above, and returns the first match. The edit text's id must
            // therefore be unique in the layout for this field to get the intended view.
            id = R.id.textinputSulCcN;
            TextInputEditText textinputSulCcN = rootView.findViewById(id);
            if (textinputSulCcN == null) {
                break missingId;
            }

            id = R.id.diEuro;
            TextInputLayout diEuro = rootView.findViewById(id);
            if (diEuro == null) {
                break missingId;
            }

            id = R.id.textinputDiEuro;
            TextInputEditText textinputDiEuro = rootView.findViewById(id);
            if (textinputDiEuro == null) {
                break missingId;
            }

            id = R.id.intestatoA;
            TextInputLayout intestatoA = rootView.findViewById(id);
            if (intestatoA == null) {
                break missingId;
            }

            id = R.id.textinputIntestatoA;
            TextInputEditText textinputIntestatoA = rootView.findViewById(id);
            if (textinputIntestatoA == null) {
                break missingId;
            }

            id = R.id.causale;
            TextInputLayout causale = rootView.findViewById(id);
            if (causale == null) {
                break missingId;
            }

            id = R.id.textinputCausale;
            TextInputEditText textinputCausale = rootView.findViewById(id);
            if (textinputCausale == null) {
                break missingId;
            }

            id = R.id.eseguitoDa;
            TextInputLayout eseguitoDa = rootView.findViewById(id);
            if (eseguitoDa == null) {
                break missingId;
            }

            id = R.id.textinputEseguitoDa;
            TextInputEditText textinputEseguitoDa = rootView.findViewById(id);
            if (textinputEseguitoDa == null) {
                break missingId;
            }

            // Lookups stop at the first failure. When several views are absent, only the earliest
            // in this order is reported, and each rebinding after adding one reveals the next.
            id = R.id.viaPiazza;
            TextInputLayout viaPiazza = rootView.findViewById(id);
            if (viaPiazza == null) {
                break missingId;
            }

            id = R.id.textinputViaPiazza;
            TextInputEditText textinputViaPiazza = rootView.findViewById(id);
            if (textinputViaPiazza == null) {
                break missingId;
            }

            id = R.id.cap;
            TextInputLayout cap = rootView.findViewById(id);
            if (cap == null) {
                break missingId;
            }

            id = R.id.textinputCap;
            TextInputEditText textinputCap = rootView.findViewById(id);
            if (textinputCap == null) {
                break missingId;
            }

            id = R.id.localita;
            TextInputLayout localita = rootView.findViewById(id);
            if (localita == null) {
                break missingId;
            }

            id = R.id.textinputLocalita;
            TextInputEditText textinputLocalita = rootView.findViewById(id);
            if (textinputLocalita == null) {
                break missingId;
            }

            id = R.id.prov;
            TextInputLayout prov = rootView.findViewById(id);
            if (prov == null) {
                break missingId;
            }

            id = R.id.textinputProv;
            TextInputEditText textinputProv = rootView.findViewById(id);
            if (textinputProv == null) {
                break missingId;
            }

            id = R.id.codiceBancoPosta;
            TextInputLayout codiceBancoPosta = rootView.findViewById(id);
            if (codiceBancoPosta == null) {
                break missingId;
            }

            id = R.id.textinputCodiceBancoPosta;
            TextInputEditText textinputCodiceBancoPosta = rootView.findViewById(id);
            if (textinputCodiceBancoPosta == null) {
                break missingId;
            }

            id = R.id.tipoBolletino;
            TextInputLayout tipoBolletino = rootView.findViewById(id);
            if (tipoBolletino == null) {
                break missingId;
            }

            id = R.id.textinputTipoBolletino;
            TextInputEditText textinputTipoBolletino = rootView.findViewById(id);
            if (textinputTipoBolletino == null) {
                break missingId;
            }

            id = R.id.dataEsecuzioneValrenex;
            TextInputLayout dataEsecuzioneValrenex = rootView.findViewById(id);
            if (dataEsecuzioneValrenex == null) {
                break missingId;
            }

            id = R.id.textinputDataEsecuzioneValrenex;
            TextInputEditText textinputDataEsecuzioneValrenex = rootView.findViewById(id);
            if (textinputDataEsecuzioneValrenex == null) {
                break missingId;
            }

            // The two buttons are the last views checked. Reaching past them means every id above,
            // including all twelve input pairs, was found.
            id = R.id.buttonCam;
            MaterialButton buttonCam = rootView.findViewById(id);
            if (buttonCam == null) {
                break missingId;
            }

            id = R.id.buttonNext;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The cast requires the root itself to be a
            // ScrollView; any other root type throws ClassCastException here, after all the child
            // lookups have passed.
            return new FragmentBollettinoFormBinding((ScrollView) rootView, topBanner, bannerImage, bolletinoDatiBolletino, bolletinoArchivio, accountCardCarousel, sulCcN, textinputSulCcN, diEuro, textinputDiEuro, intestatoA, textinputIntestatoA, causale, textinputCausale, eseguitoDa, textinputEseguitoDa, viaPiazza, textinputViaPiazza, cap, textinputCap, localita, textinputLocalita, prov, textinputProv, codiceBancoPosta, textinputCodiceBancoPosta, tipoBolletino, textinputTipoBolletino, dataEsecuzioneValrenex, textinputDataEsecuzioneValrenex, buttonCam, buttonNext);
        }
        // getResourceName turns the stored id into a package:type/entry string. If the id cannot
        // be resolved, Resources.NotFoundException is thrown instead of the exception below.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException, as in the other bindings here, with
        // the resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
