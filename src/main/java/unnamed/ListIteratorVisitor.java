/*
 * Callback interface that receives a raw ListIterator to walk in visit.
 */
package unnamed;

import java.util.ListIterator;

interface ListIteratorVisitor {
    void visit(ListIterator eventHandlersIter);
}
