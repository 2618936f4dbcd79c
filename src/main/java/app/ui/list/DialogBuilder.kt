package app.ui.list

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's message dialog: title, description (aligned by [setGravity]), icon and two buttons; the
 * left one calls the [listener]'s onNegative/onCancel, the right one its onPositive/onConfirm.
 */
class DialogBuilder(private val activity: Activity) {

    var listener: DialogActionListener? = null

    private var title: CharSequence? = null
    private var description: CharSequence? = null
    private var icon: Drawable? = null
    private var leftButton: CharSequence? = null
    private var rightButton: CharSequence? = null
    private var gravity: Int = Gravity.START

    fun setTitle(title: CharSequence) { this.title = title }

    fun setDescription(description: CharSequence) { this.description = description }

    fun setIcon(icon: Drawable?) { this.icon = icon }

    fun setLeftButton(label: CharSequence) { leftButton = label }

    fun setRightButton(label: CharSequence) { rightButton = label }

    fun setGravity(gravity: Int) { this.gravity = gravity }

    /** The dialog's builder with what was set; its message is laid out with the gravity given. */
    fun createBuilder(): AlertDialog.Builder = MaterialAlertDialogBuilder(activity).apply {
        setTitle(title)
        setIcon(icon)
        description?.let { text ->
            setView(android.widget.TextView(activity).apply {
                this.text = text
                this.gravity = this@DialogBuilder.gravity
                val padding = (24 * activity.resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, 0)
            })
        }
        leftButton?.let { setNegativeButton(it) { _, _ -> listener?.onNegative(); listener?.onCancel() } }
        rightButton?.let { setPositiveButton(it) { _, _ -> listener?.onPositive(); listener?.onConfirm() } }
    }
}
