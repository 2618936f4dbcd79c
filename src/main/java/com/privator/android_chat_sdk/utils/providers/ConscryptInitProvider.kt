/*
 * Puts Conscrypt first in the JCA security provider list when the content provider is created,
 * logging any failure instead of letting startup fail.
 */
package com.privator.android_chat_sdk.utils.providers

import app.shared.kotlin.common.extensions.logException
import java.security.Security
import org.conscrypt.Conscrypt

class ConscryptInitProvider : UnimplementedContentProvider() {

    override fun onCreate(): Boolean {
        try {
            Security.insertProviderAt(Conscrypt.newProvider(), 1)
        } catch (t: Throwable) {
            t.logException()
        }
        return true
    }
}
