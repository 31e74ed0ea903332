/*
 * A TypedBase whose only behavior is passing 1 to the parent constructor.
 */
package unnamed;

public class FixedTypeCell extends TypedBase
{
    public FixedTypeCell()
    {
        super(1);
    }
}
