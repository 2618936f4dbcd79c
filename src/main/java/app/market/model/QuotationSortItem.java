/*
 * Holds a pair of strings, codice and campo, as an immutable value whose equality, hash and text
 * form all depend on both fields, so instances can serve as map keys or set members; either field
 * may be null.
 */
package app.market.model;

import common.util.text.helper.TextHelper;

public final class QuotationSortItem {
    public final String codice;
    public final String campo;

    /**
     * Gives an item with both fields null; all such items are equal to each other and hash to 0.
     */
    public QuotationSortItem() {
        this(null, null);
    }

    public QuotationSortItem(String codice, String campo) {
        this.codice = codice;
        this.campo = campo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof QuotationSortItem) {
                QuotationSortItem quotationSortItem = (QuotationSortItem) obj;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.codice, quotationSortItem.codice) && kotlin.jvm.internal.Intrinsics.areEqual(this.campo, quotationSortItem.campo)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String codice = this.codice;
        int i = 0;
        // Worked example: codice "A" (hash 65) and campo "B" (hash 66) give 65 * 31 + 66 = 2081,
        // while a null field contributes 0.
        int hashCode = (codice != null ? codice.hashCode() : 0) * 31;
        String campo = this.campo;
        if (campo != null) {
            i = campo.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("CDSortItem(codice=");
        builder.append(this.codice);
        builder.append(", campo=");
        return TextHelper.finishWithText(builder, this.campo, ")");
    }
}
