/*
 * ItemFactory that creates each ListItem from a context and its ListItems.Info; both constructors
 * hand their argument to the superclass.
 */
package unnamed;

public class ListItemFactory extends ItemFactory<ListItem> {

    public ListItemFactory(Context2 context) {
        super(context);
    }

    public ListItemFactory(ListItem listItem) {
        super(listItem);
    }

    @Override
    public ListItem create(Context2 context, ListItems.Info info) {
        return new ListItem(context, info);
    }

}
