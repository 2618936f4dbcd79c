/*
 * Converts OicRequest to and from a JSON object with Moshi, taking each value from the adapter
 * that matches its property's type. fromJson reads the keys in any order into locals and records
 * in a bit mask which optional ones were present. It then builds the object through Kotlin's
 * default-argument constructor, so absent keys get their declared defaults. toJson writes all ten
 * keys in a fixed order.
 */
package it.torralin.hb3.data.models

class OicRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) : com.squareup.moshi.JsonAdapter<it.torralin.hb3.data.models.OicRequest>() {

  /**
   * The index of each name here is the case number in fromJson, so reordering this list requires
   * renumbering those cases and the mask bits.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of(
      "X-Idaas-Rest-Application-Context",
      "X-Idaas-Rest-Application-Resource",
      "X-Idaas-Rest-New-Token-Type-To-Create",
      "X-Idaas-Rest-Subject-Password",
      "X-Idaas-Rest-Subject-Type",
      "X-Idaas-Rest-Subject-Username",
      "X-Idaas-Rest-Subject-Value",
      "deviceProfile",
      "clientId",
      "handles")

  /**
   * One nullable String adapter serves all eight string properties; the property name given here
   * is just the first of them.
   */
  private val stringAdapter: com.squareup.moshi.JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, kotlin.collections.emptySet(),
      "xIdaasRESTApplicationContext")

  /**
   * Declared non-null, so a JSON null for deviceProfile is rejected in fromJson rather than
   * stored.
   */
  private val deviceProfileAdapter: com.squareup.moshi.JsonAdapter<it.torralin.hb3.data.models.DeviceProfile>
      = moshi.adapter(it.torralin.hb3.data.models.DeviceProfile::class.java,
      kotlin.collections.emptySet(), "deviceProfile")

  private val handlesAdapter: com.squareup.moshi.JsonAdapter<it.torralin.hb3.data.models.Handles?>
      = moshi.adapter(it.torralin.hb3.data.models.Handles::class.java,
      kotlin.collections.emptySet(), "handles")

  @Volatile
  private var constructorRef: java.lang.reflect.Constructor<it.torralin.hb3.data.models.OicRequest>? = null

  /**
   * Duplicate keys overwrite earlier values, and string properties accept an explicit JSON null.
   */
  override fun fromJson(reader: com.squareup.moshi.JsonReader): it.torralin.hb3.data.models.OicRequest {
    var xIdaasRESTApplicationContext: kotlin.String? = null
    var xIdaasRESTApplicationResource: kotlin.String? = null
    var xIdaasRESTNewTokenTypeToCreate: kotlin.String? = null
    var xIdaasRESTSubjectPassword: kotlin.String? = null
    var xIdaasRESTSubjectType: kotlin.String? = null
    var xIdaasRESTSubjectUsername: kotlin.String? = null
    var xIdaasRESTSubjectValue: kotlin.String? = null
    var deviceProfile: it.torralin.hb3.data.models.DeviceProfile? = null
    var clientId: kotlin.String? = null
    var handles: it.torralin.hb3.data.models.Handles? = null
    // A cleared bit marks a property read from JSON; set bits use the constructor default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, or -1 for a name not in the list.
      when (reader.selectName(options)) {
        0 -> {
          xIdaasRESTApplicationContext = stringAdapter.fromJson(reader)
          // Worked example: mask0 starts as -1 (all bits set), and key 0 clears bit 0, while key 8
          // (clientId) uses 0xfffffeff to clear bit 8; bit 7 is never cleared because
          // deviceProfile has no default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          xIdaasRESTApplicationResource = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          xIdaasRESTNewTokenTypeToCreate = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          xIdaasRESTSubjectPassword = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          xIdaasRESTSubjectType = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          xIdaasRESTSubjectUsername = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          xIdaasRESTSubjectValue = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // A present but null deviceProfile fails here with unexpectedNull, while a missing one
        // fails later with missingProperty.
        7 -> deviceProfile = deviceProfileAdapter.fromJson(reader) ?: throw
            com.squareup.moshi.internal.Util.unexpectedNull("deviceProfile", "deviceProfile",
            reader)
        8 -> {
          clientId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          handles = handlesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is the synthetic constructor Kotlin generates for default arguments: the ten
    // properties, then the int mask and a marker parameter.
    val localConstructor: java.lang.reflect.Constructor<it.torralin.hb3.data.models.OicRequest> =
        this.constructorRef ?: it.torralin.hb3.data.models.OicRequest::class.java.getDeclaredConstructor(
        kotlin.String::class.java,
        kotlin.String::class.java,
        kotlin.String::class.java,
        kotlin.String::class.java,
        kotlin.String::class.java,
        kotlin.String::class.java,
        kotlin.String::class.java,
        it.torralin.hb3.data.models.DeviceProfile::class.java,
        kotlin.String::class.java,
        it.torralin.hb3.data.models.Handles::class.java,
        kotlin.Int::class.javaPrimitiveType,
        com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With only deviceProfile and clientId in the JSON, mask0 is 0xfffffeff, so bits 0–6 and 9
    // stay set and those properties take their null defaults; the trailing null fills the marker
    // slot.
    return localConstructor.newInstance(
        xIdaasRESTApplicationContext,
        xIdaasRESTApplicationResource,
        xIdaasRESTNewTokenTypeToCreate,
        xIdaasRESTSubjectPassword,
        xIdaasRESTSubjectType,
        xIdaasRESTSubjectUsername,
        xIdaasRESTSubjectValue,
        deviceProfile
            ?: throw com.squareup.moshi.internal.Util.missingProperty("deviceProfile", "deviceProfile",
            reader),
        clientId,
        handles,
        mask0,
        null)
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_:
      it.torralin.hb3.data.models.OicRequest?) {
    // The adapter itself is not null-safe; a null value has to be handled by a nullSafe() wrapper.
    val value = value_ ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    // Null properties go through the writer's nullValue, so whether their keys appear depends on
    // the writer's serializeNulls setting.
    writer.name("X-Idaas-Rest-Application-Context")
    stringAdapter.toJson(writer, value.xIdaasRESTApplicationContext)
    writer.name("X-Idaas-Rest-Application-Resource")
    stringAdapter.toJson(writer, value.xIdaasRESTApplicationResource)
    writer.name("X-Idaas-Rest-New-Token-Type-To-Create")
    stringAdapter.toJson(writer, value.xIdaasRESTNewTokenTypeToCreate)
    writer.name("X-Idaas-Rest-Subject-Password")
    stringAdapter.toJson(writer, value.xIdaasRESTSubjectPassword)
    writer.name("X-Idaas-Rest-Subject-Type")
    stringAdapter.toJson(writer, value.xIdaasRESTSubjectType)
    writer.name("X-Idaas-Rest-Subject-Username")
    stringAdapter.toJson(writer, value.xIdaasRESTSubjectUsername)
    writer.name("X-Idaas-Rest-Subject-Value")
    stringAdapter.toJson(writer, value.xIdaasRESTSubjectValue)
    writer.name("deviceProfile")
    deviceProfileAdapter.toJson(writer, value.deviceProfile)
    writer.name("clientId")
    stringAdapter.toJson(writer, value.clientID)
    writer.name("handles")
    handlesAdapter.toJson(writer, value.handles)
    writer.endObject()
  }

  /**
   * The 41 passed to buildString is only an initial capacity; the resulting text is 32 characters.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("OicRequest").append(')') }
}
