package com.fenlarex.jalvitro.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of R.layout.fragment_chat_apps: the bottom chat apps grid, the root itself being the list.
 */
public final class FragmentChatAppsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentChatAppsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatAppsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new FragmentChatAppsBinding(recyclerView, recyclerView);
  }
}
