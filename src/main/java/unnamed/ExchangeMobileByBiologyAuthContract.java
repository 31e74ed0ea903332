/*
 * The presenter asks for an auth code by session code, and the page gets back either that code or
 * a failure message.
 */
package unnamed;

/**
 * 更换手机号-生物识别验证：页面与 presenter
 */
public interface ExchangeMobileByBiologyAuthContract {

    interface ExchangeMobileView extends BaseView {
        void getAuthCodeFailed(String message);

        void getAuthCodeSuccess(String authCode);
    }

    interface Presenter {
        void requestAuthCode(String sessionCode);
    }
}
