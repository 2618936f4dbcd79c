/*
 * Moves the budget filter screen's arguments through a Bundle: relationships and defaultFilter are
 * required, filter is optional. equals and hashCode are overridden because a data class compares
 * arrays by reference.
 */
package app.bilancio.filter

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter
import it.torralin.hb3.evmera.ui.bilancio.filter.Relationship

/** Safe Args of the budget's filter: the accounts to choose from, the default filter and the one shown. */
data class BilancioFilterArgs(
    val relationships: Array<Relationship>,
    val defaultFilter: BilancioFilter,
    val filter: BilancioFilter? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelableArray("relationships", relationships)
        putParcelable("defaultFilter", defaultFilter)
        // A null filter is still written under its key.
        putParcelable("filter", filter)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): BilancioFilterArgs {
            bundle.classLoader = BilancioFilterArgs::class.java.classLoader
            require(bundle.containsKey("relationships")) { "Required argument \"relationships\" is missing and does not have an android:defaultValue" }
            // The array comes back as Parcelable elements, so each is cast to Relationship and the
            // array rebuilt.
            val relationships = bundle.getParcelableArray("relationships")?.map { it as Relationship }?.toTypedArray()
                ?: throw IllegalArgumentException("Argument \"relationships\" is marked as non-null but was passed a null value.")
            require(bundle.containsKey("defaultFilter")) { "Required argument \"defaultFilter\" is missing and does not have an android:defaultValue" }
            val defaultFilter = bundle.getParcelable<BilancioFilter>("defaultFilter")
                ?: throw IllegalArgumentException("Argument \"defaultFilter\" is marked as non-null but was passed a null value.")
            // filter has no containsKey check: an absent key and a stored null both give null.
            return BilancioFilterArgs(relationships, defaultFilter, bundle.getParcelable<Parcelable>("filter") as BilancioFilter?)
        }
    }

    /**
     * Arrays with equal elements compare equal even when they are different instances.
     */
    override fun equals(other: Any?): Boolean = other is BilancioFilterArgs &&
        relationships.contentEquals(other.relationships) && defaultFilter == other.defaultFilter && filter == other.filter

    /**
     * A null filter adds 0, since Kotlin's nullable hashCode returns 0 for null.
     */
    override fun hashCode(): Int = (relationships.contentHashCode() * 31 + defaultFilter.hashCode()) * 31 + filter.hashCode()
}
