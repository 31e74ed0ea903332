// Stand-in for OPPO (heytap msp) push's BaseMode: the base of the messages the push client parses.
package com.heytap.msp.push.mode;

public abstract class BaseMode {
    /** The message kind. */
    public abstract int getType();
}
