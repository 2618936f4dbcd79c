/*
 * Shows the local user's own video in a small rounded, elevated square, or an avatar in its place.
 * The square is sized from the smallest decor view dimension. It is resized again whenever a
 * system inset or the configuration changes. Left and right insets also push the view's side
 * margins inward. The view registers for inset callbacks on the activity found from its context
 * while attached, and unregisters on detach.
 */
package com.privator.android_sdk.call.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.privator.android_common.RoundedView
import com.privator.android_sdk.R
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.core_av.view.VideoStreamView
import com.privator.sdk_design.call.imageviews.PrivatorAvatarImageView
import com.privator.sdk_design.extensions.dp2px
import com.privator.sdk_design.extensions.getMinDecorViewDimension
import com.privator.sdk_design.extensions.scanForFragmentActivity
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutObserver
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutOffsetListener
import com.privator.sdk_design.widgets.setFadingView
import kotlin.math.max

/**
 * Default View to display self video streams
 */
@SuppressLint("ViewConstructor")
internal class SmallLocalPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FadableConstraintLayout(context, attrs, defStyleAttr), RoundedView, SystemViewLayoutOffsetListener, SystemViewLayoutObserver {

    // Stream view to display live video stream
    lateinit var streamView: VideoStreamView

    /**
     * This is the base gap from the screen's side edges, and side insets are added to it.
     */
    private val edgeMargin = context.dp2px(16f)

    // Avatar image view
    lateinit var avatarView: PrivatorAvatarImageView

    /**
     * This flag tracks what showAvatar last applied, and toggleAvatar relies on it.
     */
    private var avatarVisible = true

    init {
        // Attaching to this view makes the inflated children direct children, so the id lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.privator_small_local_preview, this, true)
        val radius = context.dp2px(16f).toFloat()
        streamView = findViewById(R.id.small_local_stream)
        avatarView = findViewById(R.id.small_local_user_image)

        // Children may draw outside the padding and bounds, for example into the stroke-sized
        // padding set next.
        clipToPadding = false
        clipChildren = false
        (context.resources.getDimensionPixelSize(R.dimen.privator_thumbnails_stream_stroke_size)).apply {
            setPadding(this, this, this, this)
        }

        // Corner radius and elevation share the same 16 dp value.
        background = context.getDrawable(R.drawable.privator_shape_video_stream_rounded_background)
        elevation = radius
        setCornerRadius(radius)

        streamView.setCornerRadius(radius)
        // When called from the constructor before any parent has assigned layout params, this does
        // nothing.
        updateSizeToScreen()
    }

    fun setUserBackground(userDetails: UserDetails) {
        // does nothing
    }

    /**
     * Show avatar
     *
     * @param show
     */
    fun showAvatar(show: Boolean) {
        avatarVisible = show

        findViewById<PrivatorAvatarImageView>(R.id.small_local_user_image).visibility = if (show) View.VISIBLE else View.INVISIBLE
        // The stream is hidden through alpha rather than visibility, and the avatar turns
        // INVISIBLE, so it keeps its space.
        findViewById<VideoStreamView>(R.id.small_local_stream).alpha = if (show) 0f else 1f
    }

    /**
     * Toggle avatar visibility
     *
     */
    fun toggleAvatar() {
        showAvatar(!avatarVisible)
    }

    /**
     * Update view size based on screen size, each side is a quarter of the smallest decor view dimension
     */
    fun updateSizeToScreen() {
        // The view is resized only once layout params exist. For example, a smallest decor
        // dimension of 1080 px gives a 270 × 270 px square.
        layoutParams?.also { layoutParams ->
            val size = context.getMinDecorViewDimension() / 4
            layoutParams.height = size
            layoutParams.width = size
            requestLayout()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // If no activity is found, nothing is registered for inset callbacks.
        context.scanForFragmentActivity()?.also { SystemViewLayoutOffsetListener.Instance.addObserver(it, this) }
    }

    override fun onBottomInsetChanged(pixels: Int) {
        // The resize is posted to the UI thread's queue, so it runs after this callback returns.
        post { updateSizeToScreen() }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        post { updateSizeToScreen() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.scanForFragmentActivity()?.also { SystemViewLayoutOffsetListener.Instance.removeObserver(it, this) }
        setFadingView(null)
    }

    override fun onDraw(canvas: Canvas?) {
        setRoundClip(canvas)
        super.onDraw(canvas)
    }

    override fun onLeftInsetChanged(leftInset: Int) {
        post {
            updateSizeToScreen()
            // A negative inset is clamped back to edgeMargin. With edgeMargin 48 px and an inset
            // of 120 px, the margin is 168 px.
            val margin = max(edgeMargin + leftInset, edgeMargin)
            val mParams = layoutParams as MarginLayoutParams
            mParams.marginStart = margin
            mParams.leftMargin = margin
            // Reassigning the params applies the new margins. The parent's params must be
            // MarginLayoutParams, or the cast throws.
            layoutParams = mParams
        }
    }

    override fun onRightInsetChanged(rightInset: Int) {
        post {
            updateSizeToScreen()
            // This mirrors the left side for the end margin. An inset of 0 leaves exactly
            // edgeMargin.
            val margin = max(edgeMargin + rightInset, edgeMargin)
            val mParams = layoutParams as MarginLayoutParams
            mParams.marginEnd = margin
            mParams.rightMargin = margin
            layoutParams = mParams
        }
    }

    override fun onTopInsetChanged(pixels: Int) {
        post { updateSizeToScreen() }
    }
}
