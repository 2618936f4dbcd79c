package it.torralin.hb3.achilleapi.models

import ca.p.a.c0
import ca.p.a.f0.b
import ca.p.a.r
import ca.p.a.z
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class UserCategorizationRuleExtendedJsonAdapter(moshi: c0) :
    r<UserCategorizationRuleExtended>() {
    /**
     * Each name's position here is both the index the read loop switches on and the mask bit it
     * clears. Reordering names means renumbering those branches and bits too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "category",
        "transactionType", "keyword", "product", "outflow", "type", "sortOrder",
        "location", "definition"
    )

    private val integerAdapter: r<Int?> = moshi.d(Int::class.javaObjectType, emptySet(),
        "id"
    )

    private val stringAdapter: r<String?> = moshi.d(String::class.java, emptySet(),
        "transactionType"
    )

    private val booleanAdapter: r<Boolean?> = moshi.d(Boolean::class.javaObjectType,
        emptySet(), "outflow")

    private val objectAdapter: r<Any?> = moshi.d(Any::class.java, emptySet(),
        "definition"
    )

    /**
     * Filled on the first read. Two threads reading at once may each look the constructor up;
     * either stores an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<UserCategorizationRuleExtended>? = null

    override fun a(reader: JsonReader): UserCategorizationRuleExtended {
        var id: Int? = null
        var category: Int? = null
        var transactionType: String? = null
        var keyword: String? = null
        var product: Int? = null
        var outflow: Boolean? = null
        var type: String? = null
        var sortOrder: String? = null
        var location: String? = null
        var definition: Any? = null

        reader.c()
        // Bit i set tells the constructor to use parameter i's declared default. Reading only id
        // and keyword clears bits 0 and 3: -1 and 0xFFFFFFFE and 0xFFFFFFF7 gives 0xFFFFFFF6. All
        // defaults here are null, so the mask only matters once a default changes.
        var mask = -1
        while (reader.g()) {
            // A name outside options comes back as -1 and sets no field or bit. A repeated key
            // overwrites the earlier value.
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
                6 -> {
                    type = stringAdapter.a(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    sortOrder = stringAdapter.a(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    location = stringAdapter.a(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    definition = objectAdapter.a(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.e()
        // Types must list the properties in declaration order, then an Int for the mask and the
        // trailing marker type, matching Kotlin's constructor for default arguments.
        val constructor =
            constructorRef ?: UserCategorizationRuleExtended::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Any::class.java,
                Int::class.javaPrimitiveType,
                b.c
            )
                .also { constructorRef = it }
        // Arguments keep the lookup's order; the trailing null fills the marker slot.
        return constructor.newInstance(
            id,
            category,
            transactionType,
            keyword,
            product,
            outflow,
            type,
            sortOrder,
            location,
            definition,
            mask,
            null
        )
    }

    override fun f(
        writer: z,
        value: UserCategorizationRuleExtended?
    ) {
        // Keys are written in a fixed order whether or not their values are null.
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
        writer.h("type")
        stringAdapter.f(writer, value.type)
        writer.h("sortOrder")
        stringAdapter.f(writer, value.sortOrder)
        writer.h("location")
        stringAdapter.f(writer, value.location)
        writer.h("definition")
        objectAdapter.f(writer, value.definition)
        writer.f()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"UserCategorizationRuleExtended"})"
    }
}
