/*
 * Hosts the collaboration whiteboard page in a WebView and relays events both ways between that
 * page and a call. The page calls the whiteboard method from script, and each event is parsed and
 * posted to a main handler as an EventRunnable. That runnable may update the load state, open a
 * text editor dialog or initialize the page, and it then usually sends the event on to the call as
 * a custom event. Custom events from the call arrive through onEventReceived and are pushed into
 * the page with forwardSocketMessage. The page is only loaded once CollaborationCenter is
 * initialized, and page events are dropped until bind supplies the call and room session id.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.badoo.mobile.util.WeakHandler
import com.privator.android_sdk.whiteboard.collaboration_center.networking.models.WhiteboardEvent
import com.privator.android_sdk.whiteboard.collaboration_center.networking.models.WhiteboardTextData
import com.privator.communication_center.call.Call
import com.privator.communication_center.call.CustomEvent
import com.privator.communication_center.call.OnCustomEventObserver
import com.privator.communication_center.call_client.CallClient
import com.privator.sdk_design.extensions.getActivity
import com.privator.sdk_design.whiteboard.dialog.PrivatorWhiteboardTextEditorDialog
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import org.json.JSONException
import org.json.JSONObject

/**
 * The controller registers itself with page JavaScript under the name "Privator". The whiteboard
 * method is the only entry point the page can call.
 */
@SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
internal class WebViewController
/**
 * Web view controller constructor
 *
 * @param webView the webview to attach
 */
