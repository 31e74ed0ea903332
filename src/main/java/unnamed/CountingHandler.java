/*
 * Runs the base instruction handling for a block, then always returns 1.
 */
package unnamed;

public class CountingHandler extends InstructionExecutor {
    @Override
    public int handle(Object block) {
        super.handle(block);
        int size = codeReader.getPos();
        codeReader.setPos(size);
        return 1;
    }
}
