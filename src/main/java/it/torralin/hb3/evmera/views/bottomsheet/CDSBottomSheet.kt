/*
 * Shows caller views in a bottom sheet dialog that callers can show, hide, expand and resize.
 * onCreateView builds the layout binding by hand. All content and size calls go through that
 * binding, so they need the view to be created first. A hideable sheet is driven through its
 * BottomSheetBehavior, with HiddenStateCallback attached while it is up to keep hidden in step and
 * report changes to onHiddenChanged. Otherwise show and hide just toggle the root's visibility.
 */
package it.torralin.hb3.evmera.views.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.BaseBottomSheetLayoutBinding
import app.ui.binding.EmptyFrameBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privator.android_sdk.R as PrivatorR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import it.torralin.evmera.desio.brianza.R

class CDSBottomSheet : BottomSheetDialogFragment() {

    private lateinit var baseBinding: BaseBottomSheetLayoutBinding
    /**
     * hidden is compared before it is overwritten, so onHiddenChanged fires once per change. For
     * example, starting from hidden = true, STATE_EXPANDED invokes it with false, and a later
     * STATE_SETTLING is skipped because the sheet is still not hidden.
     */
    inner class HiddenStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val newHidden = newState == BottomSheetBehavior.STATE_HIDDEN
            if (hidden != newHidden) onHiddenChanged?.invoke(newHidden)
            hidden = newState == BottomSheetBehavior.STATE_HIDDEN
            if (newHidden) behavior.removeBottomSheetCallback(this)
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}

    }

    /**
     * The callback is attached before expanding so that the change is reported. The visibility
     * branch leaves hidden and onHiddenChanged untouched.
     */
    fun show() {
        if (behavior.isHideable) {
            behavior.addBottomSheetCallback(bottomSheetCallback)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            baseBinding.root.visibility = View.VISIBLE
        }
    }

    fun hide() {
        if (behavior.isHideable) {
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            // If the behavior already reads STATE_HIDDEN after the assignment, the callback is
            // detached here. Otherwise it stays attached and detaches itself on reaching
            // STATE_HIDDEN.
            if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) behavior.removeBottomSheetCallback(bottomSheetCallback)
        } else {
            baseBinding.root.visibility = View.GONE
        }
    }

    /** Opens the sheet to its full height. */
    fun expand() {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    var hidden = true
    val bottomSheetCallback = HiddenStateCallback()

    fun setPeekHeight(value: Int) {
        // This is guarded because the lookup needs requireView. Passing false applies the height
        // without animating.
        if (view != null) BottomSheetBehavior.from(requireView())
            .setPeekHeight(
                value,
                false
            )
    }

    /**
     * The behavior is looked up again on every read from the fragment's view. requireView throws
     * when there is no view, so show, hide and expand need a live view.
     */
    val behavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(requireView())

    var onHiddenChanged: ((hidden: Boolean) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent. Each required child is found by ID, and a missing
        // one fails with the ID's resource name.
        val parent = View.inflate(context, R.layout.base_bottom_sheet_layout, null)
        val anchor = parent.findViewById<FrameLayout>(R.id.anchor)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(R.id.anchor)
            )
        val anchorLine = anchor.findViewById<View>(R.id.anchor_line)
            ?: throw NullPointerException(
                "Missing required view with ID: " + anchor.resources.getResourceName(R.id.anchor_line)
            )
        val anchorBinding = EmptyFrameBinding(
            anchor,
            anchor,
            anchorLine
        )
        val sheetContainer = parent.findViewById<FrameLayout>(PrivatorR.id.container)
            ?: throw NullPointerException(
                "Missing required view with ID: " + parent.resources.getResourceName(PrivatorR.id.container)
            )
        val root = parent as ConstraintLayout
        baseBinding = BaseBottomSheetLayoutBinding(
            root,
            anchorBinding,
            sheetContainer,
            root
        )
        // Touches that reach the root and are not taken by any child are consumed there.
        baseBinding.root.setOnTouchListener(ConsumeTouchListener)

        return parent
    }

    /** Brings the sheet forward: shown, expanded where it can be (nothing once its view is gone). */
    fun next() {
        if (view != null) show()
    }

    fun addContent(child: View) {
        baseBinding.container.addView(child)
    }

    /** Shows [child] as the sheet's only content. */
    fun setContent(child: View) {
        // Clearing first is what makes child the only content; addContent on its own stacks views.
        baseBinding.container.removeAllViews()
        addContent(child)
    }
    fun setContainerHeight(value: Int)
    {
        // The params object is changed and set back, which requests a new layout pass.
        val layoutParams = baseBinding.parentContainer.layoutParams
        layoutParams.height = value
        baseBinding.parentContainer.layoutParams = layoutParams
    }
}
