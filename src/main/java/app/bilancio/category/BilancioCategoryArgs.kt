/*
 * Moves the category movements screen's single argument, the parcelable categoryData, into and out
 * of a Bundle under that key.
 */
package app.bilancio.category

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryParam

/** Safe Args of a category's movements: the category's figures and the budget's filter. */
data class BilancioCategoryArgs(val categoryData: BilancioCategoryParam) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("categoryData", categoryData) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BilancioCategoryArgs {
            // The class loader is set so the parcelable can be rebuilt as its own class.
            bundle.classLoader = BilancioCategoryArgs::class.java.classLoader
            // A missing key and a stored null both throw IllegalArgumentException, each with its
            // own message.
            require(bundle.containsKey("categoryData")) { "Required argument \"categoryData\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val categoryData = bundle.getParcelable<BilancioCategoryParam>("categoryData")
                ?: throw IllegalArgumentException("Argument \"categoryData\" is marked as non-null but was passed a null value.")
            return BilancioCategoryArgs(categoryData)
        }
    }
}
