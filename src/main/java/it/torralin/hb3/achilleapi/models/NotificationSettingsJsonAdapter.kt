/*
 * Converts NotificationSettings to and from a JSON object with three keys, and delegates each
 * value to a nested adapter that Moshi supplies at construction. fromJson accepts the keys in any
 * order and records in a bit mask which ones appeared. It then builds the object through a
 * reflective constructor, which fills absent properties with their declared defaults. toJson
 * writes all three keys in a fixed order. The constructor lookup is cached in a field shared by
 * all calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class NotificationSettingsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationSettings>() {
  /**
   * The positions here are the indexes that selectName returns, so they must stay in the same
   * order as the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("budgetNotificationCategories",
      "goalNotifications", "budgetNotificationGlobal")

  /**
   * The list type is built with its element type, so each item is read and written through the
   * BudgetNotificationRule adapter.
   */
  private val budgetNotificationCategoriesAdapter:
      JsonAdapter<List<BudgetNotificationRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BudgetNotificationRule::class.java),
      emptySet(), "budgetNotificationCategories")

  private val goalNotificationsAdapter: JsonAdapter<List<GoalNotificationRule>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GoalNotificationRule::class.java),
      emptySet(), "goalNotifications")

  private val budgetNotificationGlobalAdapter: JsonAdapter<BudgetNotificationRule?> =
      moshi.adapter(BudgetNotificationRule::class.java, emptySet(), "budgetNotificationGlobal")

  /**
   * This is filled on the first fromJson call. It is volatile so that a lookup made on one thread
   * is seen by the others, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationSettings>? = null

  override fun fromJson(reader: JsonReader): NotificationSettings {
    var budgetCategoryRules: List<BudgetNotificationRule>? = null
    var goalRules: List<GoalNotificationRule>? = null
    var budgetGlobalRule: BudgetNotificationRule? = null
    // The mask starts with all bits set, which means every parameter takes its default, and bit i
    // is cleared when option i is read. For example, a body with only goalNotifications leaves
    // 0xfffffffd (-3), so the categories list and the global rule get their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // budgetNotificationCategories
          budgetCategoryRules = budgetNotificationCategoriesAdapter.fromJson(reader)
          // A key that is present with an explicit null still clears its bit, so null is passed
          // instead of the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // goalNotifications
          goalRules = goalNotificationsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // budgetNotificationGlobal
          budgetGlobalRule = budgetNotificationGlobalAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature is the three property types, then the int mask, then the marker type, which is
    // the shape of Kotlin's constructor for default arguments. The trailing null fills the marker
    // slot.
    val localConstructor: Constructor<NotificationSettings> = this.constructorRef ?:
        NotificationSettings::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        BudgetNotificationRule::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(budgetCategoryRules, goalRules, budgetGlobalRule, mask0,
        null)
  }

  /**
   * Null properties are still passed to their adapters, and the writer's settings decide whether a
   * null key appears.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationSettings?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("budgetNotificationCategories")
    budgetNotificationCategoriesAdapter.toJson(writer, value_.budgetNotificationCategories)
    writer.name("goalNotifications")
    goalNotificationsAdapter.toJson(writer, value_.goalNotifications)
    writer.name("budgetNotificationGlobal")
    budgetNotificationGlobalAdapter.toJson(writer, value_.budgetNotificationGlobal)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("NotificationSettings").append(')') }
}
