package com.privator.core_av.networking.internal.licode

import com.privator.core_av.networking.internal.models.PublishedStreamDescription
import com.google.gson.reflect.TypeToken

/**
 * [TypeToken] class used to convert the list of published streams received from the server
 */
internal class StreamListTypeToken : TypeToken<ArrayList<PublishedStreamDescription>>()
