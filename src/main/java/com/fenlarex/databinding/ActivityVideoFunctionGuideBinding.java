/*
 * Binds a video guide screen under a FrameLayout root: a StyledPlayerView from ExoPlayer, a mute
 * image and four text views. bind looks up the six children by id in turn. It returns a binding
 * only when all six exist, and otherwise throws an exception naming the first one that is missing.
 * No inflate method is present, so the layout must be inflated elsewhere before bind is called.
 */
package com.fenlarex.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenlarex.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * Binding of R.layout.activity_video_function_guide.
 */
public final class ActivityVideoFunctionGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView tvLogs;

  @NonNull
  public final TextView tvReplay;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvSkip;

  private ActivityVideoFunctionGuideBinding(@NonNull FrameLayout rootView, @NonNull StyledPlayerView videoView, @NonNull ImageView ivMute, @NonNull TextView tvLogs, @NonNull TextView tvReplay, @NonNull TextView tvOpen, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.ivMute = ivMute;
    this.tvLogs = tvLogs;
    this.tvReplay = tvReplay;
    this.tvOpen = tvOpen;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFunctionGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.videoView;
      // The assignment casts the found view to StyledPlayerView, so a different widget class under
      // R.id.videoView fails with ClassCastException here rather than at the null check.
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.ivMute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.tvLogs;
      TextView tvLogs = ViewBindings.findChildViewById(rootView, id);
      if (tvLogs == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      id = R.id.tvOpen;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only after all six checks pass; the root cast expects a FrameLayout.
      return new ActivityVideoFunctionGuideBinding((FrameLayout) rootView, videoView, ivMute, tvLogs, tvReplay, tvOpen, tvSkip);
    }
    // getResourceName turns the id of the failed lookup into its full resource name, for example a
    // name ending in id/tvOpen when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
