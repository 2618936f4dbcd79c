package ca.q.a

import android.content.Context
import android.content.res.Configuration

/** The app's helper as the mobile payments screen names it (its obfuscated name). */
object a {
    /** Whether the app shows the dark theme (night mode). */
    @JvmStatic
    fun i0(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
