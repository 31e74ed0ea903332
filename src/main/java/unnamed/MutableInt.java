/*
 * Mutable holder for one int, read and written through its public field.
 */
package unnamed;

public class MutableInt
{
    public int value;
    
    public MutableInt(final int value) {
        this.value = value;
    }
}
