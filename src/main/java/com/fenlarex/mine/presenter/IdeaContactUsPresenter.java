/*
 * Submits feedback text and snapshot references together with a description of the device, then
 * tells the IdeaContactUsContract view whether the request succeeded. submitIdea reads brand,
 * model, OS, ROM, app version and screen size from utility singletons and the view's context,
 * builds the request object, and sends it through a MineRepository.
 */
package com.fenlarex.mine.presenter;

import com.google.gson.JsonObject;
import com.fenlarex.jalvitro.common.presenter.BasePresenter;
import com.fenlarex.jalvitro.utils.ApkUtil;
import com.fenlarex.jalvitro.utils.DeviceUtil;
import com.fenlarex.jalvitro.utils.RomUtils;
import com.fenlarex.jalvitro.utils.ScreenUtils;
import com.fenlarex.mine.entities.req.IdeaContactUsReqDto;

import java.util.List;

import unnamed.IdeaContactUsContract;
import unnamed.MineRepository;
import unnamed.ValueConsumer;

public class IdeaContactUsPresenter extends BasePresenter<IdeaContactUsContract.View> implements IdeaContactUsContract.Presenter {

    public MineRepository model;

    public IdeaContactUsPresenter(IdeaContactUsContract.View ideaContactUsView) {
        super(ideaContactUsView);
        model = new MineRepository();
    }

    @Override
    public void submitIdea(String desc, List<String> snapshots) {
        IdeaContactUsReqDto reqDto = new IdeaContactUsReqDto();
        DeviceUtil instance = DeviceUtil.getInstance();

        RomUtils.RomInfo romInfo = RomUtils.getRomInfo();
        // Brand and model are joined with "--", so brand X and model Y give "X--Y".
        String mayBeDeviceName = instance.getBrand() + "--" + instance.getModel();
        String osAndRom = instance.getOsVersion()+"("+romInfo.toString()+")";
        String appVersion = ApkUtil.getVersionName(getView().getContext());
        ScreenUtils instance1 = ScreenUtils.getInstance();
        // Width comes first, then height, each measured from the view's context and joined by " X
        // ", so 1080 and 2340 give "1080 X 2340".
        String resolution = instance1.getScreenWidth(getView().getContext())+" X "+instance1.getScreenHeight(getView().getContext());
        
        // DeviceInfo is an inner class, so it must be created through the reqDto instance with
        // reqDto.new.
        reqDto.deviceInfo = reqDto.new DeviceInfo(mayBeDeviceName,appVersion,osAndRom,resolution);
        reqDto.content = desc;
        reqDto.snapshots = snapshots;

        subscribeWithObserver(model.submitFeedback(reqDto)
                .doOnNext(new ValueConsumer<JsonObject>() {
                    @Override
                    public void accept(JsonObject dto) {
                        getView().submitSuccess();
                    }
                })
                .doOnError(new ValueConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        getView().submitError();
                    }
                }));
    }
}
