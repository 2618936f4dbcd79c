package com.privator.communication_center.live_pointer.utils;

import f7.q;
import f7.w.b.l;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import l9.a.q2.e;

/**
 * Flow collector that forwards every emitted value to the given action.
 */
public final class ActionFlowCollector implements e {
    public final l action;

    @Override
    public Object emit(Object value, f7.u.d continuation) {
        Object result = action.invoke(value);
        // COROUTINE_SUSPENDED is passed up unchanged; any other result is replaced with q.a. The
        // continuation argument is never used.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return q.a;
    }

    public ActionFlowCollector(l action) {
        this.action = action;
    }
}
