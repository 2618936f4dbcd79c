/*
 * Holds eleven nullable final fields as an immutable value, with field-wise equality, a matching
 * hash and a labelled text form. The eleven-argument constructor copies each argument into its
 * field. The masked constructor keeps at most provenienzaMovimento, cabPresentazione and
 * flagSezione and leaves the rest null. The no-argument constructor goes through the masked one
 * with every bit set, so each field of its result is null. All such all-null instances equal each
 * other and hash to 0, since every step of the hash chain adds 0.
 */
package f24.model;

import java.util.Date;

public final class CampiF24Deleghe {
    public final String provenienzaMovimento;
    public final Integer cabPresentazione;
    public final Long progressivoTecnico;
    public final Long progressivoInvio;
    public final Integer progressivoDelegaInvio;
    public final String statoDelega;
    public final Date dataDelega;
    public final Date dataInvio;
    public final String codiceTransazione;
    public final String codiceTerminale;
    public final String flagSezione;

    /**
     * 2047 is eleven one-bits, so bits 1, 2 and 1024 are all set and the masked constructor also
     * nulls provenienzaMovimento, cabPresentazione and flagSezione.
     */
    public CampiF24Deleghe() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047);
    }

    public CampiF24Deleghe(String provenienzaMovimento, Integer cabPresentazione, Long progressivoTecnico, Long progressivoInvio, Integer progressivoDelegaInvio, String statoDelega, Date dataDelega, Date dataInvio, String codiceTransazione, String codiceTerminale, String flagSezione) {
        this.provenienzaMovimento = provenienzaMovimento;
        this.cabPresentazione = cabPresentazione;
        this.progressivoTecnico = progressivoTecnico;
        this.progressivoInvio = progressivoInvio;
        this.progressivoDelegaInvio = progressivoDelegaInvio;
        this.statoDelega = statoDelega;
        this.dataDelega = dataDelega;
        this.dataInvio = dataInvio;
        this.codiceTransazione = codiceTransazione;
        this.codiceTerminale = codiceTerminale;
        this.flagSezione = flagSezione;
    }

    /**
     * Bit 1 drops provenienzaMovimento, bit 2 drops cabPresentazione and bit 1024 drops
     * flagSezione; no other bit is tested. For example, mask 3 nulls the first two but keeps
     * flagSezione, while mask 1024 keeps the first two and nulls flagSezione. The other eight
     * arguments have no effect whatever the mask.
     */
    public CampiF24Deleghe(String provenienzaMovimento, Integer cabPresentazione, Long progressivoTecnico, Long progressivoInvio, Integer progressivoDelegaInvio, String statoDelega, Date dataDelega, Date dataInvio, String codiceTransazione, String codiceTerminale, String flagSezione, int mask) {
        // only the first two values and flagSezione are taken over; all other fields are left null
        this(
                (mask & 1) != 0 ? (String) null : provenienzaMovimento, (mask & 2) != 0 ? (Integer) null : cabPresentazione,
                null, null,
                null, null,
                null, null,
                null, null,
                (mask & 1024) == 0 ? flagSezione : null);
    }

    @Override
    public boolean equals(Object other) {
        // A reference to the same object returns true at once; any other argument that is not a
        // CampiF24Deleghe, null included, fails the instanceof test and reaches false.
        if (this != other) {
            if (other instanceof CampiF24Deleghe) {
                CampiF24Deleghe that = (CampiF24Deleghe)other;
                // Each field pair is compared null-tolerantly: two nulls match, one null does not,
                // otherwise equals decides. The two Date fields therefore match when their
                // millisecond values are equal.
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.provenienzaMovimento, that.provenienzaMovimento) && kotlin.jvm.internal.Intrinsics.areEqual(this.cabPresentazione, that.cabPresentazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoTecnico, that.progressivoTecnico) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoInvio, that.progressivoInvio) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoDelegaInvio, that.progressivoDelegaInvio) && kotlin.jvm.internal.Intrinsics.areEqual(this.statoDelega, that.statoDelega) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataDelega, that.dataDelega) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataInvio, that.dataInvio) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceTransazione, that.codiceTransazione) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceTerminale, that.codiceTerminale) && kotlin.jvm.internal.Intrinsics.areEqual(this.flagSezione, that.flagSezione)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds all eleven fields by the 31-multiplier chain in declaration order, with null
        // counting as 0, so equal instances always hash alike. The two locals only alternate as
        // accumulators and form one sequence.
        String text = this.provenienzaMovimento;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Integer integer = this.cabPresentazione;
        int partial = (result + (integer != null ? integer.hashCode() : 0)) * 31;
        Long number = this.progressivoTecnico;
        result = (partial + (number != null ? number.hashCode() : 0)) * 31;
        number = this.progressivoInvio;
        partial = (result + (number != null ? number.hashCode() : 0)) * 31;
        integer = this.progressivoDelegaInvio;
        result = (partial + (integer != null ? integer.hashCode() : 0)) * 31;
        text = this.statoDelega;
        partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        Date date = this.dataDelega;
        result = (partial + (date != null ? date.hashCode() : 0)) * 31;
        date = this.dataInvio;
        partial = (result + (date != null ? date.hashCode() : 0)) * 31;
        text = this.codiceTransazione;
        result = (partial + (text != null ? text.hashCode() : 0)) * 31;
        text = this.codiceTerminale;
        partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.flagSezione;
        return partial + (text != null ? text.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints every field, a null as the text null, behind the fixed label at the front; that
        // label, not the class name, is what appears in logs.
        return "CDCampiF24DelegheRB(provenienzaMovimento=" + this.provenienzaMovimento + ", cabPresentazione=" + this.cabPresentazione + ", progressivoTecnico=" + this.progressivoTecnico + ", progressivoInvio=" + this.progressivoInvio + ", progressivoDelegaInvio=" + this.progressivoDelegaInvio + ", statoDelega=" + this.statoDelega + ", dataDelega=" + this.dataDelega + ", dataInvio=" + this.dataInvio + ", codiceTransazione=" + this.codiceTransazione + ", codiceTerminale=" + this.codiceTerminale + ", flagSezione=" + this.flagSezione + ")";
    }
}
