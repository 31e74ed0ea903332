/*
 * A base screen that places each page's layout inside a shared shell, activity_base, which holds
 * the toolbar, a status bar spacer and a ViewStub for the page. onCreate runs in a fixed order:
 * orientation setup, dropping saved fragment state, super.onCreate, finishing a duplicate launcher
 * instance, injection, setting the shell, handleIntent, initViews, initView, immersive and
 * initData. Helpers for page state, loading, errors, lifecycle and tracking are built on first
 * request and cached. onResume and onPause forward to page tracking and the lifecycle delegate,
 * and touches can hide the soft keyboard.
 */
package com.fenlarex.jalvitro.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewbinding.ViewBinding;

import com.fenlarex.jalvitro.utils.LogUtil;
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;
import com.fenlarex.jalvitro.utils.StatusBarUtils;
import com.fenlarex.jalvitro.utils.UIUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import unnamed.BaseView;
import unnamed.StatusBarHelper;
import unnamed.ErrorHandlerFactory;
import unnamed.ErrorCallback;
import unnamed.DisplayScaleHelper;
import unnamed.BaseContextHelper;
import unnamed.LoadingHelper;
import unnamed.TrackingHelper;
import unnamed.EventPoster;
import unnamed.StateView;
import unnamed.EmptyStatePresenter;
import unnamed.R;
import unnamed.TrackEventListener;
import unnamed.DefaultLifecycleDelegate;
import unnamed.DefaultLoadingHelper;
import unnamed.PageTitleHelper;
import unnamed.Injector;
import unnamed.ContentViewKtKt;
import unnamed.ViewBindingProperty;
import unnamed.LifecycleDelegate;

