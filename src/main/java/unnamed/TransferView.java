package unnamed;

/**
 * The transfer page's contract under the name TransferAccountActivity implements.
 */
public interface TransferView {

    interface Callbacks extends TransferAccountContract.View {
    }
}
