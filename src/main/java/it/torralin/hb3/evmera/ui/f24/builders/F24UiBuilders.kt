/*
 * Each builder takes named arguments and passes them on by position to the model's constructor, in
 * the order written here.
 */
package it.torralin.hb3.evmera.ui.f24.builders

import it.torralin.hb3.evmera.ui.f24.UIContribuente
import it.torralin.hb3.evmera.ui.f24.UIMotivoPagamento
import java.util.Date

/* The F24 UI models' builders with the named arguments F24ViewModel calls them by (star-imported there). */

fun UIContribuente(
    fiscalCode: String, taxYear: Boolean?, surname: String, firstName: String, birthDate: Date?, gender: String,
    municipality: String, province: String, minorTaxpayerFiscalCode: String?, minorTaxpayerCode: String?,
) = UIContribuente(fiscalCode, taxYear, surname, firstName, birthDate, gender, municipality, province, minorTaxpayerFiscalCode, minorTaxpayerCode)

/**
 * Since the arguments go by position, this order decides which field each value lands in. Two
 * Boolean flags or two Double amounts could be swapped and the code would still compile.
 */
fun UIMotivoPagamento(
    section: String, tributeCode: String, agencyCode: String?, repentanceFlag: Boolean, reportFlag: Boolean, depositFlag: Boolean,
    balanceFinalFlag: Boolean, realEstateProperty: Int?, rateOrYear: String?, referenceYear: Int, tax: Double?, debitAmount: Double?,
    creditAmount: Double?,
) = UIMotivoPagamento(section, tributeCode, agencyCode, repentanceFlag, reportFlag, depositFlag, balanceFinalFlag, realEstateProperty,
    rateOrYear, referenceYear, tax, debitAmount, creditAmount)
