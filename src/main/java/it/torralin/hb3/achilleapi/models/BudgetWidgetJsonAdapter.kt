/*
 * Converts BudgetWidget to and from a JSON object with eleven keys. It uses three shared Moshi
 * adapters, one each for nullable String, Double and Int values. fromJson reads the keys in any
 * order, keeps the last value for a repeated key, and records in an Int mask which keys appeared.
 * The mask goes to the data class's default-argument constructor, which is looked up by reflection
 * on first use and cached in a volatile field, so absent keys get the class defaults. toJson
 * writes all eleven keys in declaration order, whatever values they hold.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class BudgetWidgetJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BudgetWidget>() {
    /**
     * Position in this list is the index selectName returns. The when branches clear bit n for
     * index n, so this order, the branch numbers and the constructor's parameter order must all
     * stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "spent",
            "available",
            "budgeted",
            "overspent",
            "budgetAchivement",
            "spentValue",
            "availableValue",
            "budgetedValue",
            "percentageValue",
            "overspentValue",
            "budgetAchivementValue",
        )

    /**
     * One adapter serves all five text fields. The "spent" argument only names the first user, and
     * it appears only in Moshi's messages when a lookup fails.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "spent",
        )

    /**
     * Shared by the five Double fields. percentageValue alone is an Int and uses the next adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "spentValue",
        )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "percentageValue",
        )

    /**
     * Null until the first fromJson call stores the reflected constructor. Volatile lets other
     * threads reuse the stored value without repeating the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<BudgetWidget>? = null

    @OptIn(ExperimentalStdlibApi::class)
    override fun fromJson(reader: JsonReader): BudgetWidget {
        // Each bit stands for one constructor parameter, and a set bit means "use the default".
        // With eleven fields, bits 0 to 10 are used and one Int is enough. For
        // {"spent":"10","percentageValue":50} the mask becomes 0xfffffefe. Bits 0 and 8 are
        // cleared, so the other nine fields get their null defaults.
        var mask0: Int = -1
        var spent: String? = null
        var available: String? = null
        var budgeted: String? = null
        var overspent: String? = null
        var budgetAchivement: String? = null
        var spentValue: Double? = null
        var availableValue: Double? = null
        var budgetedValue: Double? = null
        var percentageValue: Int? = null
        var overspentValue: Double? = null
        var budgetAchivementValue: Double? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised name and its value are discarded whole, so extra keys in the
                    // input do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    spent = this.nullableStringAdapter.fromJson(reader)
                    // Each branch masks with the complement of 1 shl n. Here 0xfffffffe clears bit
                    // 0. Through index 10, 0xfffffbff clears bit 10, and a key given with JSON
                    // null still clears its bit.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    available = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    budgeted = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    overspent = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    budgetAchivement = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    spentValue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    availableValue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    budgetedValue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    percentageValue = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    overspentValue = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 ->
                    {
                        budgetAchivementValue = this.nullableDoubleAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
            }
        }
        reader.endObject()
        val localConstructor = this.constructorRef
        @Suppress("INAPPLICABLE_JVM_NAME")
        val localConstructorReal =
            localConstructor ?: BudgetWidget::class.java.getDeclaredConstructor(
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.String::class.java,
                kotlin.Double::class.javaObjectType,
                kotlin.Double::class.javaObjectType,
                kotlin.Double::class.javaObjectType,
                kotlin.Int::class.javaObjectType,
                kotlin.Double::class.javaObjectType,
                kotlin.Double::class.javaObjectType,
                kotlin.Int::class.javaPrimitiveType,
                kotlin.jvm.internal.DefaultConstructorMarker::class.java,
            ).also { this.constructorRef = it }
        // The trailing null fills the DefaultConstructorMarker parameter
        return localConstructorReal.newInstance(
            spent,
            available,
            budgeted,
            overspent,
            budgetAchivement,
            spentValue,
            availableValue,
            budgetedValue,
            percentageValue,
            overspentValue,
            budgetAchivementValue,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: BudgetWidget?,
    ) {
        // A null argument is rejected before any output, so the writer never receives a
        // half-written object.
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each key is written unconditionally, and a null property is handed to its nullable
        // adapter. Whether JSON null then appears depends on the writer's settings.
        writer.beginObject()
        writer.name("spent")
        this.nullableStringAdapter.toJson(
            writer,
            value_.spent,
        )

        writer.name("available")
        this.nullableStringAdapter.toJson(
            writer,
            value_.available,
        )

        writer.name("budgeted")
        this.nullableStringAdapter.toJson(
            writer,
            value_.budgeted,
        )

        writer.name("overspent")
        this.nullableStringAdapter.toJson(
            writer,
            value_.overspent,
        )

        writer.name("budgetAchivement")
        this.nullableStringAdapter.toJson(
            writer,
            value_.budgetAchivement,
        )

        writer.name("spentValue")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.spentValue,
        )

        writer.name("availableValue")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.availableValue,
        )

        writer.name("budgetedValue")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.budgetedValue,
        )

        writer.name("percentageValue")
        this.nullableIntAdapter.toJson(
            writer,
            value_.percentageValue,
        )

        writer.name("overspentValue")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.overspentValue,
        )

        writer.name("budgetAchivementValue")
        this.nullableDoubleAdapter.toJson(
            writer,
            value_.budgetAchivementValue,
        )

        writer.endObject()
    }

    /**
     * A fixed label naming the adapter and its target class, useful when adapters are printed for
     * debugging.
     */
    override fun toString(): String = "GeneratedJsonAdapter(BudgetWidget)"
}
