/*
 * Marks an item active and gives it the holder's next id unless the item keeps a fixed id.
 */
package unnamed;

class SessionStateConsumer implements ValueConsumer<PayItem> {

    public final ListenerHolder holder;

    public SessionStateConsumer(ListenerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void accept(PayItem payItem) {
        payItem.active = true;
        if (!payItem.hasFixedId) {
            payItem.id = ListenerHolder.getNextId();
        }
    }
}
