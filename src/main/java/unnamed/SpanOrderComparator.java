/*
 * Orders cy2 items by size, largest first, breaking ties by smaller start.
 */
package unnamed;

import java.util.Comparator;

public class SpanOrderComparator implements Comparator<cy2> {

    @Override
    public int compare(cy2 first, cy2 second) {
        int lengthDiff = second.size() - first.size();
        return lengthDiff == 0 ? first.getStart() - second.getStart() : lengthDiff;
    }
}
