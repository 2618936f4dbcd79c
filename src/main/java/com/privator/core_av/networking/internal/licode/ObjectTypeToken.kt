/*
 * Gson type token describing a plain Any value for deserialisation.
 */
package com.privator.core_av.networking.internal.licode

import com.google.gson.reflect.TypeToken

internal class ObjectTypeToken : TypeToken<Any>()
