/*
 * Task whose run sets the owning ListenerHolder's second value to null.
 */
package unnamed;

class ReleaseTask implements Task {
    public final ListenerHolder owner;

    public ReleaseTask(ListenerHolder ws) {
        this.owner = ws;
    }

    @Override
    public void run() {
        ListenerHolder.setSecond(owner, null);
    }
}
