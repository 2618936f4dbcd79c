package com.privator.core_av.utils.providers

import org.conscrypt.Conscrypt
import app.shared.kotlin.common.extensions.logException
import java.security.Security

/**
 * A content provider used internally to setup conscrypt provider
 */
class ConscryptInitProvider : UnimplementedContentProvider() {

    /**
     * Position 1 makes Conscrypt the first provider consulted for security lookups. Failures go to
     * logException, and onCreate still returns true.
     */
    override fun onCreate(): Boolean {
        try {
            Security.insertProviderAt(Conscrypt.newProvider(), 1)
        } catch (e: Throwable) {
            e.logException()
        }
        return true
    }
}
