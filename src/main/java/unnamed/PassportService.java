package unnamed;

import io.reactivex.Observable;

import com.fenlarex.mine.entities.req.ChangeMobileReqDto;
import com.fenlarex.mine.entities.req.NewPhoneSmsCodeReq;

import java.util.Map;

/**
 * Passport calls around the user's mobile number: checking an SMS code, changing and binding the
 * number.
 */
public interface PassportService {

    Observable verifyPhoneCaptcha(NewPhoneSmsCodeReq req);

    Observable modifyPhone(ChangeMobileReqDto req);

    Observable bindPhone(Map map);
}
