/*
 * Returns a per-installation identifier: a random UUID written once to a file in the no-backup
 * directory, then read back and cached for the life of the process. Calls are synchronized, so
 * concurrent first calls within one process create at most one file. Any failure is rethrown
 * wrapped in a RuntimeException.
 */
package com.privator.android_sdk.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile
import java.util.UUID

class InstallationId {
    companion object {
        private var id: String? = null
        private var INSTALLATION = "INSTALLATION"

        @Throws(IOException::class)
        private fun readFile(installation: File): String {
            RandomAccessFile(installation, "r").use { f ->
                val bytes = ByteArray(f.length().toInt())
                f.readFully(bytes)
                return String(bytes)
            }
        }

        @Throws(IOException::class)
        private fun writeRandomUuid(installation: File) {
            // Opening the stream creates or truncates the file; on a failed write it is deleted so
            // the next call regenerates it rather than reading partial content.
            val out = FileOutputStream(installation)
            val randomUuid = UUID.randomUUID().toString()
            try {
                out.use { it.write(randomUuid.toByteArray()) }
            } catch (e: IOException) {
                installation.delete()
                throw e
            }
        }

        @Synchronized
        fun getOrCreateInstallationId(context: Context): String? {
            if (id == null) {
                val installation = File(context.noBackupFilesDir, INSTALLATION)
                try {
                    if (!installation.exists()) writeRandomUuid(installation)
                    // The id always comes from the file, so a newly written and an existing file
                    // follow the same path.
                    id = readFile(installation)
                } catch (e: Throwable) {
                    throw RuntimeException(e)
                }
            }
            return id
        }
    }
}
