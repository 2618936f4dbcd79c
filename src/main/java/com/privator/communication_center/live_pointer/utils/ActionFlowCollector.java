package com.privator.communication_center.live_pointer.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow collector that forwards every emitted value to the given action.
 */
public final class ActionFlowCollector implements FlowCollector {
    public final Function1 action;

    @Override
    public Object emit(Object value, Continuation continuation) {
        Object result = action.invoke(value);
        // COROUTINE_SUSPENDED is passed up unchanged; any other result is replaced with Unit. The
        // continuation argument is never used.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public ActionFlowCollector(Function1 action) {
        this.action = action;
    }
}
