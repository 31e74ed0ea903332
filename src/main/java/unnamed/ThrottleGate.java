/*
 * Update policy that allows an action at most once per ten minutes while a running total stays
 * below a limit. A forced flag skips the enabled and interval checks.
 */
package unnamed;

public final class ThrottleGate extends UpdatePolicy {

    public int interval;
    public int limit;
    public long total;
    public boolean enabled;
    public long lastCheck;

    public boolean forced = false;

    public ThrottleGate(boolean enabled, UpdatePolicy parent, long total, int limit) {
        super(parent);
        this.enabled = enabled;
        interval = 10 * 60 * 1000;
        this.total = total;
        this.limit = limit;
    }

    @Override
    public final int getTimeout() {
        return 320000;
    }

    /**
     * With a limit of 5 and a total of 5, a forced call passes (total <= limit) but a normal call
     * fails (total >= limit). lastCheck starts at 0, so the first normal call that reaches the
     * interval check passes it. A forced pass leaves lastCheck unchanged.
     */
    @Override
    public final boolean allow() {
        if (forced && total <= limit) {
            return true;
        }

        if (!enabled) {
            return false;
        }

        if (this.total >= this.limit) {
            return false;
        }

        long current = System.currentTimeMillis();
        if (current - lastCheck < interval) {
            return false;
        }

        lastCheck = current;
        return true;
    }

    /**
     * Only positive amounts are added; zero or a negative amount leaves the total unchanged.
     */
    public final void addTotal(int disableFlag) {
        if (disableFlag <= 0) {
            return;
        }
        total += disableFlag;
    }

    public final void setForced(boolean isForced) {
        forced = isForced;
    }

    public final long getTotal() {
        return total;
    }
}
