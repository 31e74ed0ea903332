/*
 * Wraps the system InputMethodManager to show, hide and toggle the soft keyboard for an Activity,
 * a Context or a given View, and clears the manager's references to views of an Activity.
 * openSoftInput makes the view focusable, requests focus, waits on an RxJava timer and calls
 * showSoftInput on the main-thread scheduler, calling itself again while the request is refused.
 * editSoftAutoHide walks a view tree so that touches outside text fields reach
 * hideSoftInput(Activity). fixSoftInputLeaks reads and clears private fields of the manager by
 * reflection. The only state is the DELAY_TIME constant.
 */
package com.fenlarex.jalvitro.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import unnamed.MainScheduler;
import io.reactivex.Observable;

/**
 * Description: 软件盘操作类
 */
public class SoftKeyboardUtil {

    /**
     * Minimum wait in milliseconds before openSoftInput asks for the keyboard; shorter requested
     * delays are raised to this value.
     */
    public static final int DELAY_TIME = 10;


    /**
     * Private, so the class is used only through its static methods.
     */
    private SoftKeyboardUtil() {
        super();
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        // The window token comes from whichever view holds focus; with no view focused there is no
        // token, so the method returns without hiding anything.
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    public static void showSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, a new View built on the activity is passed to the manager
            // instead.
            view = new View(activity);
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void openSoftInput(final View view) {
        openSoftInput(view, DELAY_TIME);
    }

    /**
     * 打开对应的键盘
     * 此方法带了时延和重拾机制，来保证软键盘可以正常打开和输入异常时的最后补救
     */
    public static void openSoftInput(final View view, final long delayTime) {
        if (view != null) {
            view.setFocusable(true);
            view.setFocusableInTouchMode(true);
            view.requestFocus();
        }
        // Recorded before the timer runs, so the callback can tell a view that was never in a
        // window from one that has since left it.
        final boolean attached = view != null && view.getWindowToken() != null;
        // The effective delay is the larger of delayTime and DELAY_TIME: a delay of 5 becomes 10
        // ms, and 300 stays 300 ms.
        Observable.timer(delayTime > DELAY_TIME ? delayTime : DELAY_TIME, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .subscribe(aLong -> {
                    InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // A false result schedules another attempt with the same delay, so this
                    // repeats until the manager accepts the request or the view leaves its window.
                    if (!inputManager.showSoftInput(view, 0) && (view.getWindowToken() != null || !attached)) {
                        openSoftInput(view, delayTime);
                    }
                });
    }

    /**
     * Uses the given view's window token rather than the focused view, so the view need not hold
     * focus.
     */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0); //强制隐藏键盘
    }

    public static void showSoftInput(Context context, View view) {
        // Unlike openSoftInput, this requests focus and shows the keyboard at once with
        // SHOW_FORCED, with no delay and no retry.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }


    /**
     * 针对空白地方点击隐藏键盘
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void editSoftAutoHide(View view, final Activity activity) {
        // EditText views keep their own touch handling, so touching an input field never hides the
        // keyboard; every other view, containers included, gets the listener.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((view1, motionEvent) -> {
                hideSoftInput(activity);
                // Returning false leaves the event unconsumed, so the view's normal touch handling
                // still runs after the hide.
                return false;
            });
        }

        // Recurses into every child, so one call on a root view covers its whole tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                editSoftAutoHide(innerView, activity);
            }
        }
    }

    /**
     * 解决InputMethodManager内存泄漏
     */
    public static void fixSoftInputLeaks(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        // Names of private InputMethodManager fields that may hold a view; each one is tried on
        // its own.
        final String[] viewArr = new String[]{"mLastSrvView", "mCurRootView", "mServedView", "mNextServedView"};
        Field field;
        Object editorObj;
        for (String view : viewArr) {
            try {
                field = InputMethodManager.class.getDeclaredField(view);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }

                editorObj = field.get(inputMethodManager);
                if (editorObj instanceof View) {
                    View fieldView = (View) editorObj;

                    //判断是否为当前页面的View，是则清空
                    if (fieldView.getRootView() == activity.getWindow().getDecorView().getRootView()) {
                        field.set(inputMethodManager, null);
                    }
                }
            } catch (Exception e) {
                // Catching inside the loop means a field that is absent on the running platform is
                // logged and the loop goes on to the next name.
                LogUtil.e(e.toString());
            }
        }
    }

    /**
     * 切换键盘显示，没有就显示，有就隐藏。
     */
    public static void toggleSoftInput(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_FORCED with no hide flags shows the keyboard when it is hidden and hides it when it
        // is shown.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

}
