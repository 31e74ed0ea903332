/*
 * Groups two empty callback interfaces; PresenterCallback adds nothing beyond BaseView.
 */
package unnamed;

public class PaymentContracts {
    public interface PresenterCallback extends BaseView {}

    public interface ViewCallback {}
}
