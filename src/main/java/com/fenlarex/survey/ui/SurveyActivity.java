package com.fenlarex.survey.ui;

import android.content.Context;
import android.content.Intent;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger;
import com.fenlarex.common.web.ui.WebFragment;

import unnamed.LoginLabel;
import unnamed.UrlOverrideInterceptor;

/**
 * Shows the survey web page. Every URL the page asks for goes to ConfigMessenger.
 */
@LoginLabel(value = "试用账号调研")
public class SurveyActivity extends BaseActivity {

    public String mobile;
    public String surveyUrl;

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_survey_tryout;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        mobile = intent.getStringExtra("key_of_mobile");
        surveyUrl = intent.getStringExtra("key_of_survey_url");
    }

    @Override
    public void initView() {
        super.initView();
        hideNavigationIcon();
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.fl, createSurveyFragment(surveyUrl))
                                   .commit();
    }

    @Override
    public boolean clickBlankArea2HideSoftInput() {
        return true;
    }

    @Override
    public String getHeadTitle() {
        return getString(R.string.string_tryout_survey);
    }

    /**
     * super is not called, so the back key never closes this screen.
     */
    @Override
    public void onBackPressed() {
        // doing nothing
    }

    /**
     * Extra keys must match those read in handleIntent: "key_of_mobile" and "key_of_survey_url".
     */
    public static void start(Context context, String mobile, String surveyUrl) {
        Intent intent = new Intent(context, SurveyActivity.class);
        intent.putExtra("key_of_mobile", mobile);
        intent.putExtra("key_of_survey_url", surveyUrl);
        context.startActivity(intent);
    }

    public final WebFragment createSurveyFragment(String surveyUrl) {
        WebFragment surveyFragment = WebFragment.Factory.newInstance(surveyUrl, true, false, false);
        surveyFragment.setUrlInterceptor(new UrlOverrideInterceptor() {
            @Override
            public boolean intercept(Context context, String url) {
                // Returning true for every URL sends every URL to doIntercept below.
                return true;
            }

            @Override
            public void doIntercept(Context context, String url) {
                // The URL is pushed with the WebFragment's context, not with this activity.
                ConfigMessenger.INSTANCE.push(context, url);
            }
        });

        return surveyFragment;
    }
}
