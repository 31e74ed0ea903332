/*
 * Drives the transfer-to-user flow. loadTransferTarget fetches the recipient and stores
 * transferEntity, which then decides which verification dialog checkTransferPermission or
 * showVerifyDialog opens. For SMS verification, requestSessionId must succeed before doTransfer,
 * since doTransfer attaches the stored sessionId for mode 2. requestAuthCode fetches an auth code
 * and submits the transfer immediately. A failed target load sets transferEntity to null, which
 * turns the permission check into a no-op.
 */
package com.fenlarex.mine.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.fenlarex.R;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.network.exceptions.ApiException;
import com.fenlarex.jalvitro.utils.CollectionUtils;
import com.fenlarex.mine.entities.GoTransferEntity;
import com.fenlarex.mine.entities.RecordItem;
import com.fenlarex.mine.entities.req.DoTransferReq;

import java.util.HashMap;
import java.util.Map;

import unnamed.FingerprintPayPrefs;
import unnamed.MineRepository;
import unnamed.TransferAccountContract;

public class TransferAccountPresenter
    extends BasePresenter<TransferAccountContract.View>
    implements TransferAccountContract.Presenter {

  public MineRepository repository = new MineRepository();
  public Context context;
  /**
   * Null before the first load and after a failed one; set only by onTransferEntityLoaded.
   */
  public GoTransferEntity transferEntity;
  /**
   * Empty until requestSessionId succeeds; a failed request leaves the previous value.
   */
  public String sessionId = "";

  public TransferAccountPresenter(TransferAccountContract.View view) {
    super(view);
    this.context = view.getContext();
  }

  @Override
  public void checkTransferPermission() {
    // No recipient loaded, so no dialog opens.
    if (transferEntity == null) {
      return;
    }

    // Any value other than 1 means payment verification is not set up, so the user is sent to
    // configure it.
    if (transferEntity.is_open_verify != 1) {
      getView().showSettingPaySettingDialog();
      return;
    }

    // Both the server flag and the local fingerprint state must be true; because of
    // short-circuiting, the local check runs only when the server flag is 1. The view context must
    // be an Activity for the cast.
    boolean isReady = transferEntity.support_fingerprint_payment == 1 &&
        FingerprintPayPrefs.INSTANCE.isFingerprintPayReady((Activity) getView().getContext());

    if (isReady) {
      // The fingerprint dialog gets a label for switching to the fallback verification method.
      String pwdVerifyMsg = context.getString(R.string.string_change_input_pay_pwd);
      String smsVerifyMsg = context.getString(R.string.string_change_input_sms_verify_code);
      // verify mode 3 is the pay password, any other mode falls back to SMS
      String verifyMsg = transferEntity.verify_mode == 3 ? pwdVerifyMsg
          : smsVerifyMsg;
      getView().showPayFingerprintDialog(verifyMsg);
    } else {
      showVerifyDialog();
    }
  }

  @Override
  public void showVerifyDialog() {
    // A null or empty cause becomes "", so the dialogs never receive null.
    String msg = TextUtils.isEmpty(transferEntity.fingerprint_payment_cause) ?
        "" : transferEntity.fingerprint_payment_cause;

    // Mode 2 opens the SMS dialog and mode 3 the password dialog; any other mode opens nothing.
    // Call this only after a successful load, since transferEntity is read without a null check.
    if (transferEntity.verify_mode == 2) {
      getView().showPaySmsDialog(msg);
    } else if (transferEntity.verify_mode == 3) {
      getView().showPayPwdDialog(msg);
    }
  }

  @Override
  public void doTransfer(DoTransferReq doTransferReq) {
    // Only SMS verification carries the session id; other modes leave the request's session_id as
    // it is.
    if (doTransferReq.verify_mode == 2) {
      doTransferReq.session_id = sessionId;
    }

    getView().showPayWaitingDialog();
    // doFinally closes the waiting dialog after both success and error.
    subscribe(repository
        .doTransfer(doTransferReq)
        .doOnNext(this::onTransferSuccess)
        .doOnError(this::onTransferError)
        .doFinally(this::dismissWaitingDialog));
  }

  @Override
  public GoTransferEntity getTransferEntity() {
    return this.transferEntity;
  }

  @Override
  public void loadTransferTarget(String uid, boolean isRefresh) {
    JsonObject json = new JsonObject();
    json.addProperty("uid", uid);
    // A refresh uses the page-level loading helper, and a first load uses the inline loading UI;
    // both callbacks hide the one matching isRefresh.
    if (isRefresh) {
      getView().getLoadingHelper().showLoading();
    } else {
      getView().showUiLoading();
    }

    subscribe(repository
        .goTransfer(json)
        .doOnNext(entity -> onTransferEntityLoaded(isRefresh, entity))
        .doOnError(e -> onTransferEntityError(isRefresh, e))
    );
  }

  public final void onTransferSuccess(RecordItem recordItem) {
    getView().goToTransferSuccessPage(recordItem);
  }

  public final void onTransferError(Throwable e) {
    // Only API errors are passed to the view with their code and tracked; other errors just end
    // with the waiting dialog closing.
    if (e instanceof ApiException) {
      int code = ((ApiException) e).getCode();
      getView().dealWithDoTransferExcept(code);
      String errorTitle = e.getMessage();
      getView().trackScanTransferError(errorTitle);
    }
  }

  public final void dismissWaitingDialog() {
    getView().dismissPayWaitingDialog();
  }

  public final void onTransferEntityLoaded(boolean isRefresh, GoTransferEntity entity) {
    // Clears any earlier error flag before filling in the recipient.
    getView().setIsServiceErring(false);

    getView().setIvAvatar(entity.avatar);

    // The employee code is shown only when the entity allows it.
    if (entity.getShowEmpCode()) {
      getView().setTvJobNumber(entity.emp_code);
    }

    getView().setTvName(entity.name);
    // A recipient with no assets cannot receive transfers, so the view blocks the action.
    if (!CollectionUtils.isEmpty(entity.assets)) {
      getView().setAssets(entity.assets);
    } else {
      getView().forbidTransfer();
    }

    this.transferEntity = entity;
    if (isRefresh) {
      getView().getLoadingHelper().hideLoading();
    } else {
      getView().hideUiLoading();
    }
  }

  /**
   * Mirrors the success path's loading cleanup, then routes API errors to the code-specific
   * handler and shows the default error page for anything else.
   */
  public final void onTransferEntityError(boolean isRefresh, Throwable e) {
    if (isRefresh) {
      getView().getLoadingHelper().hideLoading();
    } else {
      getView().hideUiLoading();
    }
    if (e instanceof ApiException) {
      int code = ((ApiException) e).getCode();
      getView().dealWithGoTransferExcept(code);
      String errorTitle = e.getMessage();
      getView().trackScanTransferError(errorTitle);
    } else {
      getView().showDefErrorPage();
    }
    getView().setIsServiceErring(true);
    // Clearing the entity makes checkTransferPermission return early until a later load succeeds.
    this.transferEntity = null;
  }

  @Override
  public void requestAuthCode(DoTransferReq transferReq) {
    Map<String, Object> map = new HashMap<>();
    // Uses the same action value as requestSessionId.
    map.put("action", "5");

    subscribe(repository
        .getAuthCode(map)
        .doOnNext(json -> onAuthCodeReceived(transferReq,json))
        .doOnError(TransferAccountPresenter::ignoreVerifyError));
  }

  public final void onAuthCodeReceived(DoTransferReq transferReq, JsonObject object) {
    // Expects the response to carry auth_code; the transfer is submitted as soon as the code
    // arrives.
    transferReq.auth_code = object.get("auth_code").getAsString();
    doTransfer(transferReq);
  }

  /**
   * Auth code errors are dropped, so no transfer is submitted and the view gets no message.
   */
  public static void ignoreVerifyError(Throwable e) {
  }

  @Override
  public void requestSessionId() {
    Map<String, Object> map = new HashMap<>();
    map.put("action", "5");

    subscribe(repository
        .getPhoneVerifyCode(map)
        .doOnNext(this::onSessionIdReceived)
        .doOnError(TransferAccountPresenter::ignoreSessionError)
    );
  }

  public final void onSessionIdReceived(JsonObject object) {
    // Stored for the next mode 2 doTransfer call.
    sessionId = object.get("session_id").getAsString();
  }

  public static void ignoreSessionError(Throwable e) {
  }
}
