package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class UserCategorizationRuleJsonAdapter(moshi: c0) :
    r<UserCategorizationRule>() {
    /**
     * Position in this list is the branch index in the read loop and the mask bit that branch
     * clears; keep all three aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "category", "transactionType", "keyword", "product", "outflow")

    private val integerAdapter: r<Int?> =
        moshi.d(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: r<String?> =
        moshi.d(String::class.java, emptySet(), "transactionType")

    private val booleanAdapter: r<Boolean?> =
        moshi.d(Boolean::class.javaObjectType, emptySet(), "outflow")
    @Volatile
    private var constructorRef: Constructor<UserCategorizationRule>? = null

    override fun a(reader: JsonReader): UserCategorizationRule {
        var id: Int? = null
        var category: Int? = null
        var transactionType: String? = null
        var keyword: String? = null
        var product: Int? = null
        var outflow: Boolean? = null

        reader.c()
        // All bits start set, so every unread property takes its default. Reading only outflow
        // clears bit 5: -1 and 0xFFFFFFDF gives 0xFFFFFFDF.
        var mask = -1
        while (reader.g()) {
            // Unknown names give -1 and touch nothing; a repeated key keeps its last value.
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.z()
                }
                0 -> {
                    id = integerAdapter.a(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    category = integerAdapter.a(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    transactionType = stringAdapter.a(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    keyword = stringAdapter.a(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    product = integerAdapter.a(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    outflow = booleanAdapter.a(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.e()
        // Six property types in declaration order, then the Int mask and marker type Kotlin adds
        // for default arguments. The result is cached in constructorRef.
        val constructor =
            constructorRef ?: UserCategorizationRule::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                b.c
            )
                .also { constructorRef = it }
        // Argument order must match the types above, ending with the mask and a null marker.
        return constructor.newInstance(
            id,
            category,
            transactionType,
            keyword,
            product,
            outflow,
            mask,
            null
        )
    }

    override fun f(
        writer: z,
        value: UserCategorizationRule?
    ) {
        // The six keys are always written, in this order, even when values are null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.c()
        writer.h("id")
        integerAdapter.f(writer, value.id)
        writer.h("category")
        integerAdapter.f(writer, value.category)
        writer.h("transactionType")
        stringAdapter.f(writer, value.transactionType)
        writer.h("keyword")
        stringAdapter.f(writer, value.keyword)
        writer.h("product")
        integerAdapter.f(writer, value.product)
        writer.h("outflow")
        booleanAdapter.f(writer, value.outflow)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UserCategorizationRule"})"
    }
}
