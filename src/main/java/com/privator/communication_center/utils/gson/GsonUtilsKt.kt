package com.privator.communication_center.utils.gson

import com.google.gson.Gson

import com.privator.communication_center.CommunicationCenter

import org.json.JSONObject

/**
 * Convert an object to a Json object using the communication center's custom gson
 *
 * @receiver Gson
 * @param obj the object to convert
 * @return a Json object
 */
fun <T : Any> Gson.toJSON(obj: T): JSONObject {
    // Throws NullPointerException if no CommunicationCenter instance exists.
    val gson = CommunicationCenter.getInstance()!!.gson
    // The object goes through a JSON string, so the custom gson's rules shape the result.
    return JSONObject(gson.toJson(obj))
}
