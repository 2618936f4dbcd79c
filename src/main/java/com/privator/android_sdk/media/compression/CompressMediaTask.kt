/*
 * Compresses the image or video at fileUrl as a BackgroundTask and reports the resulting path.
 * execute() resolves the URL to a file on a worker thread that it starts and joins, keeps the
 * original path when compression throws, and rejects results over the size limit. It returns the
 * old URL, the new path and the task id in a Bundle. configureIntent and handleIntent carry
 * fileUrl and taskId through an Intent so an instance made with the no-argument constructor can be
 * refilled.
 */
package com.privator.android_sdk.media.compression

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.webkit.MimeTypeMap
import com.privator.android_sdk.tasks.taskservice.BackgroundTask
import com.privator.android_sdk.utils.FileUtils
import com.iceteck.silicompressorr.SiliCompressor
import java.io.File

internal class CompressMediaTask() : BackgroundTask() {

    private var fileUrl: String? = null
    private var taskId: String? = null
    private var compressedPath: String? = null


    companion object {
        const val OLD_FILE_PATH: String = "old_file_path"
        const val FILE_URL: String = "file_url"
        const val MEDIA_PATH: String = "media_path"
        const val TASK_ID: String = "task_id"

        private const val VIDEO_MAX_MB = 64
        private const val IMAGE_MAX_MB = 24
    }

    constructor(id: String, fileUrl: String) : this() {
        this.fileUrl = fileUrl
        this.taskId = id
    }

    /**
     * Sizes use 1024-based megabytes with strict limits: 30,000,000 bytes is about 28.6 MB,
     * allowed as a video (below 64) but rejected as an image (not below 24).
     */
    private fun isWithinSizeLimit(isVideo: Boolean, filePath: String?): Boolean {
        val fileSizeInBytes = File(filePath!!).length().toFloat()
        val fileSizeInMb = fileSizeInBytes / 1024 / 1024
        return if (isVideo) fileSizeInMb < VIDEO_MAX_MB else fileSizeInMb < IMAGE_MAX_MB
    }

    @Throws(InterruptedException::class)
    override fun execute(context: Context): Bundle {

        val extension = MimeTypeMap.getFileExtensionFromUrl(fileUrl)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)

        // Only the exact type video/mp4 takes the video path; every other type, including other
        // video types, is compressed as an image.
        val isUploadingVideo = mimeType == "video/mp4"

        // Written by the worker thread and read after join(), which makes the write visible here.
        var compressionError: Throwable? = null

        val compressionThread = Thread(object : Runnable {
            override fun run() {
                try {
                    val uri: Uri = if (fileUrl!!.startsWith("content")) Uri.parse(fileUrl) else Uri.fromFile(File(fileUrl))
                    val file = FileUtils.getFile(context.applicationContext, uri)
                    // Compression errors fall back to the uncompressed file path, so only URI and
                    // file resolution failures reach the outer catch.
                    compressedPath = try {
                        compressImageOrVideo(context.applicationContext, file.path, isUploadingVideo)
                    }
                    catch (t: Throwable) {
                        file.path
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                    compressionError = t
                }
            }
        })

        compressionThread.start()
        compressionThread.join()

        compressionError?.let { throw it }

        // An uncompressed fallback that is too large fails here as well.
        if (!isWithinSizeLimit(isUploadingVideo, compressedPath))
            throw Throwable("Media compression failed")

        return Bundle().apply {
            putString(OLD_FILE_PATH, fileUrl)
            putString(MEDIA_PATH, compressedPath)
            putString(TASK_ID, taskId)
        }
    }

    private fun compressImageOrVideo(context: Context, filePath: String, isVideo: Boolean): String {

        return if (isVideo) {

            // A null external directory throws here, and the caller's inner catch then keeps the
            // original path.
            val mediaDir = context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES)!!
            val compressedImagesDir = mediaDir.absolutePath + "/Compressed/" + File.separator

            val outputPath = compressedImagesDir
            val directory = File(outputPath)
            if (!directory.exists()) {
                directory.mkdir()
            }

            SiliCompressor.with(context).compressVideo(filePath, compressedImagesDir, 858, 480, 0)

        } else {

            val mediaDir = context.applicationContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
            val compressedImagesDir = mediaDir.absolutePath + "/Compressed/" + File.separator

            val outputDir = File(compressedImagesDir)
            if (!outputDir.exists()) {
                outputDir.mkdir()
            }

            SiliCompressor.with(context).compress(filePath, outputDir)

        }
    }

    /**
     * These extra keys must match the ones read back in handleIntent.
     */
    override fun configureIntent(launchIntent: Intent) {
        super.configureIntent(launchIntent)
        launchIntent.putExtra(FILE_URL, fileUrl)
        launchIntent.putExtra(TASK_ID, taskId)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        fileUrl = intent.getStringExtra(FILE_URL)
        taskId = intent.getStringExtra(TASK_ID)
    }
}
