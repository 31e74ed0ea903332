package unnamed;

import io.reactivex.Observable;

import com.fenlarex.mine.entities.req.ChangeMobileReqDto;
import com.fenlarex.mine.entities.req.NewPhoneSmsCodeReq;
import com.fenlarex.mine.entities.resp.ResultCodeRspDto;
import com.fenlarex.mine.entities.resp.VerifyCodeEntity;

import java.util.Map;

/**
 * Each method sends its argument to a relative API path. ApiClient decodes the reply as the given
 * class. A refused phone change comes as ApiException, whose code the new-mobile page reads.
 */
public class PassportApi implements PassportService {
    @Override
    public Observable<VerifyCodeEntity> verifyPhoneCaptcha(NewPhoneSmsCodeReq req){
        return ApiClient.getInstance().request("api/v1/captcha/verify/phone", req, VerifyCodeEntity.class);
    }

    @Override
    public Observable<ResultCodeRspDto> modifyPhone(ChangeMobileReqDto req){
        return ApiClient.getInstance().request("api/v2/passport/modify_phone", req, ResultCodeRspDto.class)
                .compose(NetErrorMapper::withApiErrors);
    }

    @Override
    public Observable<ResultCodeRspDto> bindPhone(Map map){
        // Takes an untyped Map as the request body instead of a DTO.
        return ApiClient.getInstance().request("api/v1/passport/bind_phone", map, ResultCodeRspDto.class)
                .compose(NetErrorMapper::withApiErrors);
    }
}
