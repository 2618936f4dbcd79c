/*
 * Reacts to a list of map entries by preselecting the first entry in one of two dropdowns on a
 * BelveRaFragment, but only while that dropdown is still blank. The first entry's key becomes an
 * enum constant name by lower-casing its first character, and Enum.valueOf looks it up. A default
 * constant is used when no constant matches. The dropdown shows the label the view model builds
 * from the unchanged key, and the parsed enum value is stored in the view model. Later emissions
 * leave a dropdown that already has text unchanged.
 */
package unnamed;

import android.text.Editable;
import android.widget.AutoCompleteTextView;

import androidx.lifecycle.Observer;

import belvera.ui.BelveRaFragment;
import it.torralin.hb3.domain.models.bonifici.CDDisposizione;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.Map;

/**
 * Observes lists of map entries for BelveRaFragment. Mode 0 fills periodoDropdown and
 * the view model's Periodo. Mode 1 fills tipoDropdown and TipoDisposizione. Any other mode throws
 * NullPointerException.
 */
public final class AutoCompleteEnumObserver<T> implements Observer {
    /**
     * Chooses which dropdown, enum, label method and setter are used; it is fixed at construction.
     */
    public final int mode;
    /**
     * Must be a BelveRaFragment for modes 0 and 1, because it is cast on every change.
     */
    public final Object owner;

    public AutoCompleteEnumObserver(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String tipoKey;
        String str;
        Editable text;
        int i = this.mode;
        if (i == 0) {
            List list = (List) obj;
            // A null dropdown counts as blank. The entry is then still parsed and stored in the
            // view model even though there is no view to show it in.
            AutoCompleteTextView autoCompleteTextView = ((BelveRaFragment) this.owner).getBinding().periodoDropdown;
            // Preselect the first entry only while the dropdown is still empty
            if (((autoCompleteTextView == null || (text = autoCompleteTextView.getText()) == null) ? true : StringsKt.isBlank(text)) && list != null) {
                // Only the first entry is used. When the dropdown is blank, a non-null list must
                // not be empty, because get(0) throws IndexOutOfBoundsException on an empty list.
                Map.Entry entry = (Map.Entry) list.get(0);
                // A null entry or null key ends the call without touching the dropdown or the view
                // model.
                if (!(entry == null || (str = (String) entry.getKey()) == null)) {
                    // The key must have at least one character, since charAt(0) throws on an empty
                    // string.
                    char charAt = str.charAt(0);
                    String substring = str.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
                    String valueOf = String.valueOf(Character.toLowerCase(charAt));
                    // Only the first character is lowered. For example, the key "Mensile" becomes
                    // "mensile", which matches CDDisposizione.Periodo.mensile.
                    String str2 = valueOf + substring;
                    // This is the fallback when the lowered name matches no constant: Enum.valueOf
                    // then throws IllegalArgumentException, and the catch below swallows it.
                    CDDisposizione.Periodo periodo = CDDisposizione.Periodo.mensile;
                    try {
                        Intrinsics.checkNotNull(str2);
                        CDDisposizione.Periodo valueOf2 = Enum.valueOf(CDDisposizione.Periodo.class, str2);
                        Intrinsics.checkNotNullExpressionValue(valueOf2, "java.lang.Enum.valueOf(T::class.java, type!!)");
                        periodo = valueOf2;
                    } catch (Exception unused) {
                    }
                    CDDisposizione.Periodo periodo2 = periodo;
                    AutoCompleteTextView autoCompleteTextView2 = ((BelveRaFragment) this.owner).getBinding().periodoDropdown;
                    if (autoCompleteTextView2 != null) {
                        // The label comes from the original key, not the lowered name. Passing
                        // false to setText turns off filtering, so setting the text does not open
                        // the suggestion list.
                        autoCompleteTextView2.setText(((BelveRaFragment) this.owner).getViewModel().toPeriodoLabel(str), false);
                    }
                    ((BelveRaFragment) this.owner).getViewModel().setPeriodo(periodo2);
                    return;
                }
                return;
            }
            return;
        } else if (i == 1) {
            // Mirrors mode 0 step for step, using tipoDropdown, toTipoLabel and
            // setTipoDisposizione, with the same non-empty-list and non-empty-key preconditions.
            List list2 = (List) obj;
            AutoCompleteTextView autoCompleteTextView3 = ((BelveRaFragment) this.owner).getBinding().tipoDropdown;
            Editable text2 = autoCompleteTextView3 != null ? autoCompleteTextView3.getText() : null;
            if ((text2 == null ? true : StringsKt.isBlank(text2)) && list2 != null) {
                Map.Entry entry2 = (Map.Entry) list2.get(0);
                if (!(entry2 == null || (tipoKey = (String) entry2.getKey()) == null)) {
                    char charAt2 = tipoKey.charAt(0);
                    String substring2 = tipoKey.substring(1);
                    Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.String).substring(startIndex)");
                    String valueOf3 = String.valueOf(Character.toLowerCase(charAt2));
                    String str3 = valueOf3 + substring2;
                    // The fallback when the lowered key names no TipoDisposizione constant. For
                    // example, a key "Ricorrente" lowers to "ricorrente" and matches, while an
                    // unknown key keeps this default.
                    CDDisposizione.TipoDisposizione tipoDisposizione = CDDisposizione.TipoDisposizione.ricorrente;
                    try {
                        Intrinsics.checkNotNull(str3);
                        CDDisposizione.TipoDisposizione valueOf4 = Enum.valueOf(CDDisposizione.TipoDisposizione.class, str3);
                        Intrinsics.checkNotNullExpressionValue(valueOf4, "java.lang.Enum.valueOf(T::class.java, type!!)");
                        tipoDisposizione = valueOf4;
                    } catch (Exception unused2) {
                    }
                    CDDisposizione.TipoDisposizione tipoDisposizione2 = tipoDisposizione;
                    AutoCompleteTextView autoCompleteTextView4 = ((BelveRaFragment) this.owner).getBinding().tipoDropdown;
                    if (autoCompleteTextView4 != null) {
                        autoCompleteTextView4.setText(((BelveRaFragment) this.owner).getViewModel().toTipoLabel(tipoKey), false);
                    }
                    ((BelveRaFragment) this.owner).getViewModel().setTipoDisposizione(tipoDisposizione2);
                    return;
                }
                return;
            }
            return;
        } else {
            throw null;
        }
    }
}
