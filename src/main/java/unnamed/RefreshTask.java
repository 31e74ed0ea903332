/*
 * StateTask created with 6 whose execute passes owner.g to update and to owner.j, then calls
 * owner.t() and owner.s().h() in that order.
 */
package unnamed;

import com.amap.api.col._3sl.ay;

public final class RefreshTask extends StateTask {
    public RefreshTask(ay owner) {
        super(6, owner);
    }

    @Override
    public final void execute() {
        update(this.owner.g);
        this.owner.j(this.owner.g);
        this.owner.t();
        this.owner.s().h();
    }
}
