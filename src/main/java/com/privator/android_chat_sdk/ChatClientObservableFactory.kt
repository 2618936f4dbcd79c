/*
 * Each invoke() call returns a new, separate ChatClientObservable.
 */
package com.privator.android_chat_sdk

internal object ChatClientObservableFactory : () -> ChatClientObservable{

    override fun invoke(): ChatClientObservable = ChatClientObservable()
}
