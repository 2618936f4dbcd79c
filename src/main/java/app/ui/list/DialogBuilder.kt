package app.ui.list

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.DialogBuilderBinding
import unnamed.NavigationClickListener
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's message dialog: title, description (aligned by [setGravity]), icon and two buttons; the
 * left one calls the [listener]'s onNegative/onCancel, the right one its onPositive/onConfirm. Its other
 * form ([build]) shows a message with its count, attachment, image and "learn more" button in its own
 * views ([binding]): "learn more" calls onPrimaryClick, the attachment onSecondaryClick, the close button
 * onDefaultClick.
 */
class DialogBuilder(private val activity: Activity) {

    var listener: DialogActionListener? = null
        set(value) {
            field = value
            actionListener = value
        }

    /** The [listener], for the message dialog's buttons (NavigationClickListener). */
    @JvmField
    var actionListener: DialogActionListener? = null

    /** The message dialog's views. */
    val binding: DialogBuilderBinding by lazy { DialogBuilderBinding.inflate(LayoutInflater.from(activity)) }

    private var closeButton: CharSequence? = null
    private var closeIsPrimary = false
    private var cancelable = true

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

    fun setCountText(text: CharSequence) {
        binding.countText.text = text
        binding.countText.visibility = View.VISIBLE
    }

    fun setMessage(message: CharSequence) { binding.message.text = message }

    fun setCloseButton(label: CharSequence, isPrimary: Boolean) {
        closeButton = label
        closeIsPrimary = isPrimary
    }

    fun setCancelable(cancelable: Boolean) { this.cancelable = cancelable }

    fun addAttachment(label: CharSequence, name: CharSequence) {
        binding.attachmentLabel.text = label
        binding.attachmentName.text = name
        binding.attachment.visibility = View.VISIBLE
        binding.attachment.setOnClickListener(NavigationClickListener(1, this, name, false, false, true))
    }

    fun setLearnMoreButton(label: CharSequence) {
        binding.learnMoreButton.text = label
        binding.learnMoreButton.setOnClickListener(NavigationClickListener(1, this, null, false, true, false))
    }

    fun showLearnMoreButton() { binding.learnMoreButton.visibility = View.VISIBLE }

    fun setImage(image: Drawable, tintEnabled: Boolean) {
        binding.image.setImageDrawable(image)
        if (!tintEnabled) binding.image.imageTintList = null
    }

    fun showImage() { binding.image.visibility = View.VISIBLE }

    /** The message dialog's builder: its views, and the close button as its primary or its other button. */
    fun build(): AlertDialog.Builder = MaterialAlertDialogBuilder(activity).apply {
        setView(binding.root)
        setCancelable(cancelable)
        closeButton?.let { label ->
            val close = { _: android.content.DialogInterface, _: Int -> actionListener?.onDefaultClick(); Unit }
            if (closeIsPrimary) setPositiveButton(label, close) else setNegativeButton(label, close)
        }
    }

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
