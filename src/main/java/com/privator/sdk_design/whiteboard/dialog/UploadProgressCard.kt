/*
 * Stacks a title, a subtitle and a horizontal progress bar vertically, and switches the card
 * between an uploading state with the bar shown and an error state with the bar hidden. Both
 * states go through the private show, which sets the two texts and makes the card visible. hide
 * hides the whole card and leaves the texts and the bar as they were.
 */
package com.privator.sdk_design.whiteboard.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The whiteboard sheet's card of an upload: its title and subtitle, with its progress while it runs. */
class UploadProgressCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val subtitleView = TextView(context)
    /**
     * The bar runs from 0 to 100, so callers pass percentages.
     */
    val progressView = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }

    init {
        orientation = VERTICAL
        listOf(titleView, subtitleView, progressView).forEach { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }
    }

    fun showUploading(title: String, subtitle: String, progress: Float) {
        show(title, subtitle)
        progressView.visibility = VISIBLE
        // The float is truncated, not rounded, so 42.9 shows as 42.
        updateUploadingProgress(progress.toInt())
    }

    fun showError(title: String, subtitle: String) {
        show(title, subtitle)
        progressView.visibility = GONE
    }

    fun updateUploadingProgress(progress: Int) {
        progressView.progress = progress
    }

    fun hide() {
        visibility = GONE
    }

    private fun show(title: String, subtitle: String) {
        titleView.text = title
        subtitleView.text = subtitle
        visibility = VISIBLE
    }
}
