package com.fenlarex.jalvitro.assistant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlarex.R;

/**
 * Binding of R.layout.fragment_emoji: the emoji grid. The layout's root is the list itself; bound from a
 * container that holds it (the fragment's base frame), the list is looked up by its id.
 */
public final class FragmentEmojiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentEmojiBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmojiBinding bind(@NonNull View rootView) {
    RecyclerView recyclerView = rootView instanceof RecyclerView
        ? (RecyclerView) rootView
        : ViewBindings.<RecyclerView>findChildViewById(rootView, R.id.recyclerView);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.recyclerView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentEmojiBinding(rootView, recyclerView);
  }
}
