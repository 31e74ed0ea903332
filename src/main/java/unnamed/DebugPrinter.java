/*
 * Prints only the message to standard output and always returns 0. The tag, priority and frame
 * count are ignored.
 */
package unnamed;

public class DebugPrinter {

    private DebugPrinter() {
    }

    public static int printTagged(String tag, String message) {
        return printMessage(0, 3, tag, message);
    }

    public static int printMessage(int priority, int skippedFrames, String tag, String message) {
        System.out.println(message);

        return 0;
    }
}
