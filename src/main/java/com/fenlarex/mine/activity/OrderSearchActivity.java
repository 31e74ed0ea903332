/*
 * Runs the order search page. It starts with a search-history fragment in the content frame and
 * swaps in a result fragment when a search is made. A search comes from the keyboard's search
 * action or from setEditText. Each search saves the word to the history fragment, hides the
 * keyboard and shows results for all order types. The delete icon follows whether the box has
 * text, and tapping it clears the box and brings back the same history fragment instance created
 * in initData.
 */
package com.fenlarex.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenlarex.R;
import com.fenlarex.jalvitro.common.activity.BaseActivity;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil;
import com.fenlarex.mine.fragment.OrderSearchHistoryFragment;
import com.fenlarex.mine.fragment.OrderSearchResultFragment;

import unnamed.LoginLabel;
import unnamed.PageAnnotation;

/**
 * describe:订单搜索-搜索界面
 */
@LoginLabel("订单搜索")
@PageAnnotation
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 当选中“全部订单"时，发送给后台的订单类型 == -1
     */
    private static final int ALL_ORDER_TYPE = -1;
    /**
     * 后退
     */
    private ImageView mIvBack;
    /**
     * 搜索编辑框
     */
    private EditText mOrderSearchEditText;
    /**
     * 取消
     */
    private TextView mTvCancel;
    /**
     * 删除所有内容
     */
    private IconFontView mIfDelete;
    /**
     * 历史搜索界面fragment
     */
    private OrderSearchHistoryFragment mOrderSearchHistoryFragment;

    /**
     * 清除搜索框内容
     */
    private void clearSearchContent() {
        // Setting the text to empty also triggers afterTextChanged, which hides the delete icon as
        // well.
        mOrderSearchEditText.setText("");
        mIfDelete.setVisibility(View.GONE);
    }

    /**
     * 关闭当前activity
     */
    private void finishCurrentActivity() {
        finish();
    }

    /**
     * Static accessor that the TextWatcher below uses to reach a given activity's delete icon.
     */
    public static IconFontView getIfDelete(OrderSearchActivity andMineOrderSearchActivity) {
        return andMineOrderSearchActivity.mIfDelete;
    }

    /**
     * fragment装载
     *
     * @param fragment
     */
    private void gotoFragment(Fragment fragment) {
        // Uses replace with no back stack entry, so the back key leaves the page rather than
        // returning from results to history.
        getSupportFragmentManager().beginTransaction().replace(R.id.flContent, fragment).commit();
    }

    /**
     * 查找相关界面元素并赋值
     */
    private void initLayout() {
        mIvBack = findViewById(R.id.ivBack);
        mOrderSearchEditText = findViewById(R.id.etContent);
        mIfDelete = findViewById(R.id.ifvDelete);
        mTvCancel = findViewById(R.id.tvCancel);
    }

    /**
     * 相关事件监听设置
     */
    private void initListener() {
        mIvBack.setOnClickListener(this);
        mIfDelete.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        mOrderSearchEditText.setOnEditorActionListener((view, actionId, event) -> {
            // Only the search action is consumed; returning false for other actions leaves them to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (view == null || view.getText() == null) {
                    return true;
                }
                // The text is trimmed and blank input starts no search, though true is still
                // returned.
                String searchText = view.getText().toString().trim();
                if (!TextUtils.isEmpty(searchText)) {
                    search(searchText);
                }
                return true;
            }
            return false;
        });

        mOrderSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including setText calls, so the delete icon shows exactly
                // when the box holds text.
                getIfDelete(OrderSearchActivity.this).setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * @param searchWord 搜索词存入列表
     */
    private void saveOrderSearchWord(String searchWord) {
        // mOrderSearchHistoryFragment is created in initData, so a search made before that point
        // would hit null.
        mOrderSearchHistoryFragment.saveSearchKeyWord(searchWord);
    }

    /**
     * @param searchWord 搜索词
     */
    private void search(String searchWord) {
        // Steps run in this order: save the word, hide the keyboard, drop focus, then show results
        // for the word with ALL_ORDER_TYPE, the all-orders value.
        saveOrderSearchWord(searchWord);
        SoftKeyboardUtil.hideSoftInput(this, mOrderSearchEditText);
        mOrderSearchEditText.clearFocus();
        gotoFragment(OrderSearchResultFragment.newInstance(searchWord, ALL_ORDER_TYPE));
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_ordersearch;
    }

    @Override
    public void initData() {

//        搜索框提示语
        String getString = getString(R.string.string_ordersearch_search_allorder);
        mOrderSearchEditText.setHint(getString);
        // The back arrow is hidden here; cancel takes its place and also finishes the page.
        mIvBack.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.VISIBLE);
        // Kept in a field so the delete icon can put this same instance back.
        mOrderSearchHistoryFragment = OrderSearchHistoryFragment.newInstance();
        gotoFragment(mOrderSearchHistoryFragment);

    }

    @Override
    public void initView() {
        hideActionBar();
        initLayout();
        initListener();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Back and cancel both finish the page; delete clears the box and returns to history.
        if (i != R.id.ivBack) {
            if (i == R.id.ifvDelete) {
                clearSearchContent();
                gotoFragment(mOrderSearchHistoryFragment);
            } else if (i == R.id.tvCancel) {
                finishCurrentActivity();
            }
        } else {
            finishCurrentActivity();
        }
    }

    /**
     * Public entry that fills the box, moves the cursor to the end and searches at once. Unlike
     * the keyboard path, it does not trim the text or skip empty text.
     */
    public void setEditText(String text) {
        mOrderSearchEditText.setText(text);
        mOrderSearchEditText.setSelection(text.length());
        search(text);
    }
}
