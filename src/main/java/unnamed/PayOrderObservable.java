/*
 * Wraps a ListenerHolder as a Source2 of PayItem. Each subscribe passes the held holder and the
 * new emitter to ListenerHolder.setFirst.
 */
package unnamed;

class PayOrderObservable implements Source2<PayItem>
{
    public final ListenerHolder source;

    public PayOrderObservable(ListenerHolder source) {
        this.source = source;
    }

    @Override
    public void subscribe(Emitter emitter) {
        ListenerHolder.setFirst(source, emitter);
    }
}
