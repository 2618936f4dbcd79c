@file:JvmName("CapturerKt")

package com.privator.core_av.capturer

import androidx.appcompat.app.AppCompatActivity

/**
 * Create capturer using dsl builder
 * @param context the component activity used for the capturer creation.
 * @param block you can choose configure configure the capturer audio and video. There are default configs.
 * Example:
 *
 * ' val capturer = capturer<Capturer<*, *>>(this) {'
 * '   video = camera()'
 * '   audio = default()'
 * '}'
 */
inline fun <reified T: Capturer<*, *>> capturer(context: AppCompatActivity, noinline block: CapturerFactory.() -> Unit): T = CapturerFactory(context, block).create<T>(T::class)
