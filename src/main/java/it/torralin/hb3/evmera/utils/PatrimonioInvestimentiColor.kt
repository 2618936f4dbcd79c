/*
 * Maps a numeric investment type code to an Android color resource id, with one enum constant per
 * known code. Each constant holds its code and a private resource id, so code outside the enum can
 * reach the color only through getResourceByCode in the companion object. That method compares the
 * code against every constant in turn and falls back to the color of code 0 when nothing matches.
 * Constants and lookup branches must be kept in step by hand.
 */
package it.torralin.hb3.evmera.utils

import androidx.annotation.ColorRes
import it.torralin.evmera.desio.brianza.R

/**
 * code is the number getResourceByCode matches against, and it always equals the suffix of the
 * constant name. resource is a color resource id, not an ARGB value, so a caller must resolve it
 * through Android Resources before drawing with it. Codes must stay distinct, because the lookup
 * returns the first branch whose code matches.
 */
enum class PatrimonioInvestimentiColor(val code: Int, @ColorRes private val resource: Int) {
    INVESTMENT_TYPE_0(0, R.color.investment_type_0),
    INVESTMENT_TYPE_1(1, R.color.investment_type_1),
    INVESTMENT_TYPE_2(2, R.color.investment_type_2),
    INVESTMENT_TYPE_3(3, R.color.investment_type_3),
    INVESTMENT_TYPE_4(4, R.color.investment_type_4),
    INVESTMENT_TYPE_5(5, R.color.investment_type_5),
    INVESTMENT_TYPE_6(6, R.color.investment_type_6),
    INVESTMENT_TYPE_7(7, R.color.investment_type_7),
    INVESTMENT_TYPE_8(8, R.color.investment_type_8),
    INVESTMENT_TYPE_9(9, R.color.investment_type_9),
    INVESTMENT_TYPE_10(10, R.color.investment_type_10),
    INVESTMENT_TYPE_11(11, R.color.investment_type_11),
    INVESTMENT_TYPE_12(12, R.color.investment_type_12),
    INVESTMENT_TYPE_13(13, R.color.investment_type_13),
    INVESTMENT_TYPE_14(14, R.color.investment_type_14),
    INVESTMENT_TYPE_15(15, R.color.investment_type_15),
    INVESTMENT_TYPE_16(16, R.color.investment_type_16),
    /**
     * Code 17 has no constant, so getResourceByCode(17) falls to the else branch and returns
     * R.color.investment_type_0.
     */
    INVESTMENT_TYPE_18(18, R.color.investment_type_18),
    INVESTMENT_TYPE_19(19, R.color.investment_type_19),
    INVESTMENT_TYPE_20(20, R.color.investment_type_20),
    INVESTMENT_TYPE_21(21, R.color.investment_type_21),
    /**
     * The sequence skips 22 to 24 and, further on, 32 to 37, and all of those codes get the code 0
     * color.
     */
    INVESTMENT_TYPE_25(25, R.color.investment_type_25),
    INVESTMENT_TYPE_26(26, R.color.investment_type_26),
    INVESTMENT_TYPE_27(27, R.color.investment_type_27),
    INVESTMENT_TYPE_28(28, R.color.investment_type_28),
    INVESTMENT_TYPE_29(29, R.color.investment_type_29),
    INVESTMENT_TYPE_30(30, R.color.investment_type_30),
    INVESTMENT_TYPE_31(31, R.color.investment_type_31),
    /**
     * From here to 98 the codes are sparse: for example, 39 to 46 and 82 to 87 are absent and also
     * resolve to the code 0 color.
     */
    INVESTMENT_TYPE_38(38, R.color.investment_type_38),
    INVESTMENT_TYPE_47(47, R.color.investment_type_47),
    INVESTMENT_TYPE_48(48, R.color.investment_type_48),
    INVESTMENT_TYPE_50(50, R.color.investment_type_50),
    INVESTMENT_TYPE_52(52, R.color.investment_type_52),
    INVESTMENT_TYPE_53(53, R.color.investment_type_53),
    INVESTMENT_TYPE_54(54, R.color.investment_type_54),
    INVESTMENT_TYPE_55(55, R.color.investment_type_55),
    INVESTMENT_TYPE_56(56, R.color.investment_type_56),
    INVESTMENT_TYPE_58(58, R.color.investment_type_58),
    INVESTMENT_TYPE_59(59, R.color.investment_type_59),
    INVESTMENT_TYPE_61(61, R.color.investment_type_61),
    INVESTMENT_TYPE_62(62, R.color.investment_type_62),
    INVESTMENT_TYPE_63(63, R.color.investment_type_63),
    INVESTMENT_TYPE_64(64, R.color.investment_type_64),
    INVESTMENT_TYPE_66(66, R.color.investment_type_66),
    INVESTMENT_TYPE_68(68, R.color.investment_type_68),
    INVESTMENT_TYPE_69(69, R.color.investment_type_69),
    INVESTMENT_TYPE_70(70, R.color.investment_type_70),
    INVESTMENT_TYPE_71(71, R.color.investment_type_71),
    INVESTMENT_TYPE_75(75, R.color.investment_type_75),
    INVESTMENT_TYPE_76(76, R.color.investment_type_76),
    INVESTMENT_TYPE_77(77, R.color.investment_type_77),
    INVESTMENT_TYPE_78(78, R.color.investment_type_78),
    INVESTMENT_TYPE_79(79, R.color.investment_type_79),
    INVESTMENT_TYPE_80(80, R.color.investment_type_80),
    INVESTMENT_TYPE_81(81, R.color.investment_type_81),
    INVESTMENT_TYPE_88(88, R.color.investment_type_88),
    INVESTMENT_TYPE_97(97, R.color.investment_type_97),
    /**
     * Adding a constant here is not enough, because without a matching branch in getResourceByCode
     * the new code still resolves to the code 0 color.
     */
    INVESTMENT_TYPE_98(98, R.color.investment_type_98)

