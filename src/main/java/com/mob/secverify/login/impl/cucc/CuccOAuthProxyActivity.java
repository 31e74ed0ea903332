/*
 * Hosts the carrier's one-key login activity but shows a custom OneKeyLoginLayout in place of the
 * SDK's own screen. On creation it picks a page config for the current orientation, runs the SDK's
 * onCreate, and looks up the SDK's login, agreement, back, other-login and number controls. The
 * custom layout then calls back through the OneKeyLoginListener methods, which trigger those SDK
 * controls with performClick. A static instance lets other code reach the live page, and page
 * event callbacks fire on open, login click and close.
 */
package com.mob.secverify.login.impl.cucc;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.mob.secverify.OAuthPageEventCallback;
import com.mob.secverify.core.CoreManager;
import com.mob.secverify.core.UiSettingsManager;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.log.VerifyLog;
import com.mob.secverify.login.LoginConfigManager;
import com.mob.secverify.login.OneKeyLoginListener;
import com.mob.secverify.login.impl.ctcc.PageAnimationConfig;
import com.mob.secverify.ui.component.CommonProgressDialog;
import com.mob.secverify.ui.component.OneKeyLoginLayout;
import com.mob.tools.utils.ResHelper;
import com.sdk.mobile.manager.login.cucc.OauthActivity;

public class CuccOAuthProxyActivity extends OauthActivity implements OneKeyLoginListener {

	private ViewGroup rootView;
	private Button loginButton;
	private CheckBox agreeCheckBox;
	private Button backButton;
	private TextView otherLoginView;
	/**
	 * Copied from the SDK's number field text in initViews; stays null if that field is not found.
	 */
	private String fakeNumber;
	private EditText mobileEditText;
	/**
	 * Set at the end of onCreate and cleared in onDestroy only while it still points at this
	 * activity, so a newer page is not cleared by an older one being destroyed.
	 */
	private static CuccOAuthProxyActivity instance;

	private OneKeyLoginLayout loginLayout;
	private PageAnimationConfig pageConfig;
	/**
	 * Carries the custom layout's agreement state across recreatePage, which builds a fresh
	 * layout.
	 */
	private boolean checkboxChecked = false;

	private OAuthPageEventCallback.EventCallbacks callbacks;

	private UiSettings portraitSettings;
	private LandUiSettings landSettings;

	public static CuccOAuthProxyActivity getInstance() {
		return instance;
	}

	/**
	 * Replaces the content view with the custom layout and repoints rootView at it, so background
	 * clicks are caught on the custom layout. It must run after initViews, because setContentView
	 * swaps out the SDK's view that initViews searched.
	 */
	private void initLayout() {
		loginLayout = new OneKeyLoginLayout(this, this);
		setContentView(loginLayout);
		ViewGroup temproot = getWindow().getDecorView().findViewById(android.R.id.content);
		rootView = (ViewGroup) temproot.getChildAt(0);
		rootView.setOnClickListener(this);
	}

	/**
	 * Finds the SDK's controls by resource name inside its content view and hides that view. The
	 * fields keep references to these controls, so the listener methods can still click them.
	 */
	private void initViews() {
		if (rootView != null) {
			loginButton = rootView.findViewById(ResHelper.getIdRes(this, "oauth_login"));
			agreeCheckBox = rootView.findViewById(ResHelper.getIdRes(this, "is_agree"));
			backButton = rootView.findViewById(ResHelper.getIdRes(this, "oauth_back"));
			otherLoginView = rootView.findViewById(ResHelper.getIdRes(this, "other_login"));
			mobileEditText = rootView.findViewById(ResHelper.getIdRes(this, "oauth_mobile_et"));
			rootView.setVisibility(View.GONE);
		}

		if (mobileEditText != null) {
			fakeNumber = mobileEditText.getText().toString();
		}
	}

	/**
	 * Rebuilds the page, for example after rotation, by running onCreate again with a null bundle,
	 * which skips the restore branch there. The agreement state is read before the rebuild and
	 * written to the new layout after it.
	 */
	public void recreatePage() {
		if (loginLayout != null) {
			checkboxChecked = loginLayout.getCheckboxState();
		}
		onCreate(null);
		if (loginLayout != null) {
			loginLayout.resetCheckboxState(checkboxChecked);
		}
	}

	@Override
	public void cancelLogin() {
		backButton.performClick();
	}

	/**
	 * Ticks the SDK's agreement box before clicking its login button, so the SDK does not stop on
	 * its own agreement check. The caller's callback runs only after the click and disMiss.
	 */
	@Override
	public void customizeLogin() {
		agreeCheckBox.setChecked(true);
		loginButton.performClick();

		disMiss();
		if (callbacks != null && callbacks.loginBtnClickedCallback != null) {
			callbacks.loginBtnClickedCallback.handle();
		}
	}

	@Override
	public void doOtherLogin() {
		otherLoginView.performClick();
	}