/**
 * desc : activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements BaseView, View.OnClickListener {

  /**
   * The page's layout inflated from the ViewStub; stays null when getLayoutResourceId returns 0 or
   * less.
   */
  protected View mContentView;
  protected View mRootView;
  private StateView mPageHelper;
  private Toolbar mToolBar;
  private TextView mToolbarTitle;
  private ErrorCallback mErrorHandler;
  private LoadingHelper mLoadingHelper;
  private LifecycleDelegate mLifecycleDelegate;
  private TrackEventListener mTrackHelper;
  /**
   * True from the end of initViews until onDestroy; isActive reports it.
   */
  private boolean mIsActive;

  /**
   * 设置布局id
   */
  @LayoutRes
  public abstract int getLayoutResourceId();

  @Override
  public void attachBaseContext(Context context) {

    // This runs before super.attachBaseContext, so an override of isSetScaleDisplay cannot rely on
    // resources or the base context.
    boolean isSet = isSetScaleDisplay();
    DisplayScaleHelper.INSTANCE.wrapContext(context, isSet);
    super.attachBaseContext(BaseContextHelper.instance.wrap(context));
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {

    // Only on API 26, a translucent or floating window gets fixOrientation before super.onCreate;
    // setRequestedOrientation uses the same guard.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      UIUtils uiUtils = UIUtils.INSTANCE;
      if (uiUtils.isTranslucentOrFloating(this)) {
        uiUtils.fixOrientation(this);
        LogUtil.d("api 26 全屏横竖屏切换 crash");
      }
    }


    //设置屏幕方向
    int orientation = getConfigOrientation();
    // Only PORTRAIT or LANDSCAPE are requested; any other value from getConfigOrientation leaves
    // the orientation as declared.
    if (isSetOrientation() &&
        (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            || orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)) {
      setRequestedOrientation(orientation);
    }

    //移除fragment状态保存
    if (savedInstanceState != null) {
      // Removed before super.onCreate so the fragment manager restores no fragments from the saved
      // state.
      savedInstanceState.remove("android:support:fragments");
    }

    super.onCreate(savedInstanceState);
    logLifecycle("onCreate");

    // A MAIN + LAUNCHER intent that reaches an instance that is not the task root means the task
    // is already running. This instance finishes and returns before any view, initView or initData
    // runs.
    if (!isTaskRoot() && getIntent() != null) {
      String intentAction = getIntent().getAction();
      if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intentAction)) {
        finish();
        return;
      }
    }

    // Injection runs before the shell layout is set and before any view lookup.
    bindInject();
    setContentView(R.layout.activity_base);

    // handleIntent runs before initViews, so overrides should only read the intent, not touch
    // views.
    dispatchIntent();

    // initViews must come first: initView relies on the inflated page and toolbar, and immersive
    // needs mRootView and the topStatusBar spacer.
    initViews();
    initView();
    immersive();
    initData();
  }

  public void bindInject() {
    Injector.inject(this, this);
  }

  /**
   * 初始化绑定事件
   */
  public final void initViews() {
    mRootView = findViewById(R.id.root);
    int layoutId = getLayoutResourceId();
    // A value of 0 or less keeps only the shell, and mContentView stays null for getPageHelper and
    // viewBinding.
    if (layoutId > 0) {
      ViewStub viewStub = findViewById(R.id.container);
      viewStub.setLayoutResource(layoutId);
      mContentView = viewStub.inflate();
    }
    mToolBar = findViewById(R.id.toolbar);
    mToolbarTitle = findViewById(R.id.toolbarTitle);
    // The toolbar becomes the action bar; the action bar's own title is turned off because
    // mToolbarTitle shows the title.
    setSupportActionBar(this.mToolBar);
    ActionBar actionBar = this.getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
    }

    // The navigation icon goes through onBackPressed, so it also triggers onHeadBackCall.
    mToolBar.setNavigationOnClickListener(this::onNavigationBack);

    //给标题赋值
    if (!TextUtils.isEmpty(getHeadTitle())) {
      mToolbarTitle.setText(getHeadTitle());
    }
    mIsActive = true;
  }

  public final void onNavigationBack(View view) {
    onBackPressed();
  }

  public void handleIntent(Intent intent) {

  }

  /**
   * 初始化View(setContentView和initViews之后)
   */
  public void initView() {
  }

  /**
   * 初始化数据
   */
  public void initData() {

  }

  /**
   * 获取默认加载帮助
   */
  @Override
  public StateView getPageHelper() {
    if (this.mPageHelper == null) {
      // Built over mContentView at first call, so a call before initViews, or a page without its
      // own layout, hands it null.
      this.mPageHelper = new EmptyStatePresenter(mContentView);
    }
    return this.mPageHelper;
  }

  /**
   * 获取加载帮助
   */
  @Override
  public LoadingHelper getLoadingHelper() {
    if (this.mLoadingHelper == null) {
      this.mLoadingHelper = new DefaultLoadingHelper(this);
    }
    return this.mLoadingHelper;
  }


  public View getContentView() {
    return mContentView;
  }

  /**
   * The page's view binding, bound on the page's own layout (the content view, as
   * requireActivityContentView gives it) rather than on activity_base's root: the pages declare it
   * as {@code by viewBinding(XxxBinding::bind)}.
   */
  public final <T extends ViewBinding> ViewBindingProperty<BaseActivity, T> viewBinding(Function1<? super View, ? extends T> vbFactory) {
    return new ViewBindingProperty<>(activity -> vbFactory.invoke(ContentViewKtKt.requireActivityContentView(activity)));
  }

  /**
   * 获取上下文
   */
  @Override
  public Context getContext() {
    return this;
  }

  @Nullable
  @Override
  public ErrorCallback getCustomizeErrorHandler() {
    return null;
  }

  /**
   * 错误处理者
   */
  @Override
  public ErrorCallback getErrorHandler() {
    if (mErrorHandler == null) {
      mErrorHandler = ErrorHandlerFactory.create(getContext());
    }
    return mErrorHandler;
  }

  @Override
  public boolean isActive() {
    return mIsActive;
  }

  /**
   * 设置页面主题阴影（backgroundAlpha(0.8f)）
   */
  public void showMaskStyle() {
    backgroundAlpha(0.8f);
  }

  /**
   * 取消页面主题阴影（backgroundAlpha(1.0f)）
   */
  public void hideMaskStyle() {
    backgroundAlpha(1.0f);
  }

  /**
   * 主题页面阴影设置
   */
  public void backgroundAlpha(float bgAlpha) {
    // lp.alpha dims the whole window: 0.8 through showMaskStyle, 1.0 through hideMaskStyle to
    // restore it.
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = bgAlpha;
    getWindow().setAttributes(lp);
  }

  /**
   * 设置页头背景色
   */
  public void setHeadBackground(@ColorInt int color) {
    // This and the other setters with the same check do nothing before initViews has found the
    // toolbar.
    if (mToolBar == null) {
      return;
    }
    this.mToolBar.setBackgroundColor(color);
  }

  /**
   * 设置页头背景资源
   */
  public void setHeadBackgroundResource(@DrawableRes int resId) {
    if (mToolBar == null) {
      return;
    }
    this.mToolBar.setBackgroundResource(resId);
  }

  /**
   * 获取头部标题，子类可以重写，实现个性化标题
   */
  public String getHeadTitle() {
    return "";
  }

  /**
   * 获取头部View
   */
  public View getHeadView() {
    return mToolBar;
  }

  public String getToolbarTitle() {
    if (mToolbarTitle != null) {
      return String.valueOf(mToolbarTitle.getText());
    }

    return "";
  }

  public Drawable getNavigationIcon() {
    return this.mToolBar.getNavigationIcon();
  }

  /**
   * 隐藏页头导航返回图标
   */
  public void hideNavigationIcon() {
    this.mToolBar.setNavigationIcon(null);
  }

  /**
   * 设置导航返回图标
   */
  public void setHeadNavigationIcon(@DrawableRes int resId) {
    if (this.mToolBar == null) {
      return;
    }
    this.mToolBar.setNavigationIcon(resId);
  }

  public void setHeadNavigationIcon(@Nullable Drawable drawable) {
    if (this.mToolBar == null) {
      return;
    }
    this.mToolBar.setNavigationIcon(drawable);
  }

  /**
   * 设置头部标题
   */
  public void setHeadTitle(String title) {
    // A null or empty title is ignored, so this method cannot clear the current title.
    if (TextUtils.isEmpty(title)) {
      return;
    }
    if (mToolbarTitle != null) {
      mToolbarTitle.setText(title);
    }
  }

  /**
   * 设置Logo
   */
  public void setLogo(int resId) {
    if (this.mToolBar == null) {
      return;
    }
    this.mToolBar.setLogo(resId);
  }

  public void addHeaderView(View view) {
    if (mToolBar == null) {
      return;
    }
    mToolBar.addView(view);
  }

  public void addHeaderView(View view, int index) {
    if (mToolBar == null) {
      return;
    }
    mToolBar.addView(view, index);
  }

  public void addHeaderView(View view, int index, ViewGroup.LayoutParams params) {
    if (mToolBar == null) {
      return;
    }
    // Only this overload clears the toolbar's title margins before adding the view.
    this.mToolBar.setTitleMargin(0, 0, 0, 0);
    mToolBar.addView(view, index, params);
  }


  @Override
  public void onClick(View view) {
  }

  public boolean isFullScreen() {
    return false;
  }

  public boolean isSetImmersive() {
    return true;
  }

  public boolean isSetScaleDisplay() {
    return true;
  }

  /**
   * Null or empty means no view is exempt from hiding the keyboard on touch.
   */
  public List<View> getExcludeTouchHideInputViews() {
    return null;
  }

  public int getConfigOrientation() {
    return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
  }

  public Boolean isSetOrientation() {
    return true;
  }

  @Override
  public void setRequestedOrientation(int requestedOrientation) {
    // On API 26, a translucent or floating window drops the request and only logs it; this covers
    // the call from onCreate and calls from subclasses.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      UIUtils uiUtils = UIUtils.INSTANCE;
      if (uiUtils.isTranslucentOrFloating(this)) {
        LogUtil.d("api 26 全屏横竖屏切换 crash");
        return;
      }
    }
    super.setRequestedOrientation(requestedOrientation);
  }

  /**
   * 页头导航返回事件回调（子类根据需要重写Back国细腻）
   */
  public void onHeadBackCall() {

  }

  /**
   * 返回按钮，系统
   */
  @Override
  public void onBackPressed() {
    // onHeadBackCall runs after super.onBackPressed, when the activity may already be finishing.
    super.onBackPressed();
    onHeadBackCall();
  }

  /**
   * activity 结束事件
   */
  @Override
  public void onDestroy() {
    // The keyboard leak handling runs before super.onDestroy; mIsActive is cleared last.
    SoftKeyboardUtil.fixSoftInputLeaks(this);
    super.onDestroy();
    logLifecycle("onDestroy");
    mIsActive = false;
  }

  @Override
  public void onResume() {
    super.onResume();
    logLifecycle("onResume");
    onResumeTrack();
  }

  /**
   * 登记
   */
  public void onResumeTrack() {
    // Page tracking starts before the lifecycle delegate is told of the resume.
    mobclickAgengOnPageStart();
    getLifecycleDelegate().onResume();
  }

  /**
   * 页面统计开始. Pages without a track title are not reported.
   */
  protected void mobclickAgengOnPageStart() {
    // The title comes from PageTitleHelper, looked up by this activity's class.
    String trackTitle = getTrackPageTitle();
    if (!TextUtils.isEmpty(trackTitle)) {
      EventPoster.trackPage(this, trackTitle, registerPageProperties());
    }
  }

  /**
   * 页面统计结束 (onPause); the statistics report no page end.
   */
  protected void mobclickAgentOnPageEnd() {
  }

  @Override
  public LifecycleDelegate getLifecycleDelegate() {
    if (this.mLifecycleDelegate == null) {
      this.mLifecycleDelegate = new DefaultLifecycleDelegate();
    }
    return this.mLifecycleDelegate;
  }

  @Override
  public void onPause() {
    super.onPause();
    logLifecycle("onPause");
    // The page-end hook is empty by default, so only the lifecycle delegate reacts to the pause.
    mobclickAgentOnPageEnd();
    getLifecycleDelegate().onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    logLifecycle("onStop");
  }

  @Override
  public void onStart() {
    super.onStart();
    logLifecycle("onStart");
  }

  @Override
  public void onRestart() {
    super.onRestart();
    logLifecycle("onRestart");
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    logLifecycle("onNewIntent");
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    logLifecycle("onLowMemory");
  }

  @Override
  public void onTrimMemory(int level) {
    super.onTrimMemory(level);
    logLifecycle("onTrimMemory:" + level);
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    logLifecycle("onSaveInstanceState");
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  public final void dispatchIntent() {
    // handleIntent runs only when the intent carries extras; an intent with only an action or data
    // never reaches it.
    if (getIntent() != null && getIntent().getExtras() != null) {
      handleIntent(getIntent());
    }
  }

  public void immersive() {
    // The status bar is drawn over the content, and the spacer's height grows in place by the
    // status bar height. Each call adds that height again, so this runs once, during onCreate,
    // before the first layout.
    if (isSetImmersive()) {
      StatusBarHelper.makeImmersive(this);
      StatusBarHelper.applyStyle(this);
      View viewById = findViewById(R.id.topStatusBar);
      ViewGroup.LayoutParams layoutParams = viewById.getLayoutParams();
      layoutParams.height += StatusBarUtils.getStatusBarHeight(this);
    } else {
      applyWindowInsets();
    }

  }

  public final void applyWindowInsets() {
    // Without immersive mode, a root view that is not full screen is padded down by the status bar
    // inset as insets arrive.
    if (!isFullScreen()) {
      StatusBarHelper.applyStyle(this);
      ViewCompat.setOnApplyWindowInsetsListener(mRootView, (v, insets) -> {
        return applyStatusBarPadding(v, insets);
      });
    }
  }

  public static WindowInsetsCompat applyStatusBarPadding(View view, WindowInsetsCompat insets) {
    Insets statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars());
    // Left, right and bottom padding are set to 0, replacing the layout's own padding; the insets
    // are returned unconsumed.
    view.setPadding(0, statusBarsInsets.top, 0, 0);
    return insets;
  }

  public void hideActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.hide();
    }
  }

  public void showActionBar() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.show();
    }
  }

  /**
   * 是否是点击输入法布局之外的区域可以隐藏输入法
   */
  public boolean clickBlankArea2HideSoftInput() {
    return false;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any exception in dispatch is printed and the event is reported as not handled.
    try {
      hideInputWhenTouchOtherView(this, ev);
      return super.dispatchTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
  }

  public void hideInputWhenTouchOtherView(Activity activity, MotionEvent ev) {
    // Acts only on ACTION_DOWN and only when the subclass opts in through
    // clickBlankArea2HideSoftInput.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && clickBlankArea2HideSoftInput()) {
      List<View> excludeViews = getExcludeTouchHideInputViews();
      if (excludeViews != null && !excludeViews.isEmpty()) {
        for (int i = 0; i < excludeViews.size(); i++) {
          // A touch on any exempt view leaves the keyboard as it is.
          if (isTouchView(excludeViews.get(i), ev)) {
            return;
          }

        }
      }
      View view = activity.getCurrentFocus();
      // The keyboard is hidden only when the focused view is an EditText and the touch falls
      // outside it.
      if (isShouldHideInput(view, ev)) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
      }
    }
  }

  public static boolean isShouldHideInput(View v, MotionEvent event) {
    if (v != null && (v instanceof EditText)) {
      return !isTouchView(v, event);
    }
    return false;
  }

  public static boolean isTouchView(View view, MotionEvent event) {
    if (view != null && event != null) {
      // Edges are exclusive: for a view at left 100 with width 200, raw x 100 or 300 counts as
      // outside and 150 as inside.
      int[] leftTop = {0, 0};
      //获取输入框当前的location位置
      view.getLocationInWindow(leftTop);
      int left = leftTop[0];
      int top = leftTop[1];
      int bottom = top + view.getHeight();
      int right = left + view.getWidth();
      return event.getRawX() > left && event.getRawX() < right
          && event.getRawY() > top && event.getRawY() < bottom;
    }

    return false;
  }

  public final void logLifecycle(String tag) {
    Log.d(getClass().getName(), tag);
  }


  public String getTrackPageTitle() {
    return PageTitleHelper.getTitle(getClass());
  }

  /**
   * 获取注册对象
   */
  public Map<String, Object> registerPageProperties() {
    Map<String, Object> map = new HashMap<>();
    // "$url" is always the class name; "$title" is added only when the track title is not empty.
    map.put("$url", getClass().getName());
    String title = getTrackPageTitle();
    if (!TextUtils.isEmpty(title)) {
      map.put("$title", title);
    }

    return map;
  }

  /**
   * 获取跟踪帮助
   */
  @Override
  public TrackEventListener getTrackHelper() {
    if (mTrackHelper == null) {
      // The properties are built once, when the helper is first requested, and later calls reuse
      // that helper.
      mTrackHelper = new TrackingHelper(this, registerPageProperties());
    }
    return mTrackHelper;
  }

  public float getScaleDisplayNumber() {
    return DisplayScaleHelper.INSTANCE.getScale(this);
  }

}
