package app.mav.coroutines

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.mav.MavNavType

/** Safe Args of the MAV form (navigation_mav_form): the code read by the scanner, key "code". */
data class FormMavArgs(val mavCode: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("code", mavCode) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormMavArgs {
            bundle.classLoader = FormMavArgs::class.java.classLoader
            return FormMavArgs(if (bundle.containsKey("code")) bundle.getString("code") else null)
        }
    }
}

/** Safe Args of the MAV summary (navigation_mav_detail): what it is opened for, key "navType". */
data class MavFragmentArgs(val navType: MavNavType = MavNavType.NEW) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("navType", navType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MavFragmentArgs {
            bundle.classLoader = MavFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val navType = bundle.getSerializable("navType") as MavNavType?
            return if (navType != null) MavFragmentArgs(navType) else MavFragmentArgs()
        }
    }
}

/** Safe Args of the MAV result (navigation_mav_result): a revocation's result, key "isCancellation". */
data class MavResultArgs(val revoca: Boolean = false) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putBoolean("isCancellation", revoca) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MavResultArgs {
            bundle.classLoader = MavResultArgs::class.java.classLoader
            return MavResultArgs(bundle.getBoolean("isCancellation", false))
        }
    }
}
