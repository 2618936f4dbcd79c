/*
 * Reads and writes DeviceProfile as a JSON object of five optional strings through one shared
 * String adapter. fromJson collects values by key position; toJson writes the five keys in a fixed
 * order.
 */
package it.torralin.hb3.data.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeviceProfileJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceProfile>() {

    /**
     * Each name's position is its array slot in fromJson and must follow DeviceProfile's
     * constructor order: deviceId at 0 through appVersion at 4.
     */
    private val options = JsonReader.Options.of("deviceId", "deviceModel", "osType", "osVersion", "appVersion")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java)

    override fun fromJson(reader: JsonReader): DeviceProfile {
        val values = arrayOfNulls<String>(5)
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites its slot, so the last value wins; an unknown key's name
            // and value are skipped, and {} yields all five nulls.
            when (val index = reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                else -> values[index] = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DeviceProfile(values[0], values[1], values[2], values[3], values[4])
    }

    override fun toJson(writer: JsonWriter, value: DeviceProfile?) {
        if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value.deviceModel)
        writer.name("osType")
        stringAdapter.toJson(writer, value.osType)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeviceProfile)"
}
