/*
 * Wraps a given view as a RecyclerView row holder, without binding.
 */
package com.privator.android_chat_sdk.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class ContainerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

}
