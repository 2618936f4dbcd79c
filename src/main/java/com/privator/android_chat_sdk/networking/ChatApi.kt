/*
 * Declares the Retrofit calls for creating a chat and fetching chat auth by alias.
 */
package com.privator.android_chat_sdk.networking

import com.privator.android_chat_sdk.networking.models.posts.CreateChatPost
import com.privator.android_chat_sdk.networking.models.responses.ChatAuthResponse
import com.privator.android_chat_sdk.networking.models.responses.CreateChatResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChatApi {

    /**
     * These constants repeat the annotation paths and must stay in sync with them, because
     * ChatApiClient picks request headers by matching them as URL substrings.
     */
    companion object {
        const val chatAuthPath = "widget/chat/auth/"
        const val chatCreatePath = "sdk/chat/create"
    }

    @POST("sdk/chat/create")
    fun createChat(@Body createChatPost: CreateChatPost): Call<CreateChatResponse>

    @GET("widget/chat/auth/{alias}")
    fun getChatAuth(@Path("alias") alias: String): Call<ChatAuthResponse>
}
