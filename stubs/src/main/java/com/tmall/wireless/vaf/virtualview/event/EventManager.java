// Stand-in for VirtualView's EventManager: the processors registered per event type (0 click, 1 exposure), run when a virtual view reports an event.
package com.tmall.wireless.vaf.virtualview.event;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import unnamed.EventProcessor;
import unnamed.RecyclableEventContext;

public class EventManager {

    private final SparseArray<List<EventProcessor>> mProcessors = new SparseArray<>();

    /** Registers a processor for an event type. */
    public void register(int type, EventProcessor processor) {
        if (processor == null) {
            return;
        }
        List<EventProcessor> list = mProcessors.get(type);
        if (list == null) {
            list = new ArrayList<>();
            mProcessors.put(type, list);
        }
        list.add(processor);
    }

    /** Runs the processors of a type in order until one handles the event. */
    public boolean emitEvent(int type, RecyclableEventContext context) {
        List<EventProcessor> list = mProcessors.get(type);
        if (list == null) {
            return false;
        }
        for (EventProcessor processor : new ArrayList<>(list)) {
            if (processor.process(context)) {
                return true;
            }
        }
        return false;
    }
}
