package app.ui.feature.help

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.help.UiFaqWcm

/** Safe Args of the help graph's screen: the FAQ (its title names the function whose help is shown). */
data class HelpPaginaDetailArgs(val faq: UiFaqWcm) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("faq", faq as Parcelable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HelpPaginaDetailArgs {
            bundle.classLoader = HelpPaginaDetailArgs::class.java.classLoader
            require(bundle.containsKey("faq")) { "Required argument \"faq\" is missing and does not have an android:defaultValue" }
            val faq = bundle.getParcelable<UiFaqWcm>("faq") ?: throw IllegalArgumentException("Argument \"faq\" is marked as non-null but was passed a null value.")
            return HelpPaginaDetailArgs(faq)
        }
    }
}
