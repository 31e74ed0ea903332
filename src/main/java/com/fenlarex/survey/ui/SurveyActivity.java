/*
 * Hosts the survey step of login. start packs the mobile, URL and questions into the intent,
 * handleIntent unpacks them, and initView places one survey fragment in the R.id.fl container.
 * Finishing goes through the SubmitListener callback, which fires the survey_finished route
 * action, and back presses are ignored, so the survey is left only through that route.
 */
package com.fenlarex.survey.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.common.web.ui.WebFragment;
import com.fenlarex.jalvitro.route.api.AiRouteHub;
import com.fenlarex.survey.entity.SurveyQuestion;

import java.util.ArrayList;

import unnamed.LoginLabel;
import unnamed.UrlOverrideInterceptor;

/**
 * Shows the survey: its questions (SurveyFragment) when the survey came with them, else the survey
 * web page. Every URL the page asks for goes to ConfigMessenger.
 */
@LoginLabel(value = "试用账号调研")
public class SurveyActivity extends BaseActivity implements SurveyFragment.SubmitListener {

    public String mobile;
    public String surveyUrl;
    /**
     * Null when the intent carried no question list; initView treats null and empty alike.
     */
    public ArrayList<SurveyQuestion> questions;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_survey_tryout;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mobile = intent.getStringExtra("key_of_mobile");
        surveyUrl = intent.getStringExtra("key_of_survey_url");
        questions = intent.getParcelableArrayListExtra("key_of_questions");
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationIcon();
        // Example: a survey with three questions gets SurveyFragment; one with null or zero
        // questions gets the web page for surveyUrl.
        Fragment survey = questions == null || questions.isEmpty()
                ? createSurveyFragment(surveyUrl) : createQuestionsFragment();
        // replace rather than add, so any fragment already in R.id.fl is removed before the survey
        // one goes in.
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fl, survey)
                                   .commit();
    }

    /** The survey's questions, answered here and saved for the mobile. */
    public final SurveyFragment createQuestionsFragment() {
        // Input goes in an arguments Bundle rather than a constructor, so the fragment manager can
        // rebuild the fragment with the same mobile and questions after recreation.
        Bundle args = new Bundle();
        args.putString("mobile", mobile);
        args.putParcelableArrayList("data", questions);
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The answers are saved: the survey is finished and the login goes on into the app. */
    @Override
    public void onSubmitSuccess() {
        AiRouteHub.getInstance().executeAction(this, "gatgive://action.gat/survey_finished");
    }

    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_tryout_survey);
    }

    @Override
    public void onBackPressed() {
        // doing nothing
    }

    /**
     * Extra keys must match those read in handleIntent: "key_of_mobile", "key_of_survey_url" and
     * "key_of_questions".
     */
    public static void start(Context context, String mobile, String surveyUrl, ArrayList<SurveyQuestion> questions) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra("key_of_mobile", mobile);
        intent.putExtra("key_of_survey_url", surveyUrl);
        intent.putParcelableArrayListExtra("key_of_questions", questions);
        context.startActivity(intent);
    }

    public final WebFragment createSurveyFragment(String surveyUrl) {
        WebFragment surveyFragment = WebFragment.Factory.newInstance(surveyUrl, true, false, false);
        surveyFragment.setUrlInterceptor(new UrlOverrideInterceptor() {
            // intercept answers true whatever the URL, so the choice never depends on the page;
            // doIntercept then passes each URL with the given context to ConfigMessenger.
            @Override
            public boolean intercept(Context context, String url) {
                return true;
            }

            @Override
            public void doIntercept(Context context, String url) {
                ConfigMessenger.INSTANCE.push(context, url);
            }
        });

        return surveyFragment;
    }
}
