/*
 * Declares a context element identified by its own companion key a.
 */
package l9.a

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class n2 : AbstractCoroutineContextElement(a) {
    companion object a : CoroutineContext.Key<n2>
}
