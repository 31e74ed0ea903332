// Stand-in for the com.xlg.swipe SwipeBackActivityBase marker: an Activity that can be closed by swiping from the left edge.
package com.xlg.swipe;

public interface SwipeBackActivityBase {
}
