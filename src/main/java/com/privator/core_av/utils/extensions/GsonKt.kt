package com.privator.core_av.utils.extensions

import com.google.gson.Gson

/** Reads [json], a JSON string whose content is itself the JSON of a [T]. */
internal fun <T> Gson.deserialize(json: String, type: Class<T>): T = fromJson(fromJson(json, String::class.java), type)
