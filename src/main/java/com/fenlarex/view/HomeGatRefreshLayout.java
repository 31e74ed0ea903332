package com.fenlarex.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * overSpinner() is skipped at most once per instance, only under the conditions tested below; every other
 * call goes to the parent.
 */
public class HomeGatRefreshLayout extends SmartRefreshLayout {

    /** Counts the overSpinner() calls skipped while in the release-to-two-level state. */
    private int twoLevelSkipCount = 0;

    /**
     * overSpinner() can skip a call only while this equals 2; any other value sends every call to super.overSpinner().
     */
    private int releaseLevelStep = 0;

    public HomeGatRefreshLayout(Context context) {
        super(context);
    }

    public HomeGatRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGatRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    static {
        // Runs once when this class loads and sets a static field of ClassicsFooter, so it changes
        // every footer in the process, not just this layout's.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "到底了,别拽了";
    }


    @Override
    public void overSpinner() {
        // Skip only the first call while releasing to the two-level state
        if (!mIsBeingDragged && mViceState == RefreshState.ReleaseToTwoLevel && releaseLevelStep == 2 && twoLevelSkipCount ==0) {
            // Nothing resets the counter, so after one skip every later call reaches super.overSpinner().
            twoLevelSkipCount ++;
        }else {
            super.overSpinner();
        }
    }

}
