package app.domain.resources

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Gives the view models the app's resources without holding a screen: strings (the labels'
 * dictionary keys, under the names the view models use), colours, drawables and ids by name.
 */
class ResourceProvider(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getString(@StringRes id: Int, vararg args: Any): String = context.getString(id, *args)

    fun getStringValue(@StringRes id: Int): String = getString(id)

    fun stringResourceOf(@StringRes id: Int): String = getString(id)

    fun resolveString(@StringRes id: Int): String = getString(id)

    fun getLocalizedString(@StringRes id: Int): String = getString(id)

    fun getStringResource(@StringRes id: Int): String = getString(id)

    fun translationKey(@StringRes id: Int): String = getString(id)

    fun resourceString(@StringRes id: Int): String = getString(id)

    fun string(@StringRes id: Int): String = getString(id)

    fun getStringRes(@StringRes id: Int): String = getString(id)

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

    /** The id of the resource [name] of [type] (e.g. "drawable"), 0 when there is none. */
    @SuppressLint("DiscouragedApi")
    fun getResourceId(name: String, type: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)

    /** The same, [fallback] when there is none. */
    fun getIdentifier(name: String, type: String, fallback: Int): Int = getResourceId(name, type).takeIf { it != 0 } ?: fallback
}
