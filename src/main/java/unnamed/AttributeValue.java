package unnamed;

/**
 * An attribute value of a template that is neither a number nor a string (a compiled expression);
 * the widgets here take none, so Component.setAttribute(int, AttributeValue) sets nothing.
 */
public class AttributeValue {
}