(val webView: WebView) : OnCustomEventObserver {

    /**
     * An enum representing the load state of the CollaborationCenter environment loaded in the WebView
     */
    internal enum class LoadState {
        /**
         * Set once, during construction; bind starts the page load only while the state still has
         * this value.
         */
        UNINITIALIZED,
        /**
         * Set by initWebView whenever a load starts, unless the previous state was ERROR.
         */
        LOADING,
        /**
         * Reached only when the page reports wb:get:cache:done.
         */
        LOADED,
        /**
         * Set on a main-frame load error, on a wb:get:cache:error event, or on a JSONException
         * while an event is forwarded to the call.
         */
        ERROR,
        /**
         * Used instead of LOADING when initWebView reloads after an ERROR.
         */
        RETRY
    }

    // Every assignment is passed to the listener, even one that does not change the value. The
    // assignment in init happens while the listener is still null, so UNINITIALIZED is never
    // reported.
    var state: LoadState? = null
        private set(newState) {
            field = newState
            if (webViewControllerListener != null) webViewControllerListener!!.onStateChanged(newState)
        }

    /**
     * Listener notified about the state of the web view
     */
    var webViewControllerListener: WebViewControllerListener? = null

    // Set by bind and read when the page reports it is ready, for both the page's init call and
    // the cache request.
    private var mRoomSessionId: String? = null
    var isBound: Boolean = false
        private set
    // Null until bind. While it is null, events from the page are logged and dropped, and nothing
    // is sent to the call.
    private var mCall: Call? = null

    // webview event dispatcher
    // handler on main loop for client and ui messages
    private var mainHandler: WeakHandler? = null
    // Created on the first text event and reused afterwards; dismiss and unbind close it and clear
    // the reference.
    private var whiteboardTextEditorDialog: PrivatorWhiteboardTextEditorDialog? = null

    // Built fresh on every read from the current session user. It throws if there is no session
    // user, so it is only read after run has checked sessionUser.
    private val credentialElement: JsonElement
        get() {

            val clientSessionDetails = CallClient.getInstance().sessionUser!!

            val credentials = JsonObject()
            credentials.addProperty("alias", clientSessionDetails.userAlias)
            credentials.addProperty("email", clientSessionDetails.email)
            credentials.addProperty("firstName", clientSessionDetails.firstName)
            credentials.addProperty("lastName", clientSessionDetails.lastName)

            return credentials
        }

    // An error loading the main page moves the state to ERROR. The next initWebView call turns
    // ERROR into RETRY.
    var mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Errors for subresources are ignored; only a failing main document changes the state.
            if (request.isForMainFrame) state = LoadState.ERROR
        }
    }

    // The bridge is registered and the settings are applied before initWebView, so a load started
    // at the end of construction already uses them.
    init {
        state = LoadState.UNINITIALIZED
        // The interface is registered before the first page load so the page's scripts can reach
        // Privator.whiteboard.
        this.webView.addJavascriptInterface(this, "Privator")
        this.webView.setInitialScale(1)

        val webSettings = this.webView.settings
        webSettings.setAppCacheEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setDatabaseEnabled(true)
        webSettings.setDisplayZoomControls(true)
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setAppCachePath(this.webView.context.cacheDir.path)
        webSettings.setAllowFileAccess(true)
        // Resources are always fetched from the network rather than the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        webSettings.setJavaScriptEnabled(true)
        // disable zoom
        webSettings.setUseWideViewPort(true)
        // This overrides the earlier setSupportZoom(true), so zoom stays off even though the
        // built-in zoom controls were enabled.
        webSettings.setSupportZoom(false)
        WebView.setWebContentsDebuggingEnabled(false)

        // EventRunnables from the JavaScript bridge are posted here; destroy and unbind clear its
        // queue.
        mainHandler = WeakHandler()

        // If CollaborationCenter is not initialized yet, this only sets the WebView client and the
        // state stays UNINITIALIZED; bind starts the load later.
        initWebView()
    }

    /**
     * Called by the javascript of the web page when a whiteboard event is fired
     *
     * @param event the event json
     */
    @JavascriptInterface
    fun whiteboard(event: String) {

        // Methods marked JavascriptInterface run on a WebView background thread. The event is
        // therefore parsed here but handled on the handler's thread. A malformed event string
        // makes fromJson throw before anything is posted.
        if (mCall != null) {
            mainHandler?.post(
                EventRunnable(
                    this,
                    CollaborationCenter.getInstance()!!.gson.fromJson(event, WhiteboardEvent::class.java)
                )
            )

        } else {
            // Without a bound call the event is dropped. It is logged only when a priority logger
            // is configured.
            if (null != CollaborationCenter.getInstance()!!.priorityLogger)
                CollaborationCenter.getInstance()!!.priorityLogger!!.error(
                    "WhiteboardView",
                    "Error with server communication!!!"
                )
        }

    }

    /**
     * Bind sdk client connection to current view
     * @param call the call to use for communications
     * @param roomSessionId the whiteboard session id
     */
    fun bind(call: Call, roomSessionId: String) {
        // Throws before any field changes when CollaborationCenter has not been initialized.
        if (!CollaborationCenter.isInitialized()) throw RuntimeException("CollaborationCenter has not been initialized!!")

        isBound = true

        this.mCall = call
        this.mRoomSessionId = roomSessionId
        call.addCustomEventObserver(this)
        // The constructor may have run before CollaborationCenter was initialized, which leaves
        // the page unloaded; this call starts that load. In any other state the page is not
        // reloaded.
        if (state == LoadState.UNINITIALIZED) {
            initWebView()
        }
    }

    /**
     * Destroy caches and handlers
     */
    fun destroy() = mainHandler?.removeCallbacksAndMessages(null)

    /**
     * Dismiss all dialogs
     */
    fun dismiss() {

        if (this.whiteboardTextEditorDialog != null) {
            this.whiteboardTextEditorDialog!!.dismiss()
        }
        this.whiteboardTextEditorDialog = null
    }

    // Collects the value of every WB_ constant by reflection. The companion's const vals are
    // static fields of this class on the JVM, so the argument to get is ignored. Fields that
    // cannot be read are skipped, and the order follows declaredFields, which is unspecified.
    override val eventNames: List<String> get() {
        val fields = this::class.java.declaredFields
        val events = ArrayList<String>(fields.size)
        for (field in fields) {
            try {
                if (field.name.startsWith("WB_"))
                    events.add(field.get(field.name).toString())
            } catch (ignored: Throwable) {
            }

        }
        return events
    }

    /**
     * Load the whiteboard page in the webview if the environment is initialized and set the web view client.
     */
    fun initWebView(): WebView {

        val webView = this.webView

        // Without initialization no page is loaded and the state is left unchanged.
        if (CollaborationCenter.isInitialized()) {

            // From ERROR the state becomes RETRY. From any other state, including LOADED, it
            // becomes LOADING, and the listener hears of the change before the load starts.
            state = if (state == LoadState.ERROR) LoadState.RETRY else LoadState.LOADING
            // For example, an environment url X loads X/connect/mobile-whiteboard.
            webView.loadUrl(CollaborationCenter.getInstance()!!.environment!!.url + "/connect/mobile-whiteboard")
        }

        // The client is set on every call, whether or not a load started, so later main-frame
        // errors reach mWebViewClient.
        webView.setWebViewClient(mWebViewClient)

        return webView
    }

    /**
     * Called when a custom event from the server is received
     *
     * @param event the received event
     */
    override fun onEventReceived(event: CustomEvent) {

        // Expects data to be an array whose first element is a JSONObject, the shape
        // TextEditListener builds. Any other shape makes a cast here throw.
        val jsonObject = (event.data as Array<*>)[0] as JSONObject
        val data = jsonObject.toString()

        // The event name is quoted as a JavaScript string, but the object is inserted as a raw
        // JSON literal, giving forwardSocketMessage("name", {...}).
        webView.evaluateJavascript("forwardSocketMessage(" + JSONObject.quote(event.eventName) + ", " + data + ')'.toString(), null)
    }

    /**
     * Unbind sdk client from  current view
     */
    fun unbind() {
        // Unlike destroy, this also removes the call observer, drops the listener and closes the
        // dialog; mCall and the room session id are kept.
        isBound = false
        webViewControllerListener = null
        if (mainHandler != null) mainHandler!!.removeCallbacksAndMessages(null)
        if (mCall != null) mCall!!.removeCustomEventObserver(this)
        if (whiteboardTextEditorDialog != null) whiteboardTextEditorDialog!!.dismiss()
        whiteboardTextEditorDialog = null

    }

    /**
     * Upload a file to the web view
     * @param url the upload url
     * @param isSnapshot whether the file is a snapshot
     */
    fun uploadFile(url: String, isSnapshot: Boolean) {
        // Produces forwardUploadUrl("u",true ) in the page. The URL is quoted, and the flag is
        // inserted as a bare true or false.
        webView.evaluateJavascript("forwardUploadUrl(" + JSONObject.quote(url) + "," + isSnapshot + " )", null)
    }

    /**
     * Interface for forwarding callbacks to the presenter to respond to
     */
    internal interface WebViewControllerListener {
        /**
         * Called on every state assignment, including those made by the WebView client and by
         * event runnables.
         */
        fun onStateChanged(state: LoadState?)
        /**
         * Called when the page sends wb:app:open.
         */
        fun onAppOpened()
    }

    /**
     * Whiteboard webview event
     */
    internal class EventRunnable
    /**
     * Web view event constructor
     * @param controller the controller of the web view
     * @param event the event to manage
     */
    (internal val controller: WebViewController, internal val event: WhiteboardEvent?) :
        Runnable {

        /**
         * The whiteboard text edit listener
         */
        internal class TextEditListener
        /**
         * Text edit listener constructor
         * @param controller the controller of the web view
         * @param data the data of the event
         * @param runnable the runnable
         */
        (
            private val controller: WebViewController,
            private val data: WhiteboardTextData?,
            private val runnable: EventRunnable
        ) :
            PrivatorWhiteboardTextEditorDialog.PrivatorWhiteboardTextEditorWidgetListener {

            // Runs when the user confirms the dialog. The new text is written into the event's
            // text data, or into a new WhiteboardTextData when the event had none. The result is
            // pushed back into the page through onEventReceived under the original event name, in
            // the one-element array shape that method expects. Nothing is sent to the call from
            // here.
            override fun onTextEditConfirmed(newText: String) {

                val textData = data ?: WhiteboardTextData()

                textData.text = newText

                val jsonArgs = arrayOfNulls<JSONObject>(1)
                for (i in 0 until 1)
                    jsonArgs[i] = JSONObject(
                        CollaborationCenter.getInstance()!!.gson.toJson(
                            textData
                        )
                    )

                controller.onEventReceived(CustomEvent(runnable.event!!.eventName, jsonArgs))

            }
        }

        override fun run() {

            // With no session user the event is dropped entirely, which also keeps
            // credentialElement from throwing.
            if (CallClient.getInstance().sessionUser == null) return

            when (event!!.eventName) {
                // Only notifies the listener; the event is then forwarded to the call below like
                // any other.
                WB_APP_OPEN -> {
                    controller.webViewControllerListener?.onAppOpened()
                }

                // Initializes the page with the room id and the user credentials, then asks the
                // call for the cached board with a wb:get:cache event carrying sessionId. The
                // early return means wb:app:ready itself is never forwarded.
                WB_APP_READY -> {
                    controller.webView.evaluateJavascript(
                        "init(" + JSONObject.quote(controller.mRoomSessionId!!) + "," + controller.credentialElement + ")",
                        null
                    )
                    try {
                        val data = JSONObject()
                        data.put("sessionId", controller.mRoomSessionId!!)
                        if (controller.mCall != null)
                            controller.mCall!!.sendCustomEvent(CustomEvent("wb:get:cache", data))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                    return
                }

                // The cache outcome only sets the load state; these events are still forwarded to
                // the call afterwards.
                WB_CACHE_DONE -> {
                    controller.state = LoadState.LOADED
                }

                WB_CACHE_ERROR -> {
                    controller.state = LoadState.ERROR
                }
                WB_APP_TEXT_NEW, WB_APP_TEXT_EDIT -> {

                    var textData: WhiteboardTextData? = null

                    // The event data is converted to WhiteboardTextData by a Gson round trip
                    // through JSON; without data the dialog opens with no old text.
                    if (event!!.data != null) {
                        textData =
                                CollaborationCenter.getInstance()!!.gson.fromJson(
                                    CollaborationCenter.getInstance()!!.gson.toJson(event!!.data),
                                    WhiteboardTextData::class.java
                                )
                    }

                    if (controller.whiteboardTextEditorDialog == null) {
                        controller.whiteboardTextEditorDialog = PrivatorWhiteboardTextEditorDialog()
                    }

                    // A second text event while the dialog is visible does not reopen it, but it
                    // is still forwarded. The WebView's context must resolve to a
                    // FragmentActivity, or the cast or the !! throws.
                    if (!controller.whiteboardTextEditorDialog!!.isVisible) {
                        controller.whiteboardTextEditorDialog!!.show(
                            (controller.webView.context?.getActivity() as FragmentActivity?)!!,
                            textData?.oldText,
                            TextEditListener(controller, textData, this)
                        )
                    }

                }
            }

            // Every event that reaches this point is sent to the call under its own name; when the
            // event has no data the payload is null.
            var jsonArg: JSONObject? = null
            try {

                if (event!!.data != null)
                    // JSONObject throws JSONException when the data serializes to something other
                    // than a JSON object, such as an array or a string. In that case the state
                    // becomes ERROR and nothing is sent.
                    jsonArg = JSONObject(CollaborationCenter.getInstance()!!.gson.toJson(event!!.data))

                if (controller.mCall != null)
                    controller.mCall!!.sendCustomEvent(CustomEvent(event!!.eventName, jsonArg))
            } catch (e: JSONException) {
                controller.state = LoadState.ERROR
            }

        }
    }

    // Event names exchanged with the page and the call. eventNames returns all of them, while run
    // handles only some by name and forwards the rest unchanged.
    companion object {

        @Deprecated("")
        const val WB_APP_OPEN = "wb:app:open"
        @Deprecated("")
        const val WB_APP_READY = "wb:app:ready"
        @Deprecated("")
        const val WB_APP_TEXT_NEW = "wb:app:text:new"
        @Deprecated("")
        const val WB_APP_TEXT_EDIT = "wb:app:text:edit"

        @Deprecated("")
        const val WB_LAYER_ADD = "wb:layer:add"
        @Deprecated("")
        const val WB_LAYER_ADD_ERROR = "wb:layer:add:error"
        @Deprecated("")
        const val WB_LAYER_ADDITEM_ERROR = "wb:addItem:error"
        @Deprecated("")
        const val WB_LAYER_EDITITEM_ERROR = "wb:editItem:error"
        @Deprecated("")
        const val WB_LAYER_EDIT = "wb:layer:edit"
        @Deprecated("")
        const val WB_LAYER_EDIT_ERROR = "wb:layer:edit:error"
        @Deprecated("")
        const val WB_PATH = "wb:path"
        @Deprecated("")
        const val WB_PATH_REMOVE = "wb:path:remove"
        @Deprecated("")
        const val WB_PATH_REMOVE_ERROR = "wb:path:remove:error"
        @Deprecated("")
        const val WB_SELECT_DOWN = "wb:select:down"
        @Deprecated("")
        const val WB_SELECT_DRAG = "wb:select:drag"
        @Deprecated("")
        const val WB_SELECT_UP = "wb:select:up"
        @Deprecated("")
        const val WB_SELECT_ROTATE = "wb:select:rotate"
        @Deprecated("")
        const val WB_SELECT_SCALE = "wb:select:scale"
        @Deprecated("")
        const val WB_ELEMENTS_REMOVE = "wb:elements:remove"
        @Deprecated("")
        const val WB_TEXT_DRAG = "wb:text:drag"
        @Deprecated("")
        const val WB_TEXT_DOWN = "wb:text:down"
        @Deprecated("")
        const val WB_TEXT_EDIT = "wb:text:edit"
        @Deprecated("")
        const val WB_TEXT_SCALE = "wb:text:scale"
        @Deprecated("")
        const val WB_TEXT = "wb:text"
        @Deprecated("")
        const val WB_TEXT_WIDTH = "wb:text:width"
        @Deprecated("")
        const val WB_RASTER = "wb:raster"
        @Deprecated("")
        const val WB_VIDEO = "wb:video"
        @Deprecated("")
        const val WB_UNDO = "wb:undo"
        @Deprecated("")
        const val WB_UNDO_ERROR = "wb:undo:error"
        @Deprecated("")
        const val WB_REDO = "wb:redo"
        @Deprecated("")
        const val WB_REDO_ERROR = "wb:redo:error"
        @Deprecated("")
        const val WB_USER_DISCONNECTED = "wb:user:disconnected"

        // cache events
        @Deprecated("")
        const val WB_CACHE = "wb:get:cache"
        @Deprecated("")
        const val WB_CACHE_DONE = "wb:get:cache:done"
        @Deprecated("")
        const val WB_CACHE_ERROR = "wb:get:cache:error"
    }
}