	/**
	 * Applies the exit transition after super.finish, checking the same order of animation kinds
	 * as onCreate. If no config was built, the system default applies.
	 */
	@Override
	public void finish() {
		super.finish();

		if (pageConfig == null){
			return;
		}
		if (pageConfig.isExitAnimCustomized()) {
			overridePendingTransition(pageConfig.getExitAnimInRes(), pageConfig.getExitAnimOutRes());
		} else if (pageConfig.isTranslateAnim()) {
			overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_in"), ResHelper.getAnimRes(this, "sec_verify_translate_out"));
		} else if (pageConfig.isRightTranslateAnim()) {
			overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_right_in"), ResHelper.getAnimRes(this, "sec_verify_translate_left_out"));
		} else if (pageConfig.isBottomTranslateAnim()) {
			overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_bottom_in"), ResHelper.getAnimRes(this, "sec_verify_translate_bottom_out"));
		} else if (pageConfig.isZoomAnim()) {
			overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_zoom_in"), ResHelper.getAnimRes(this, "sec_verify_zoom_out"));
		} else if (pageConfig.isFadeAnim()) {
			overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_fade_in"), ResHelper.getAnimRes(this, "sec_verify_fade_out"));
		}
	}

	@Override
	public String getFakeNumber() {
		return fakeNumber;
	}


	/**
	 * The background close only applies to clicks on rootView, which initLayout points at the
	 * custom layout. Other clicks go only to the SDK handler.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		if (view.getId() == rootView.getId() && pageConfig != null && pageConfig.isBackgroundClickClose()) {
			cancelLogin();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (loginLayout != null) {
			checkboxChecked = loginLayout.getCheckboxState();
		}
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			recreatePage();
		} else {
			recreatePage();
		}
	}

	/**
	 * The enter transition is set before super.onCreate, using a config built from the portrait or
	 * landscape UI settings for the current orientation. An exception thrown by the SDK's onCreate
	 * is logged and the page is finished.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		callbacks = CoreManager.getInstance().getPageEventCallbacks();
		if (callbacks != null && callbacks.pageOpenedCallback != null) {
			callbacks.pageOpenedCallback.handle();
		}
		Configuration mConfiguration = getResources().getConfiguration();
		if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
			pageConfig = LoginConfigManager.getInstance().buildPortraitConfig(UiSettingsManager.getInstance().getUiSettings());
		} else {
			pageConfig = LoginConfigManager.getInstance().buildLandscapeConfig(UiSettingsManager.getInstance().getLandUiSettings());
		}

		if (pageConfig != null) {
			if (pageConfig.isEnterAnimCustomized()) {
				overridePendingTransition(pageConfig.getEnterAnimInRes(), pageConfig.getEnterAnimOutRes());
			} else if (pageConfig.isTranslateAnim()) {
				overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_in"), ResHelper.getAnimRes(this, "sec_verify_translate_out"));
			} else if (pageConfig.isRightTranslateAnim()) {
				overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_right_in"), ResHelper.getAnimRes(this, "sec_verify_translate_left_out"));
			} else if (pageConfig.isBottomTranslateAnim()) {
				overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_translate_bottom_in"), ResHelper.getAnimRes(this, "sec_verify_translate_bottom_out"));
			} else if (pageConfig.isZoomAnim()) {
				overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_zoom_in"), ResHelper.getAnimRes(this, "sec_verify_zoom_out"));
			} else if (pageConfig.isFadeAnim()) {
				overridePendingTransition(ResHelper.getAnimRes(this, "sec_verify_fade_in"), ResHelper.getAnimRes(this, "sec_verify_fade_out"));
			}
		}
		try{
			super.onCreate(savedInstanceState);
		}catch (Throwable e) {
			VerifyLog.getInstance().e(e, "[SecVerify][%s][%s] ==>%s",
					new Object[]{"CuccOAuthProxyActivity", "onCreate", "cucc exception"});
			finish();
		}

		// A page restored by the system from saved state is closed rather than rebuilt.
		if (savedInstanceState != null) {
			finish();
			return;
		}

		if (pageConfig != null && pageConfig.isImmersiveTheme() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(Color.TRANSPARENT);

			// On API 23 and up with dark text, the flags are replaced by LIGHT_STATUS_BAR plus
			// LAYOUT_FULLSCREEN, which drops LAYOUT_STABLE.
			if (pageConfig.isImmersiveStatusTextDark() && Build.VERSION.SDK_INT >= 23) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}

		// Orientation follows which settings exist. With both, it follows the sensor. With only
		// landscape settings, it is fixed to landscape. With none, or only portrait, it is fixed
		// to portrait. On API 26 every case except both uses BEHIND, taking the orientation of the
		// activity beneath.
		portraitSettings = UiSettingsManager.getInstance().getUiSettings();
		landSettings = UiSettingsManager.getInstance().getLandUiSettings();
		if (portraitSettings == null && landSettings == null) {
			if (Build.VERSION.SDK_INT == 26) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
			}else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else if (portraitSettings != null && landSettings != null){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		} else {
			if (Build.VERSION.SDK_INT == 26) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
			} else {
				if (landSettings != null){
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
		}

		instance = this;
		// At this point the content holds the view set up by the SDK's onCreate, which initViews
		// searches before initLayout replaces it.
		ViewGroup temproot = getWindow().getDecorView().findViewById(android.R.id.content);
		rootView = (ViewGroup) temproot.getChildAt(0);
		initViews();
		initLayout();
	}

	/**
	 * Dismisses any progress dialog left from login. The page-closed callback is fired only after
	 * super.onDestroy has run.
	 */
	@Override
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		CommonProgressDialog.dismissProgressDialog();
		super.onDestroy();
		if (callbacks != null && callbacks.pageClosedCallback != null) {
			callbacks.pageClosedCallback.handle();
		}
	}
}
