/*
 * Pairs a ListenerHolder with a PayItem in final fields for an OptionsB.Callback.
 */
package unnamed;

class CardHolder implements OptionsB.Callback {

    public final ListenerHolder provider;
    public final PayItem card;

    public CardHolder(ListenerHolder p, PayItem c) {
        this.provider = p;
        this.card = c;
    }
}
