/*
 * Holds typed references to the views of a screen whose root is a RelativeLayout: an EditText, two
 * FrameLayouts, thirteen ImageViews, six LinearLayouts, further RelativeLayouts and six TextViews.
 * The static bind method looks up each child by id under a given root. It stops at the first one
 * not found and reports that id's resource name; otherwise it passes all of them to the private
 * constructor. Every field is final and non-null once built, so callers read views directly
 * without further lookups or null checks.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AssistantChatBinding implements ViewBinding {
  /**
   * The inflated root. bind stores this same object in rlRoot as well, so both fields refer to one
   * view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final FrameLayout flAttach;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivAssistant;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivFaceKeyBoard;

  @NonNull
  public final ImageView ivInputKeyBoard;

  @NonNull
  public final ImageView ivInputVoice;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNavigationBg;

  @NonNull
  public final ImageView ivRobotBg;

  @NonNull
  public final ImageView ivRobotFg;

  @NonNull
  public final ImageView ivVoiceCancel;

  @NonNull
  public final ImageView ivVoiceWave;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llFaq;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llNotLocation;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final RelativeLayout rlFace;

  @NonNull
  public final RelativeLayout rlInputType;

  @NonNull
  public final RelativeLayout rlMaskVoice;

  /**
   * Never looked up by id. bind fills it with the root itself, so a child RelativeLayout carrying
   * this id inside the root would not be the one bound here.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRobot;

  /**
   * Declared as a LinearLayout, unlike the other rl fields, which are RelativeLayouts. Code that
   * casts it to RelativeLayout would fail.
   */
  @NonNull
  public final LinearLayout rlVoiceError;

  @NonNull
  public final TextView tvClimate;

  @NonNull
  public final TextView tvErrorText;

  @NonNull
  public final TextView tvNotPermission;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoicePrompt;

  /**
   * Private, so instances come only from bind. Many neighbouring parameters share a type, so
   * swapping two arguments in bind's call would still compile but bind the wrong views. The
   * argument order there must match this list exactly.
   */
  private AssistantChatBinding(@NonNull RelativeLayout rootView, @NonNull EditText etInput,
      @NonNull FrameLayout flAttach, @NonNull FrameLayout flContent, @NonNull ImageView ivAssistant,
      @NonNull ImageView ivBack, @NonNull ImageView ivFace, @NonNull ImageView ivFaceKeyBoard,
      @NonNull ImageView ivInputKeyBoard, @NonNull ImageView ivInputVoice,
      @NonNull ImageView ivMore, @NonNull ImageView ivNavigationBg, @NonNull ImageView ivRobotBg,
      @NonNull ImageView ivRobotFg, @NonNull ImageView ivVoiceCancel,
      @NonNull ImageView ivVoiceWave, @NonNull ImageView ivWeather, @NonNull LinearLayout llFaq,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llNotLocation,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout llWeather,
      @NonNull RelativeLayout rlFace, @NonNull RelativeLayout rlInputType,
      @NonNull RelativeLayout rlMaskVoice, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRobot, @NonNull LinearLayout rlVoiceError,
      @NonNull TextView tvClimate, @NonNull TextView tvErrorText, @NonNull TextView tvNotPermission,
      @NonNull TextView tvTemperature, @NonNull TextView tvVoice,
      @NonNull TextView tvVoicePrompt) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.flAttach = flAttach;
    this.flContent = flContent;
    this.ivAssistant = ivAssistant;
    this.ivBack = ivBack;
    this.ivFace = ivFace;
    this.ivFaceKeyBoard = ivFaceKeyBoard;
    this.ivInputKeyBoard = ivInputKeyBoard;
    this.ivInputVoice = ivInputVoice;
    this.ivMore = ivMore;
    this.ivNavigationBg = ivNavigationBg;
    this.ivRobotBg = ivRobotBg;
    this.ivRobotFg = ivRobotFg;
    this.ivVoiceCancel = ivVoiceCancel;
    this.ivVoiceWave = ivVoiceWave;
    this.ivWeather = ivWeather;
    this.llFaq = llFaq;
    this.llInput = llInput;
    this.llNotLocation = llNotLocation;
    this.llToolbar = llToolbar;
    this.llWeather = llWeather;
    this.rlFace = rlFace;
    this.rlInputType = rlInputType;
    this.rlMaskVoice = rlMaskVoice;
    this.rlRoot = rlRoot;
    this.rlRobot = rlRobot;
    this.rlVoiceError = rlVoiceError;
    this.tvClimate = tvClimate;
    this.tvErrorText = tvErrorText;
    this.tvNotPermission = tvNotPermission;
    this.tvTemperature = tvTemperature;
    this.tvVoice = tvVoice;
    this.tvVoicePrompt = tvVoicePrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssistantChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block replaces a chain of early returns. Each break skips the constructor call
    // and jumps to the shared error path, with id holding the id of the lookup that just failed.
    missingId: {
      // The order of lookups decides which missing view is reported. If both etInput and tvVoice
      // are absent, the message names only etInput.
      id = ResIds.Id.etInput;
      // The generic lookup returns whatever view has this id. If that view is not an EditText, the
      // implicit cast on assignment throws ClassCastException, not the missing-view error.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = ResIds.Id.flAttach;
      FrameLayout flAttach = ViewBindings.findChildViewById(rootView, id);
      if (flAttach == null) {
        break missingId;
      }

      id = ResIds.Id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = ResIds.Id.ivAssistant;
      ImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      id = ResIds.Id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ResIds.Id.ivFace;
      ImageView ivFace = ViewBindings.findChildViewById(rootView, id);
      if (ivFace == null) {
        break missingId;
      }

      id = ResIds.Id.ivFaceKeyBoard;
      ImageView ivFaceKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceKeyBoard == null) {
        break missingId;
      }

      id = ResIds.Id.ivInputKeyBoard;
      ImageView ivInputKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivInputKeyBoard == null) {
        break missingId;
      }

      id = ResIds.Id.ivInputVoice;
      ImageView ivInputVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivInputVoice == null) {
        break missingId;
      }

      id = ResIds.Id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ResIds.Id.ivNavigationBg;
      ImageView ivNavigationBg = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigationBg == null) {
        break missingId;
      }

      id = ResIds.Id.ivRobotBg;
      ImageView ivRobotBg = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotBg == null) {
        break missingId;
      }

      id = ResIds.Id.ivRobotFg;
      ImageView ivRobotFg = ViewBindings.findChildViewById(rootView, id);
      if (ivRobotFg == null) {
        break missingId;
      }

      id = ResIds.Id.ivVoiceCancel;
      ImageView ivVoiceCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceCancel == null) {
        break missingId;
      }

      id = ResIds.Id.ivVoiceWave;
      ImageView ivVoiceWave = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceWave == null) {
        break missingId;
      }

      id = ResIds.Id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = ResIds.Id.llFaq;
      LinearLayout llFaq = ViewBindings.findChildViewById(rootView, id);
      if (llFaq == null) {
        break missingId;
      }

      id = ResIds.Id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = ResIds.Id.llNotLocation;
      LinearLayout llNotLocation = ViewBindings.findChildViewById(rootView, id);
      if (llNotLocation == null) {
        break missingId;
      }

      id = ResIds.Id.llToolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = ResIds.Id.llWeather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = ResIds.Id.rlFace;
      RelativeLayout rlFace = ViewBindings.findChildViewById(rootView, id);
      if (rlFace == null) {
        break missingId;
      }

      id = ResIds.Id.rlInputType;
      RelativeLayout rlInputType = ViewBindings.findChildViewById(rootView, id);
      if (rlInputType == null) {
        break missingId;
      }

      id = ResIds.Id.rlMaskVoice;
      RelativeLayout rlMaskVoice = ViewBindings.findChildViewById(rootView, id);
      if (rlMaskVoice == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step cannot break to the error path,
      // and id keeps the value from the rlMaskVoice step. A root of another type throws
      // ClassCastException here.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = ResIds.Id.rlRobot;
      RelativeLayout rlRobot = ViewBindings.findChildViewById(rootView, id);
      if (rlRobot == null) {
        break missingId;
      }

      id = ResIds.Id.rlVoiceError;
      // Looked up as a LinearLayout to match its field, so a RelativeLayout carrying this id would
      // fail the implicit cast.
      LinearLayout rlVoiceError = ViewBindings.findChildViewById(rootView, id);
      if (rlVoiceError == null) {
        break missingId;
      }

      id = ResIds.Id.tvClimate;
      TextView tvClimate = ViewBindings.findChildViewById(rootView, id);
      if (tvClimate == null) {
        break missingId;
      }

      id = ResIds.Id.tvErrorText;
      TextView tvErrorText = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorText == null) {
        break missingId;
      }

      id = ResIds.Id.tvNotPermission;
      TextView tvNotPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNotPermission == null) {
        break missingId;
      }

      id = ResIds.Id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = ResIds.Id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = ResIds.Id.tvVoicePrompt;
      TextView tvVoicePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvVoicePrompt == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. rootView is cast again here, giving the same
      // object already held in rlRoot.
      return new AssistantChatBinding((RelativeLayout) rootView, etInput, flAttach, flContent,
          ivAssistant, ivBack, ivFace, ivFaceKeyBoard, ivInputKeyBoard, ivInputVoice, ivMore,
          ivNavigationBg, ivRobotBg, ivRobotFg, ivVoiceCancel, ivVoiceWave, ivWeather, llFaq,
          llInput, llNotLocation, llToolbar, llWeather, rlFace, rlInputType, rlMaskVoice, rlRoot,
          rlRobot, rlVoiceError, tvClimate, tvErrorText, tvNotPermission, tvTemperature, tvVoice,
          tvVoicePrompt);
    }
    // getResourceName turns the numeric id into its full resource name for the message. If the id
    // is unknown to the resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore fails at bind time rather than at some later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
