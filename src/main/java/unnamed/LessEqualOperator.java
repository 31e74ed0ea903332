/*
 * Implements <= for every int and float pairing. It stores 1 in the execution context when the
 * left operand is not greater and 0 otherwise, and returns 1.
 */
package unnamed;

public class LessEqualOperator extends CompareOperator {
    @Override
    public int lessEqual(VmExecContext vmExecCtx, int op1, int op2) {
        vmExecCtx.setInt((op1 <= op2) ? 1 : 0);
        return 1;
    }

    /**
     * The int is widened to float before comparing, so 3 <= 3.0f stores 1.
     */
    @Override
    public int lessEqual(VmExecContext vmExecCtx, int op1, float op2) {
        vmExecCtx.setInt((op1 <= op2) ? 1 : 0);
        return 1;
    }

    @Override
    public int lessEqual(VmExecContext vmExecCtx, float op1, int op2) {
        vmExecCtx.setInt((op1 <= op2) ? 1 : 0);
        return 1;
    }

    @Override
    public int lessEqual(VmExecContext vmExecCtx, float op1, float op2) {
        vmExecCtx.setInt((op1 <= op2) ? 1 : 0);
        return 1;
    }
}
