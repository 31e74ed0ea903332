/*
 * Adapts a ListenerHolder into a Source2 of PayItem by passing each subscriber's emitter to
 * ListenerHolder.setSecond along with the held source.
 */
package unnamed;

class DelegatingSource implements Source2<PayItem> {
    public final ListenerHolder source;

    public DelegatingSource(ListenerHolder source) {
        this.source = source;
    }


    @Override
    public void subscribe(Emitter observer) {
        ListenerHolder.setSecond(source, observer);
    }
}
