/*
 * Immutable entry of a contact's mezziTrasporto list: a sequence number, four strings and two
 * Boolean flags, any of which may be null, with the no-argument constructor giving an all-null
 * entry. equals, hashCode and toString each walk the seven fields in constructor order (seq,
 * targa, tipoMezzo, provinciaMezzo, etichetta, isDefault, dispensaCredenziale). A field added
 * later must go into all three, or equal objects could hash differently.
 */
package app.dto.contatti;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.helper.TextHelper;

public final class ContattoMezzoReqRes2 {
    /**
     * Fields are declared in a different order from the constructor parameters; the other methods
     * follow the constructor's order, not this one.
     */
    public final Boolean dispensaCredenziale;
    public final String etichetta;
    public final Boolean isDefault;
    public final Long seq;
    public final String targa;
    public final String tipoMezzo;
    public final String provinciaMezzo;

    public ContattoMezzoReqRes2() {
        this(null, null, null, null, null, null, null);
    }

    /**
     * Parameters are positional, and four String arguments sit side by side, so swapping two of
     * them still compiles and silently stores the values in the wrong fields.
     */
    public ContattoMezzoReqRes2(Long seq, String targa, String tipoMezzo, String provinciaMezzo, String etichetta, Boolean isDefault, Boolean dispensaCredenziale) {
        this.seq = seq;
        this.targa = targa;
        this.tipoMezzo = tipoMezzo;
        this.provinciaMezzo = provinciaMezzo;
        this.etichetta = etichetta;
        this.isDefault = isDefault;
        this.dispensaCredenziale = dispensaCredenziale;
    }

    /**
     * Identity returns true at once; otherwise instanceof rejects null and other classes, and
     * Intrinsics.areEqual compares each field null-safely (two nulls count as equal), stopping at
     * the first mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ContattoMezzoReqRes2)
                    && Intrinsics.areEqual(this.seq, ((ContattoMezzoReqRes2) obj).seq)
                    && Intrinsics.areEqual(this.targa, ((ContattoMezzoReqRes2) obj).targa)
                    && Intrinsics.areEqual(this.tipoMezzo, ((ContattoMezzoReqRes2) obj).tipoMezzo)
                    && Intrinsics.areEqual(this.provinciaMezzo, ((ContattoMezzoReqRes2) obj).provinciaMezzo)
                    && Intrinsics.areEqual(this.etichetta, ((ContattoMezzoReqRes2) obj).etichetta)
                    && Intrinsics.areEqual(this.isDefault, ((ContattoMezzoReqRes2) obj).isDefault)
                    && Intrinsics.areEqual(this.dispensaCredenziale, ((ContattoMezzoReqRes2) obj).dispensaCredenziale);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Long seq = this.seq;
        int lastHash = 0;
        // Each step adds a field's hash, 0 for null, and multiplies by 31; int overflow wraps
        // silently. With only seq = 2L set, Long.hashCode gives 2 and six multiplications yield 2
        // * 31^6 = 1,775,007,362.
        int afterSeq = (seq != null ? seq.hashCode() : 0) * 31;
        String targa = this.targa;
        int afterTarga = (afterSeq + (targa != null ? targa.hashCode() : 0)) * 31;
        String tipoMezzo = this.tipoMezzo;
        int afterTipoMezzo = (afterTarga + (tipoMezzo != null ? tipoMezzo.hashCode() : 0)) * 31;
        String provinciaMezzo = this.provinciaMezzo;
        int afterProvinciaMezzo = (afterTipoMezzo + (provinciaMezzo != null ? provinciaMezzo.hashCode() : 0)) * 31;
        String etichetta = this.etichetta;
        int afterEtichetta = (afterProvinciaMezzo + (etichetta != null ? etichetta.hashCode() : 0)) * 31;
        Boolean isDefault = this.isDefault;
        int afterIsDefault = (afterEtichetta + (isDefault != null ? isDefault.hashCode() : 0)) * 31;
        Boolean dispensaCredenziale = this.dispensaCredenziale;
        // The last field is added after the final multiplication, so it shifts the total by its
        // own hash only.
        if (dispensaCredenziale != null) {
            lastHash = dispensaCredenziale.hashCode();
        }
        return afterIsDefault + lastHash;
    }

    @Override
    public String toString() {
        // One-line form under the label CDContattoMezzoReqRes in constructor order;
        // StringBuilder.append writes null fields as the text null.
        StringBuilder builder = TextHelper.newBuilder("CDContattoMezzoReqRes(seq=");
        builder.append(this.seq);
        builder.append(", targa=");
        builder.append(this.targa);
        builder.append(", tipoMezzo=");
        builder.append(this.tipoMezzo);
        builder.append(", provinciaMezzo=");
        builder.append(this.provinciaMezzo);
        builder.append(", etichetta=");
        builder.append(this.etichetta);
        builder.append(", isDefault=");
        builder.append(this.isDefault);
        builder.append(", dispensaCredenziale=");
        builder.append(this.dispensaCredenziale);
        builder.append(")");
        return builder.toString();
    }
}
