/*
 * Singleton that sends the chat-auth and create-chat requests through api and reports each result
 * to the view stored by the latest request of that kind. Each request cancels the previous call of
 * its kind, stores its view in a shared field and then enqueues a callback. The callbacks read
 * those shared view fields, so a later request or cancelPendingCalls redirects or silences the
 * results of earlier calls. onFailure reports nothing for calls that were cancelled.
 */
package com.privator.android_chat_sdk.networking.presenter

import com.privator.android_chat_sdk.ChatAuthenticationException
import com.privator.android_chat_sdk.networking.ChatApi
import com.privator.android_chat_sdk.networking.ChatApiClient
import com.privator.android_chat_sdk.networking.models.posts.CreateChatPost
import com.privator.android_chat_sdk.networking.models.responses.ChatAuthResponse
import com.privator.android_chat_sdk.networking.models.responses.CreateChatResponse
import com.privator.android_chat_sdk.networking.view.AuthTokenView
import com.privator.android_chat_sdk.networking.view.NewChatView
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import org.json.JSONObject

/**
 * @suppress
 * Chat Presenter
 */
object ChatPresenter {

    private var authTokenView: AuthTokenView? = null
    private var newChatView: NewChatView? = null

    var api: ChatApi = ChatApiClient.shared.getService()

    private var chatAuthCall: Call<ChatAuthResponse>? = null
    private var createChatCall: Call<CreateChatResponse>? = null

    /**
     * Views are cleared before cancelling, so a callback still arriving finds null views and
     * reports nothing.
     */
    fun cancelPendingCalls() {
        authTokenView = null
        newChatView = null
        createChatCall?.cancel()
        chatAuthCall?.cancel()
    }

    fun requestChatAuthToken(alias: String, authTokenView: AuthTokenView) {
        // Cancelling first keeps at most one auth call in flight; the replaced call's onFailure
        // then returns early because that call is cancelled.
        chatAuthCall?.cancel()
        this.authTokenView = authTokenView
        chatAuthCall = api.getChatAuth(alias)
        chatAuthCall!!.enqueue(ChatAuthCallback())
    }

    fun createChat(requester: String, otherUser: String, newChatView: NewChatView) {
        createChatCall?.cancel()
        this.newChatView = newChatView
        createChatCall = api.createChat(CreateChatPost(requester, listOf(otherUser)))
        createChatCall?.enqueue(CreateChatCallback())
    }

    class CreateChatCallback : Callback<CreateChatResponse> {
        override fun onResponse(call: Call<CreateChatResponse>, response: Response<CreateChatResponse>) {
            when {
                // A non-2xx status, an empty body or a body without the "chat" key is each treated
                // as an error.
                !response.isSuccessful ||
                        response.body() == null ||
                        response.body()!!.roomStructureKey == null -> {
                    var message = "Response is invalid."
                    try {
                        // This reads error.message from the error body. If parsing fails or there
                        // is no "error" object, the exception is swallowed and the default message
                        // is kept.
                        val jsonObject = JSONObject(response.errorBody()?.string())
                        val errorObject = jsonObject.optJSONObject("error")
                        message = errorObject.optString("message")
                    } catch (ignored: Throwable) {
                    }
                    newChatView?.onChatCreatedError(Throwable(message))
                }
                else -> newChatView?.onChatCreated(response.body()?.roomStructureKey!!)
            }
        }

        override fun onFailure(call: Call<CreateChatResponse>, t: Throwable) {
            // Cancelled calls are dropped, so a replaced or cancelled request reports nothing.
            if (call.isCanceled()) return
            newChatView?.onChatCreatedError(t)
        }
    }

    class ChatAuthCallback : Callback<ChatAuthResponse> {
        override fun onResponse(call: Call<ChatAuthResponse>?, response: Response<ChatAuthResponse>?) {
            // A missing body, chat_auth or token, including one caused by an error status, is sent
            // to onFailure as a ChatAuthenticationException.
            val chatToken = response?.body()?.chat_auth?.token
            when {
                chatToken == null ->
                    onFailure(call, ChatAuthenticationException("Unable to get auth token"))
                else -> authTokenView?.onChatAuthToken(chatToken)
            }
        }

        override fun onFailure(call: Call<ChatAuthResponse>?, t: Throwable?) {
            // Both parameters are nullable here; a null throwable is replaced by a bare Throwable,
            // so the view receives a non-null error.
            if (call?.isCanceled() == true) return
            authTokenView?.onChatAuthTokenError(t
                    ?: Throwable())
        }
    }
}
