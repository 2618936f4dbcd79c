/*
 * Turns one new pointer event into listener calls for the observer's call, and stores it in the
 * collector reached through this$0.this$0. If an event is already stored and the stream-id check
 * on it and the new event fails, the listener first gets onPointerIdle for the stored event. Then
 * the new event replaces it in channelRef.element, and the listener gets onPointerEvent for it.
 */
package com.privator.communication_center.live_pointer;

import com.privator.communication_center.call.Call;
import com.privator.communication_center.live_pointer.model.PointerEvent;

import f7.q;
import f7.u.k.a.i;
import f7.w.b.p;
import f7.w.c.j;

import app.coroutines.g0;

import app.data.repositories.f0;

public final class PointerEventUpdater extends i implements p {
    public final PointerEvent $event;
    public g0 p$;
    public final PointerEventHolder this$0;

    public PointerEventUpdater(PointerEventHolder pointerEventHolder, PointerEvent pointerEvent, f7.u.d dVar) {
        super(2, dVar);
        this.this$0 = pointerEventHolder;
        this.$event = pointerEvent;
    }

    @Override
    public final f7.u.d<q> create(Object obj, f7.u.d<?> dVar) {
        j.g(dVar, "completion");
        PointerEventUpdater updater = new PointerEventUpdater(this.this$0, this.$event, dVar);
        updater.p$ = (g0) obj;
        return (f7.u.d<q>) (f7.u.d) updater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create, which holds the same holder and event plus the
        // given p$, and runs its body at once.
        return ((PointerEventUpdater) (Object) create(obj, (f7.u.d) obj2)).invokeSuspend(q.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        f0.w3(obj);
        PointerEvent lastEvent = (PointerEvent) this.this$0.this$0.channelRef.element;
        if (lastEvent != null) {
            j.e(lastEvent);
            // a pointer from another stream goes idle when a new stream starts pointing
            if (!j.c(lastEvent.getStreamId(), this.$event.getStreamId())) {
                PointerEventCollector collector = this.this$0.this$0;
                CallPointerObserver observer = collector.observer;
                PointerEventListener listener = observer.listener;
                Call call = observer.call;
                // Read again before the store below, so the idle notice names the old event;
                // storing first would report the new event as idle.
                PointerEvent previous = (PointerEvent) collector.channelRef.element;
                j.e(previous);
                listener.onPointerIdle(call, previous);
            }
        }
        PointerEventCollector collector = this.this$0.this$0;
        collector.channelRef.element = this.$event;
        CallPointerObserver observer = collector.observer;
        observer.listener.onPointerEvent(observer.call, this.$event);
        return q.a;
    }
}
