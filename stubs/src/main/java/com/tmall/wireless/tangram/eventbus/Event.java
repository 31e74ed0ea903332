// Stand-in for Tangram's eventbus Event: a typed message from a source, with string arguments.
package com.tmall.wireless.tangram.eventbus;

import androidx.collection.ArrayMap;

public class Event {

    public String type;

    public String sourceId;

    public ArrayMap<String, String> args;

    public Event() {
    }
}
