package valrenex.sdd.fragments

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.CDContextActionType
import it.torralin.hb3.evmera.ui.sdd.ValrenexSSDNavType
import it.torralin.hb3.evmera.views.bottomsheet.CDSBottomSheet
import shared.events.util.Event

/* What the SDD list screen (ValrenexSddFragment) and its view model use to talk: events, dialogs, navigation. */

/** Runs [onEvent] once for each event not handled yet. */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        value.consume()?.let(onEvent)
    }
}

enum class DialogType { INFO, ERROR }

/** A message the screen shows in a dialog. */
data class UiDialogMessage(val title: CharSequence, val message: CharSequence, val type: DialogType = DialogType.INFO) {
    fun systemLog() = android.util.Log.w("SDD", "$title: $message")
}

/** How the dialog looks: cancelable or not. */
class DialogAttribute(val cancelable: Boolean = true)

sealed class DialogActionButton(val label: Int) {
    /** An "OK" that closes the dialog. */
    class Ok(val activity: Activity) : DialogActionButton(android.R.string.ok)
}

object DialogHelper {
    fun showDialog(context: Context, message: UiDialogMessage, button: DialogActionButton, attribute: DialogAttribute) {
        AlertDialog.Builder(context).setTitle(message.title).setMessage(message.message)
            .setCancelable(attribute.cancelable).setPositiveButton(button.label, null).show()
    }
}

/** A navigation the view model asks of the screen. */
sealed class NavAction

/** Open [navActionId] with the action [type]; [clearStack] removes this screen first. */
class PassActionToMain(val navActionId: Int, val type: CDContextActionType, val clearStack: Boolean = false, val navOptions: NavOptions? = null) : NavAction()

/** Back to the previous screen. */
object Back : NavAction()

/** A host that shows a form's submit state. */
interface ISubmitHandler {
    fun setState(enabled: Boolean)
}

/** A host that shows a progress indicator. */
interface IProgressHandler {
    fun setVisibility(visible: Boolean)
}

/** The nearest parent fragment (or the activity) that is a [T]. */
inline fun <reified T> Fragment.findParentOrNull(): T? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is T) return parent
        parent = parent.parentFragment
    }
    return activity as? T
}

fun Fragment.showAppToast(message: String, duration: Int) = Toast.makeText(requireContext(), message, duration).show()

val defaultNavOptions: NavOptions.Builder get() = NavOptions.Builder()

fun View.show() {
    visibility = View.VISIBLE
}

val CDSBottomSheet.sheetBehavior: BottomSheetBehavior<View> get() = behavior

/** The sheet brought forward. */
fun CDSBottomSheet.showSmall() = next()

/** The arguments of the list screen: [directToForm] opens the new mandate's form at once. */
data class ValrenexSddFragmentArgs(val directToForm: Boolean = false) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: android.os.Bundle): ValrenexSddFragmentArgs {
            bundle.classLoader = ValrenexSddFragmentArgs::class.java.classLoader
            return ValrenexSddFragmentArgs(bundle.getBoolean("directToForm", false))
        }
    }
}

/** To the mandate's detail screen, shown for [navType]. */
data class ValrenexSsdNavAction(val navType: ValrenexSSDNavType) : NavDirections {
    override val actionId: Int get() = R.id.action_valrenexSDDFragment_to_valrenexSSDDetailFragment
    override val arguments: android.os.Bundle get() = android.os.Bundle().apply { putSerializable("navType", navType) }
}
