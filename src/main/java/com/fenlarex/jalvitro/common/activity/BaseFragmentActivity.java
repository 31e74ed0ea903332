/*
 * Activity base whose page start and page end statistics hooks do nothing, so subclasses get no
 * page tracking.
 */
package com.fenlarex.jalvitro.common.activity;

/**
 * 页面统计为空实现，需要统计请不要继承此类
 */
public abstract class BaseFragmentActivity extends BaseActivity{

    /**
     * 覆盖父类，不做页面统计
     */
    @Override
    protected void mobclickAgengOnPageStart() {
    }

    @Override
    protected void mobclickAgentOnPageEnd() {

    }
}
