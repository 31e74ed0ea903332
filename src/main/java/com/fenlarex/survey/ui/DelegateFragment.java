/*
 * Decides after login whether the user must take a survey: once the view exists, it asks
 * SurveyRepository for the survey of the mobile from the arguments. It then either opens
 * SurveyActivity with the survey's URL and values or fires the login_finished route action.
 * onAttach must run first, because it fills the activity and mobile fields that the result
 * callbacks read. The fragment itself only inflates a container layout.
 */
package com.fenlarex.survey.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.survey.entity.SurveyEntity;

import unnamed.ResultObserver;
import unnamed.SurveyRepository;

public class DelegateFragment extends DialogFragment {

    public Activity activity;
    public String   mobile;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; any other context leaves activity null, and that null
        // is what the route calls below receive.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // Without arguments mobile stays null; with arguments but no "key_mobile" entry it becomes
        // the empty string.
        if (getArguments() != null) {
            mobile = getArguments().getString("key_mobile", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_container, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request starts on each view creation, so a recreated view fetches the survey again
        // and may start the next screen again.
        SurveyRepository.getInstance()
                        .fetchSurvey(mobile)
                        .subscribe(new ResultObserver<SurveyEntity>() {
                            @Override
                            public void onNext(SurveyEntity entity) {
                                if (entity.isSurveyRequired()) {
                                    SurveyActivity.start(activity, mobile,
                                                         entity.getSurveyUrl(), entity.getValues());
                                } else {
                                    AiRouteHub.getInstance().executeAction(activity, "gatgive://action.gat/login_finished");
                                }
                            }

                            @Override
                            public void onComplete() {
                            }

                            // On error the login-finished action runs, as when no survey is
                            // required.
                            @Override
                            public void onError(Throwable e) {
                                //如果出现问题，就默认不做调研
                                AiRouteHub.getInstance().executeAction(activity, "gatgive://action.gat/login_finished");
                            }
                        });
    }
}
