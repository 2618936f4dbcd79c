/*
 * Immutable bundle of a string-keyed parameter map, two lists of PaymentType, a list of
 * PaymentState and a list of AccountStatement. A bit-mask constructor lets callers leave any of
 * the five values null, and equality, hash and text treat the map and lists by content.
 */
package payments.models;

import common.util.text.helper.TextHelper;
import it.torralin.hb3.domain.models.payments.request.PaymentState;
import it.torralin.hb3.domain.models.payments.request.PaymentType;

import java.util.List;
import java.util.Map;

import app.correspondence.dto.AccountStatement;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentsParameters {
    public final List<AccountStatement> reports;
    public final List<PaymentType> extinctReportsTypes;
    /**
     * Map equality ignores entry order, while the lists compare element by element in order, so
     * the same types given in another order make instances unequal.
     */
    public final Map<String, Object> parameters;
    public final List<PaymentState> states;
    public final List<PaymentType> types;

    public PaymentsParameters() {
        // This yields an all-null instance, because the mask marks every value as left to its
        // default.
        this(null, null, null, null, null, 31);
    }

    /**
     * The wildcard types are cast to their concrete forms without a copy, so the map and lists are
     * shared with the caller, and later changes to them show up in equals, hashCode and toString.
     */
    public PaymentsParameters(Map<String, ? extends Object> parameters, List<? extends PaymentType> types, List<? extends PaymentType> extinctReportsTypes, List<? extends PaymentState> states, List<AccountStatement> reports) {
        this.parameters = (Map<String, Object>) parameters;
        this.types = (List<PaymentType>) types;
        this.extinctReportsTypes = (List<PaymentType>) extinctReportsTypes;
        this.states = (List<PaymentState>) states;
        this.reports = reports;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentsParameters) {
                PaymentsParameters other = (PaymentsParameters) obj;
                if (Intrinsics.areEqual(this.parameters, other.parameters) && Intrinsics.areEqual(this.types, other.types) && Intrinsics.areEqual(this.extinctReportsTypes, other.extinctReportsTypes) && Intrinsics.areEqual(this.states, other.states) && Intrinsics.areEqual(this.reports, other.reports)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, Object> parameters = this.parameters;
        int i = 0;
        // A null map or list contributes 0; an empty list hashes to 1 under List.hashCode and an
        // empty map to 0, so an empty types list and a null one give different hashes and are
        // unequal.
        int result = (parameters != null ? parameters.hashCode() : 0) * 31;
        List<PaymentType> types = this.types;
        int result2 = (result + (types != null ? types.hashCode() : 0)) * 31;
        List<PaymentType> extinctReportsTypes = this.extinctReportsTypes;
        int result3 = (result2 + (extinctReportsTypes != null ? extinctReportsTypes.hashCode() : 0)) * 31;
        List<PaymentState> states = this.states;
        int result4 = (result3 + (states != null ? states.hashCode() : 0)) * 31;
        List<AccountStatement> reports = this.reports;
        if (reports != null) {
            i = reports.hashCode();
        }
        return result4 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("PaymentsParameters(parameters=");
        builder.append(this.parameters);
        builder.append(", types=");
        builder.append(this.types);
        builder.append(", extinctReportsTypes=");
        builder.append(this.extinctReportsTypes);
        builder.append(", states=");
        builder.append(this.states);
        builder.append(", reports=");
        return TextHelper.finish(builder, this.reports, ")");
    }

    // Each set bit of the mask leaves the matching field null; otherwise the argument is kept.
    public PaymentsParameters(Map parameters, List types, List extinctReportsTypes, List states, List reports, int mask) {
        // For example mask 6 sets bits 2 and 4, so types and extinctReportsTypes become null while
        // the map, states and reports are kept; mask 0 keeps all five arguments.
        this((mask & 1) != 0 ? null : parameters, (mask & 2) != 0 ? null : types, (mask & 4) != 0 ? null : extinctReportsTypes, (mask & 8) != 0 ? null : states, (mask & 16) != 0 ? null : reports);
    }
}
