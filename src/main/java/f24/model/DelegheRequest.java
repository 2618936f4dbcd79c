/*
 * Carries the keys of a delegation lookup as a value that cannot change after construction. The
 * accounting date and the taxpayer code are required, two longs are primitives, and the sending
 * date and two counters are optional and left null when absent. equals, hashCode and toString each
 * cover all eight fields in declaration order, so two requests with the same values are
 * interchangeable as map keys.
 */
package f24.model;

import java.util.Date;

public final class DelegheRequest {
    /**
     * Required; Date equality compares the millisecond instant, so two Date objects for the same
     * moment match.
     */
    public final Date dataContabile;
    public final String codiceFiscaleContribuente;
    public final long progressivoTecnico;
    public final long codiceRapporto;
    public final String provenienzaMovimento;
    public final Date dataInvio;
    /**
     * Optional boxed counters. Null is its own value in equals, so a request with null here is
     * unequal to one holding 0, even though both hash the same.
     */
    public final Integer progressivoDelegaInvio;
    public final Long progressivoInvio;

    public DelegheRequest(Date dataContabile, String codiceFiscaleContribuente, long progressivoTecnico, long codiceRapporto, String provenienzaMovimento, Date dataInvio, Integer progressivoDelegaInvio, Long progressivoInvio) {
        // Only these two references are checked; the other object parameters may be null and are
        // stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataContabile, "dataContabile");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codiceFiscaleContribuente, "codiceFiscaleContribuente");
        this.dataContabile = dataContabile;
        this.codiceFiscaleContribuente = codiceFiscaleContribuente;
        this.progressivoTecnico = progressivoTecnico;
        this.codiceRapporto = codiceRapporto;
        this.provenienzaMovimento = provenienzaMovimento;
        this.dataInvio = dataInvio;
        this.progressivoDelegaInvio = progressivoDelegaInvio;
        this.progressivoInvio = progressivoInvio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null or foreign argument fails the conditional cast and returns false. The longs are
        // compared with ==, and the rest with null-safe equals, which treats two nulls as equal.
        if (((obj instanceof DelegheRequest ? (DelegheRequest) obj : null) != null) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataContabile, ((DelegheRequest) obj).dataContabile) && kotlin.jvm.internal.Intrinsics.areEqual(this.codiceFiscaleContribuente, ((DelegheRequest) obj).codiceFiscaleContribuente) && this.progressivoTecnico == ((DelegheRequest) obj).progressivoTecnico && this.codiceRapporto == ((DelegheRequest) obj).codiceRapporto && kotlin.jvm.internal.Intrinsics.areEqual(this.provenienzaMovimento, ((DelegheRequest) obj).provenienzaMovimento) && kotlin.jvm.internal.Intrinsics.areEqual(this.dataInvio, ((DelegheRequest) obj).dataInvio) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoDelegaInvio, ((DelegheRequest) obj).progressivoDelegaInvio) && kotlin.jvm.internal.Intrinsics.areEqual(this.progressivoInvio, ((DelegheRequest) obj).progressivoInvio)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        Date dataContabile = this.dataContabile;
        int result = (dataContabile != null ? dataContabile.hashCode() : 0) * 31;
        String codiceFiscaleContribuente = this.codiceFiscaleContribuente;
        // Each long is hashed through Long.hashCode, which XORs its high and low halves.
        // codiceRapporto 1L << 32 therefore hashes to 1, the same as codiceRapporto 1, so those
        // values collide while equals still separates them.
        result = (((((result + (codiceFiscaleContribuente != null ? codiceFiscaleContribuente.hashCode() : 0)) * 31) + Long.valueOf(this.progressivoTecnico).hashCode()) * 31) + Long.valueOf(this.codiceRapporto).hashCode()) * 31;
        String provenienzaMovimento = this.provenienzaMovimento;
        result = (result + (provenienzaMovimento != null ? provenienzaMovimento.hashCode() : 0)) * 31;
        Date dataInvio = this.dataInvio;
        result = (result + (dataInvio != null ? dataInvio.hashCode() : 0)) * 31;
        Integer progressivoDelegaInvio = this.progressivoDelegaInvio;
        result = (result + (progressivoDelegaInvio != null ? progressivoDelegaInvio.hashCode() : 0)) * 31;
        Long progressivoInvio = this.progressivoInvio;
        // The last field is added without the trailing multiply, which closes the chain.
        return result + (progressivoInvio != null ? progressivoInvio.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labelled CDRequestDeleghe rather than with the class name; the dates print through
        // Date.toString.
        return "CDRequestDeleghe(dataContabile=" + this.dataContabile + ", codiceFiscaleContribuente=" + this.codiceFiscaleContribuente + ", progressivoTecnico=" + this.progressivoTecnico + ", codiceRapporto=" + this.codiceRapporto + ", provenienzaMovimento=" + this.provenienzaMovimento + ", dataInvio=" + this.dataInvio + ", progressivoDelegaInvio=" + this.progressivoDelegaInvio + ", progressivoInvio=" + this.progressivoInvio + ")";
    }
}
