/*
 * Keeps one shared ImageHandler in a static field; setHandler replaces any earlier one.
 */
package unnamed;

public class HandlerHolder {
    public static ImageHandler handler;

    public static void setHandler(ImageHandler handler) {
        HandlerHolder.handler = handler;
    }
}
