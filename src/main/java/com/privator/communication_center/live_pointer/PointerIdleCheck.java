/*
 * Decides whether one pointer event is reported as idle. The event stored in
 * this$0.this$0.channelRef.element and this task's own $event go through the check at the
 * condition. Only when that check holds does the observer's listener get onPointerIdle for the
 * observer's call. Nothing is stored or changed here.
 */
package com.privator.communication_center.live_pointer;

import com.privator.communication_center.live_pointer.model.PointerEvent;

import f7.q;
import f7.u.k.a.i;
import f7.w.b.p;
import f7.w.c.j;

import app.coroutines.g0;

import app.data.repositories.f0;

public final class PointerIdleCheck extends i implements p {
    public final PointerEvent $event;
    public g0 p$;
    public final PointerIdleHolder this$0;

    public PointerIdleCheck(PointerIdleHolder pointerIdleHolder, PointerEvent pointerEvent, f7.u.d dVar) {
        super(2, dVar);
        this.this$0 = pointerIdleHolder;
        this.$event = pointerEvent;
    }

    @Override
    public final f7.u.d<q> create(Object obj, f7.u.d<?> dVar) {
        j.g(dVar, "completion");
        PointerIdleCheck check = new PointerIdleCheck(this.this$0, this.$event, dVar);
        check.p$ = (g0) obj;
        return (f7.u.d<q>) (f7.u.d) check;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create gives a new instance with the same holder and event and the given p$, and the
        // body then runs on it directly.
        return ((PointerIdleCheck) (Object) create(obj, (f7.u.d) obj2)).invokeSuspend(q.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0.w3(obj);
        // the pointer is idle only if no newer event replaced this one
        if (j.c((PointerEvent) this.this$0.this$0.channelRef.element, this.$event)) {
            CallPointerObserver observer = this.this$0.this$0.observer;
            observer.listener.onPointerIdle(observer.call, this.$event);
        }
        return q.a;
    }
}
