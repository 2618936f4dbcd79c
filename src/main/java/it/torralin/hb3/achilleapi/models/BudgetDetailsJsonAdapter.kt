/*
 * Converts BudgetDetails to and from JSON, delegating categoryRule, the accounts list of strings
 * and the nested Budget to adapters obtained from the Moshi instance. fromJson collects each known
 * key into a local variable and clears that key's bit in a mask. The values and the mask then go
 * to the synthetic defaults constructor, which is looked up once by reflection and cached. Every
 * property is optional, so an empty JSON object yields a BudgetDetails with all defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BudgetDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<BudgetDetails>() {
    private val options: JsonReader.Options = JsonReader.Options.of("categoryRule", "accounts",
            "budget")

    private val categoryRuleAdapter: JsonAdapter<BudgetNotificationRules?> =
        moshi.adapter(BudgetNotificationRules::class.java, emptySet(), "categoryRule")

    /**
     * List<String> needs a parameterized Type, because a plain class token would lose the element
     * type.
     */
    private val accountsAdapter: JsonAdapter<List<String?>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "accounts")

    private val budgetAdapter: JsonAdapter<Budget?> =
        moshi.adapter(Budget::class.java, emptySet(), "budget")

    @Volatile
    private var constructorCache: Constructor<BudgetDetails>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("BudgetDetails").append(')')
    }

    override fun fromJson(reader: JsonReader): BudgetDetails? {
        reader.beginObject()
        var categoryRule: BudgetNotificationRules? = null
        var accounts: List<String?>? = null
        var budget: Budget? = null
        // Bits 0 to 2 follow the option order. A present key clears its bit even when its value is
        // null, so the constructor takes that value instead of the default. JSON with only
        // accounts gives a mask of 0xFFFFFFFD.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    categoryRule = categoryRuleAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFEL.toInt()
                }
                1 -> {
                    accounts = accountsAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFDL.toInt()
                }
                2 -> {
                    budget = budgetAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFBL.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor: Constructor<BudgetDetails>? = constructorCache

        if (localConstructor == null) {
            localConstructor = BudgetDetails::class.java.getDeclaredConstructor(BudgetNotificationRules::class.java,
                    List::class.java, Budget::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorCache = localConstructor
        }
        // The trailing null fills the DefaultConstructorMarker parameter of the synthetic
        // constructor.
        return localConstructor.newInstance(categoryRule, accounts, budget, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: BudgetDetails?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written even when their values are null; whether nulls reach the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("categoryRule")
        categoryRuleAdapter.toJson(writer, value.categoryRule)
        writer.name("accounts")
        accountsAdapter.toJson(writer, value.accounts)
        writer.name("budget")
        budgetAdapter.toJson(writer, value.budget)
        writer.endObject()
    }
}
