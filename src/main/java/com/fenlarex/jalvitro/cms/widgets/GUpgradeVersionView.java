/*
 * Shows a Tangram cell view that inflates a fixed layout and wires its upgradeVersion view to
 * start an upgrade check through UpgradeManager. It reads nothing from the cell, since all three
 * lifecycle callbacks are empty, so every instance looks the same.
 */
package com.fenlarex.jalvitro.cms.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlarex.R;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;

import unnamed.UpgradeManager;

public class GUpgradeVersionView extends FrameLayout implements ITangramViewLifeCycle {

    public GUpgradeVersionView(@NonNull Context context) {
        this(context, null);
    }

    public GUpgradeVersionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GUpgradeVersionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.layout_cms_not_support_view, this);
        View view = root.findViewById(R.id.upgradeVersion);
        // The listener is set once in the constructor, and the layout must contain upgradeVersion
        // or this call throws a NullPointerException.
        view.setOnClickListener(this::onUpgradeClick);
    }

    public final void onUpgradeClick(View view) {
        // Each click starts a new check with this view's context, passing 1005 and false through
        // unchanged.
        UpgradeManager.INSTANCE.checkUpgradeInternal(getContext(), 1005, false);
    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postBindView(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }
}
