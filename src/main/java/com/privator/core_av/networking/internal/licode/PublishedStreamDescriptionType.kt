/*
 * Gson type token that carries the PublishedStreamDescription type for deserializing with
 * fromJson.
 */
package com.privator.core_av.networking.internal.licode

import com.privator.core_av.networking.internal.models.PublishedStreamDescription
import com.google.gson.reflect.TypeToken

internal class PublishedStreamDescriptionType : TypeToken<PublishedStreamDescription>()
