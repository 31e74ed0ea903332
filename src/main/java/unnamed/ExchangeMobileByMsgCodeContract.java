/*
 * The presenter sends a message code for a session and a msgType; the page adds nothing to
 * BaseView.
 */
package unnamed;

/**
 * 更换手机号-短信验证：页面与 presenter
 */
public interface ExchangeMobileByMsgCodeContract {

    interface VerifyCodeView extends BaseView {
    }

    interface Presenter {
        void sendMsgCode(String sessionCode, int msgType);
    }
}