    /**
     * The semicolon ends the entry list, and Kotlin requires it before any member declared after
     * the constants, such as the companion object.
     */
    ;

    /**
     * Holds the lookup so that it is called on the enum type, for example
     * PatrimonioInvestimentiColor.getResourceByCode(5), without needing an instance.
     */
    companion object {
        /**
         * The annotation lets Android lint check that the returned value is used where a color
         * resource id is expected.
         */
        @ColorRes
        fun getResourceByCode(code: Int): Int = when(code){
            // The branch values are properties, not compile-time constants, so the when tests them
            // one by one in source order. Input 38 matches at INVESTMENT_TYPE_38 and returns
            // R.color.investment_type_38.
            INVESTMENT_TYPE_0.code -> INVESTMENT_TYPE_0.resource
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
            INVESTMENT_TYPE_12.code -> INVESTMENT_TYPE_12.resource
            INVESTMENT_TYPE_13.code -> INVESTMENT_TYPE_13.resource
            INVESTMENT_TYPE_14.code -> INVESTMENT_TYPE_14.resource
            INVESTMENT_TYPE_15.code -> INVESTMENT_TYPE_15.resource
            INVESTMENT_TYPE_16.code -> INVESTMENT_TYPE_16.resource
            INVESTMENT_TYPE_18.code -> INVESTMENT_TYPE_18.resource
            INVESTMENT_TYPE_19.code -> INVESTMENT_TYPE_19.resource
            INVESTMENT_TYPE_20.code -> INVESTMENT_TYPE_20.resource
            INVESTMENT_TYPE_21.code -> INVESTMENT_TYPE_21.resource
            INVESTMENT_TYPE_25.code -> INVESTMENT_TYPE_25.resource
            INVESTMENT_TYPE_26.code -> INVESTMENT_TYPE_26.resource
            INVESTMENT_TYPE_27.code -> INVESTMENT_TYPE_27.resource
            INVESTMENT_TYPE_28.code -> INVESTMENT_TYPE_28.resource
            INVESTMENT_TYPE_29.code -> INVESTMENT_TYPE_29.resource
            INVESTMENT_TYPE_30.code -> INVESTMENT_TYPE_30.resource
            INVESTMENT_TYPE_31.code -> INVESTMENT_TYPE_31.resource
            INVESTMENT_TYPE_38.code -> INVESTMENT_TYPE_38.resource
            INVESTMENT_TYPE_47.code -> INVESTMENT_TYPE_47.resource
            INVESTMENT_TYPE_48.code -> INVESTMENT_TYPE_48.resource
            INVESTMENT_TYPE_50.code -> INVESTMENT_TYPE_50.resource
            INVESTMENT_TYPE_52.code -> INVESTMENT_TYPE_52.resource
            INVESTMENT_TYPE_53.code -> INVESTMENT_TYPE_53.resource
            INVESTMENT_TYPE_54.code -> INVESTMENT_TYPE_54.resource
            INVESTMENT_TYPE_55.code -> INVESTMENT_TYPE_55.resource
            INVESTMENT_TYPE_56.code -> INVESTMENT_TYPE_56.resource
            INVESTMENT_TYPE_58.code -> INVESTMENT_TYPE_58.resource
            INVESTMENT_TYPE_59.code -> INVESTMENT_TYPE_59.resource
            INVESTMENT_TYPE_61.code -> INVESTMENT_TYPE_61.resource
            INVESTMENT_TYPE_62.code -> INVESTMENT_TYPE_62.resource
            INVESTMENT_TYPE_63.code -> INVESTMENT_TYPE_63.resource
            INVESTMENT_TYPE_64.code -> INVESTMENT_TYPE_64.resource
            INVESTMENT_TYPE_66.code -> INVESTMENT_TYPE_66.resource
            INVESTMENT_TYPE_68.code -> INVESTMENT_TYPE_68.resource
            INVESTMENT_TYPE_69.code -> INVESTMENT_TYPE_69.resource
            INVESTMENT_TYPE_70.code -> INVESTMENT_TYPE_70.resource
            INVESTMENT_TYPE_71.code -> INVESTMENT_TYPE_71.resource
            INVESTMENT_TYPE_75.code -> INVESTMENT_TYPE_75.resource
            INVESTMENT_TYPE_76.code -> INVESTMENT_TYPE_76.resource
            INVESTMENT_TYPE_77.code -> INVESTMENT_TYPE_77.resource
            INVESTMENT_TYPE_78.code -> INVESTMENT_TYPE_78.resource
            INVESTMENT_TYPE_79.code -> INVESTMENT_TYPE_79.resource
            INVESTMENT_TYPE_80.code -> INVESTMENT_TYPE_80.resource
            INVESTMENT_TYPE_81.code -> INVESTMENT_TYPE_81.resource
            INVESTMENT_TYPE_88.code -> INVESTMENT_TYPE_88.resource
            INVESTMENT_TYPE_97.code -> INVESTMENT_TYPE_97.resource
            // Any code outside the listed set, including negative numbers and gaps such as 17 or
            // 99, reaches the else branch and gets INVESTMENT_TYPE_0's color, so an unknown type
            // never causes an error.
            INVESTMENT_TYPE_98.code -> INVESTMENT_TYPE_98.resource
            else -> INVESTMENT_TYPE_0.resource
        }

    }

}
