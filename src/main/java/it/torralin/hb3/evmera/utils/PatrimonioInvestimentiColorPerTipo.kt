/*
 * Maps an investment type code from 1 to 12 to a color resource from its own investment_by_type
 * palette, which is separate from the palette in PatrimonioInvestimentiColor, so the same code can
 * give a different color in each enum. The companion lookup falls back to the code 1 color for any
 * other input.
 */
package it.torralin.hb3.evmera.utils

import androidx.annotation.ColorRes
import it.torralin.evmera.desio.brianza.R

/**
 * code equals the constant's suffix. resource is a color resource id that can be read only through
 * getResourceByCode.
 */
enum class PatrimonioInvestimentiColorPerTipo(val code: Int, @ColorRes private val resource: Int) {
    INVESTMENT_TYPE_1(1, R.color.investment_by_type_1),
    INVESTMENT_TYPE_2(2, R.color.investment_by_type_2),
    INVESTMENT_TYPE_3(3, R.color.investment_by_type_3),
    INVESTMENT_TYPE_4(4, R.color.investment_by_type_4),
    INVESTMENT_TYPE_5(5, R.color.investment_by_type_5),
    INVESTMENT_TYPE_6(6, R.color.investment_by_type_6),
    INVESTMENT_TYPE_7(7, R.color.investment_by_type_7),
    INVESTMENT_TYPE_8(8, R.color.investment_by_type_8),
    INVESTMENT_TYPE_9(9, R.color.investment_by_type_9),
    INVESTMENT_TYPE_10(10, R.color.investment_by_type_10),
    INVESTMENT_TYPE_11(11, R.color.investment_by_type_11),
    INVESTMENT_TYPE_12(12, R.color.investment_by_type_12);

    companion object {
        @ColorRes
        fun getResourceByCode(code: Int): Int = when(code){
            INVESTMENT_TYPE_1.code -> INVESTMENT_TYPE_1.resource
            INVESTMENT_TYPE_2.code -> INVESTMENT_TYPE_2.resource
            INVESTMENT_TYPE_3.code -> INVESTMENT_TYPE_3.resource
            INVESTMENT_TYPE_4.code -> INVESTMENT_TYPE_4.resource
            INVESTMENT_TYPE_5.code -> INVESTMENT_TYPE_5.resource
            INVESTMENT_TYPE_6.code -> INVESTMENT_TYPE_6.resource
            INVESTMENT_TYPE_7.code -> INVESTMENT_TYPE_7.resource
            INVESTMENT_TYPE_8.code -> INVESTMENT_TYPE_8.resource
            INVESTMENT_TYPE_9.code -> INVESTMENT_TYPE_9.resource
            INVESTMENT_TYPE_10.code -> INVESTMENT_TYPE_10.resource
            INVESTMENT_TYPE_11.code -> INVESTMENT_TYPE_11.resource
            // There is no code 0 here, so getResourceByCode(0) and getResourceByCode(13) both fall
            // to the else branch and return R.color.investment_by_type_1.
            INVESTMENT_TYPE_12.code -> INVESTMENT_TYPE_12.resource
            else -> INVESTMENT_TYPE_1.resource
        }
    }
}
