/*
 * Node holding a fixed link to its parent and a mutable depth value.
 */
package unnamed;

class ParentNode {
    public final ParentNode parent;
    public int depth;

    public ParentNode(ParentNode parent, int depth) {
        this.parent = parent;
        this.depth = depth;
    }
}
