/*
 * Tracks a counter and three flags; reset returns them to the values a new instance starts with.
 */
package unnamed;

public class ResettableState {
    public int count;
    public boolean started;
    public boolean finished;
    public boolean failed;


    public void reset() {
        count = 0;
        started = false;
        finished = false;
        failed = false;
    }
}
