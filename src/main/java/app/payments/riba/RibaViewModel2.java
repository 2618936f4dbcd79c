/*
 * Carries the figures for one batch: a codiceRapporto, an element count, three amounts, the list
 * of AvvisoViewModel notices and a list of Sharing entries, as a DataModel with value-based
 * equals, hashCode and toString. Nothing here computes or checks any of these values; they are
 * taken as given by the constructor.
 */
package app.payments.riba;

import app.domain.models.DataModel;
import app.core.shared.domain.models.Sharing;
import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RibaViewModel2 implements DataModel {
    public final Long codiceRapporto;
    public final Integer numElementi;
    public final Double importoCommissioni;
    public final Double importoPagamento;
    public final Double totaleImportoPagamento;
    public final List<AvvisoViewModel> avvisiList;
    public final List<Sharing> listaCodiciRapportoCondivisi;

    public RibaViewModel2() {
        codiceRapporto = null;
        numElementi = null;
        importoCommissioni = null;
        importoPagamento = null;
        totaleImportoPagamento = null;
        avvisiList = null;
        listaCodiciRapportoCondivisi = null;
    }

    /**
     * No relation is enforced between numElementi and avvisiList.size(), or between
     * importoCommissioni, importoPagamento and totaleImportoPagamento; a caller may pass any
     * combination, including nulls.
     */
    public RibaViewModel2(Long codiceRapporto, Integer numElementi, Double importoCommissioni, Double importoPagamento, Double totaleImportoPagamento, List<AvvisoViewModel> avvisiList, List<Sharing> condivisione) {
        this.codiceRapporto = codiceRapporto;
        this.numElementi = numElementi;
        this.importoCommissioni = importoCommissioni;
        this.importoPagamento = importoPagamento;
        this.totaleImportoPagamento = totaleImportoPagamento;
        this.avvisiList = avvisiList;
        this.listaCodiciRapportoCondivisi = condivisione;
    }

    /**
     * Amounts compare by Double.equals, so 10.0 and 10.00 are equal but values that differ in the
     * last bit, such as 0.1+0.2 and 0.3, are not; the notice list is compared in order using
     * AvvisoViewModel.equals for each element.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RibaViewModel2) {
                RibaViewModel2 that = (RibaViewModel2) other;
                if (Intrinsics.areEqual(this.codiceRapporto, that.codiceRapporto) && Intrinsics.areEqual(this.numElementi, that.numElementi) && Intrinsics.areEqual(this.importoCommissioni, that.importoCommissioni) && Intrinsics.areEqual(this.importoPagamento, that.importoPagamento) && Intrinsics.areEqual(this.totaleImportoPagamento, that.totaleImportoPagamento) && Intrinsics.areEqual(this.avvisiList, that.avvisiList) && Intrinsics.areEqual(this.listaCodiciRapportoCondivisi, that.listaCodiciRapportoCondivisi)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the seven fields in constructor order with the multiply-by-31 step, using 0 for null;
     * the notice list contributes List.hashCode, which itself depends on element order and on each
     * AvvisoViewModel.hashCode.
     */
    public int hashCode() {
        Long codiceRapporto = this.codiceRapporto;
        int emptyHash = 0;
        int hash = (codiceRapporto != null ? codiceRapporto.hashCode() : 0) * 31;
        Integer numElementi = this.numElementi;
        int hash2 = (hash + (numElementi != null ? numElementi.hashCode() : 0)) * 31;
        Double importoCommissioni = this.importoCommissioni;
        int hash3 = (hash2 + (importoCommissioni != null ? importoCommissioni.hashCode() : 0)) * 31;
        Double importoPagamento = this.importoPagamento;
        int hash4 = (hash3 + (importoPagamento != null ? importoPagamento.hashCode() : 0)) * 31;
        Double totaleImportoPagamento = this.totaleImportoPagamento;
        int hash5 = (hash4 + (totaleImportoPagamento != null ? totaleImportoPagamento.hashCode() : 0)) * 31;
        List<AvvisoViewModel> avvisiList = this.avvisiList;
        int hash6 = (hash5 + (avvisiList != null ? avvisiList.hashCode() : 0)) * 31;
        List<Sharing> condivisione = this.listaCodiciRapportoCondivisi;
        return hash6 + (condivisione != null ? condivisione.hashCode() : emptyHash);
    }

    /**
     * Prints every field in constructor order; the notice list prints each AvvisoViewModel through
     * its own toString.
     */
    public String toString() {
        StringBuilder sb = TextHelper.startBuilder("CDRibaViewModel(codiceRapporto=");
        sb.append(this.codiceRapporto);
        sb.append(", numElementi=");
        sb.append(this.numElementi);
        sb.append(", importoCommissioni=");
        sb.append(this.importoCommissioni);
        sb.append(", importoPagamento=");
        sb.append(this.importoPagamento);
        sb.append(", totaleImportoPagamento=");
        sb.append(this.totaleImportoPagamento);
        sb.append(", avvisiList=");
        sb.append(this.avvisiList);
        // As in ControlloRequest2, the shared-list field is labelled "condivisione" in the output.
        sb.append(", condivisione=");
        return TextHelper.finishWithList(sb, this.listaCodiciRapportoCondivisi, ")");
    }
}
