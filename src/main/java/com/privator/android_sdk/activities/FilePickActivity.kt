/*
 * Opens the system document picker, takes persistable read access to the chosen URI and sends it
 * as an ordered broadcast restricted to this app's own package. A companion field holds the live
 * instance: onCreate registers it and closeFilePicker clears it. launch() either reuses that
 * instance or starts a new one in its own task. Each result is checked against pickRequestCode,
 * which launch() raises on reuse.
 */
package com.privator.android_sdk.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privator.android_sdk.utils.provider.UserDetails

class FilePickActivity : BaseActivity() {

    override fun updateUsers(users: Iterable<UserDetails>) {
        // NO-OP
    }

    /**
     * Example: starting at 188, one reuse makes it 189, so a late result still carrying 188 is
     * dropped by the check in onActivityResult.
     */
    var pickRequestCode = 188

    override fun onDestroy() {
        super.onDestroy()
        closeFilePicker()
    }

    fun closeFilePicker() {
        // This removes the separate task that launch() creates with FLAG_ACTIVITY_NEW_TASK.
        finishAndRemoveTask()
        finish()
        setActive(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is registered before the picker opens, so launch() can find it while a pick
        // is pending.
        setActive(this)
        openDocumentPicker()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openDocumentPicker()
    }

    fun openDocumentPicker() {
        if (isFinishing) return

        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            // Persistable and read grants let takePersistableUriPermission succeed on the returned
            // URI.
            addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "*/*"
        }
        startActivityForResult(intent, pickRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode != pickRequestCode) return

        if (resultCode == RESULT_CANCELED) {
            // A cancel goes through the back-press path and ends the activity without sending any
            // broadcast.
            onBackPressed()
            return
        }

        val intent = Intent(FILE_PICK_EVENT_ACTION)
        intent.setPackage(packageName)
        // Taking the permission keeps read access to the URI across restarts.
        data?.data?.let { contentResolver.takePersistableUriPermission(it, Intent.FLAG_GRANT_READ_URI_PERMISSION) }
        intent.putExtra("fileUri", data?.data)
        // The "fileUri" extra is null when the result carried no data.
        sendOrderedBroadcast(intent, null)

        closeFilePicker()
    }

    companion object {
        const val FILE_PICK_EVENT_ACTION = "com.privator.android_sdk.FILE_PICK_EVENT_ACTION"
        private var instance: FilePickActivity? = null

        fun getActive() = instance

        fun setActive(filePickActivity: FilePickActivity?) {
            instance = filePickActivity
        }

        fun launch(context: AppCompatActivity) {
            val filePickActivity = getActive()

            if (filePickActivity != null) {
                filePickActivity.pickRequestCode++
                context.applicationContext.startActivity(filePickActivity.intent)
                return
            }

            val startFilePickActivity = Intent(context, FilePickActivity::class.java)
            startFilePickActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startFilePickActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // When this task finishes, the user returns to the home screen rather than to the
            // caller.
            startFilePickActivity.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            startFilePickActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            context.startActivity(startFilePickActivity)
        }
    }
}
