/*
 * On click, copies the fragment's displayed code text to the system clipboard as a plain-text
 * clip.
 */
package app.renmetor.activation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationResultFragment

class CopyCodeClickListener(val fragment: RenmeTorActivationResultFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws if the fragment is no longer attached when the click arrives.
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip =  ClipData.newPlainText("code", fragment.binding.codeValue.getText())
        clipboard.setPrimaryClip(clip)
    }
}
