/*
 * Uploads in two steps per task object. A JSON policy request to the file sharing server comes
 * first, then a multipart POST of the file to the endpoint the policy names. Progress is reported
 * at 10 after the policy and at 100 before completion. cancel() sets a flag that is checked
 * between the steps, and it cancels the file post if that post is under way.
 */
package com.privator.android_sdk.file_sharing.file_sharing_center.network.upload

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privator.android_sdk.Environment
import com.privator.android_sdk.file_sharing.file_sharing_center.FileSharingCenter
import com.privator.android_sdk.file_sharing.file_sharing_center.networking.models.AmazonTransferPolicy
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.UUID
import kotlin.concurrent.thread

/**
 * Uploads a file with the call's host token: the server's transfer policy for the file (where to
 * send it, the fields to send with it, the url it will have), then the file posted as a form to the
 * policy's endpoint. The upload runs on its own thread; the listener hears from it there.
 */
class UploadTaskImpl(private val hostToken: String, private val uploadType: UploadType, private val environment: Environment) : UploadTask {

    /**
     * Random per task and passed with every listener call, so one listener can tell several
     * uploads apart.
     */
    private val id = UUID.randomUUID().toString()
    /**
     * Volatile because cancel() runs on the caller's thread while the upload thread reads these
     * fields.
     */
    @Volatile
    private var canceled = false
    /**
     * Set only once the file post is built; before then, cancel() can only set the flag.
     */
    @Volatile
    private var uploadCall: Call? = null

    override fun upload(file: File, isSnapshot: Boolean, listener: UploadTask.Listener) {
        // Uses the shared centre's http stack and gson when one was initialized, else fresh
        // defaults.
        val center = FileSharingCenter.instance()
        val httpStack = center?.getHttpStack() ?: OkHttpClient()
        val gson = center?.getGson() ?: Gson()
        val url = environment.fileSharingEnvironment.url
        thread(name = "PrivatorUpload-$id") {
            try {
                val ask = JsonObject().apply {
                    addProperty("fileName", file.name)
                    // The enum name in lower case, for example WHITEBOARD becomes whiteboard.
                    addProperty("uploadType", uploadType.name.lowercase())
                    addProperty("snapshot", isSnapshot)
                }
                val policyRequest = Request.Builder().url("$url/sdk/files/policy").header("Authorization", "Bearer $hostToken")
                    .post(ask.toString().toRequestBody("application/json".toMediaType())).build()
                val policy = httpStack.newCall(policyRequest).execute().use { response ->
                    if (!response.isSuccessful) return@thread listener.onUploadError(id, uploadType, "policy: HTTP ${response.code}")
                    gson.fromJson(response.body!!.string(), AmazonTransferPolicy::class.java)
                }
                // A cancel during the policy request is only noticed here, after its answer
                // arrives.
                if (canceled) return@thread listener.onUploadCanceled(id, uploadType)
                listener.onUploadProgress(id, uploadType, 10f)
                val form = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                    // The policy's fields come first, skipping any null name or value, then key
                    // and policy, with the file last.
                    policy.headers.forEach { (name, value) -> if (name != null && value != null) addFormDataPart(name, value) }
                    addFormDataPart("key", policy.id)
                    addFormDataPart("policy", policy.policy)
                    addFormDataPart("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
                }.build()
                val call = httpStack.newCall(Request.Builder().url(policy.endpoint).post(form).build())
                // Published before the flag check: a racing cancel() either sees this call or has
                // already set the flag read next, so the call is cancelled either way. The
                // cancelled execute then throws into the catch.
                uploadCall = call
                if (canceled) call.cancel()
                call.execute().use { response ->
                    if (!response.isSuccessful) return@thread listener.onUploadError(id, uploadType, "upload: HTTP ${response.code}")
                }
                // A cancel that arrives after the post succeeded still reports canceled, not
                // completed.
                if (canceled) return@thread listener.onUploadCanceled(id, uploadType)
                listener.onUploadProgress(id, uploadType, 100f)
                listener.onUploadCompleted(id, uploadType, policy.completeUrl, policy.userUploadId)
            } catch (t: Throwable) {
                // After a cancel, any exception, such as a cancelled call's IOException, counts as
                // canceled. Otherwise the error carries the message or, if there is none, the
                // class's simple name.
                if (canceled) listener.onUploadCanceled(id, uploadType)
                else listener.onUploadError(id, uploadType, t.message ?: t.javaClass.simpleName)
            }
        }
    }

    override fun cancel() {
        // The flag is set first, so the upload thread sees it even if it stores uploadCall just
        // after the null check below.
        canceled = true
        uploadCall?.cancel()
    }
}
