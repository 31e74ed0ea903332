package unnamed;

/**
 * A recorded location's time and its index in the track being built.
 */
public class TimedLocation {
    public long time;
    public int index;
}
