/*
 * Mutable holder for one int, so callers can share and change a single value.
 */
package unnamed;

/**
 * 保存Int值
 */
public class IntBox {
    public int value;

    public IntBox(int value) {
        this.value = value;
    }
}
