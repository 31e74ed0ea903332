package com.fenlarex.jalvitro.assistant.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener for the chat list: tells when the user starts dragging the list.
 */
public class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onListScrolled();
        }
    }

    /** The user started scrolling the list by hand. */
    public void onListScrolled() {
    }
}
