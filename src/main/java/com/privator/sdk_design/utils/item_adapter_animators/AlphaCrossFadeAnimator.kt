/*
 * Item animator that adds at once and delays each removal by half its duration.
 */
package com.privator.sdk_design.utils.item_adapter_animators

import com.mikepenz.itemanimators.DefaultAnimator

class AlphaCrossFadeAnimator : DefaultAnimator<AlphaCrossFadeAnimator>() {

    /**
     * A 300 ms remove duration gives a 150 ms delay.
     */
    override fun getRemoveDelay(remove: Long, move: Long, change: Long) = remove / 2

    override fun getAddDelay(remove: Long, move: Long, change: Long) = 0L

}
