/*
 * Holds typed references to the views of one inflated layout whose root is a FrameLayout. The
 * static bind method walks a fixed list of ids and finds each view under the given root. For four
 * of those ids it wraps the found view in that included layout's own binding class. Only when
 * every lookup succeeds does it call the private constructor, which stores each reference in a
 * final field that getRoot and callers then read. bind must be given a view tree that is already
 * inflated, and it reports the first absent id by its resource name.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.fenlarex.R;
import com.fenlarex.jalvitro.gatui.views.IconFontView;
import com.fenlarex.jalvitro.pull2refresh.footer.GatClassicFooter;
import com.fenlarex.jalvitro.pull2refresh.header.GatClassicHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Every field is final and set once in the constructor, so a binding reflects the view tree as it
 * was when bind ran; a view replaced later in the tree is not picked up by the existing fields.
 */
public final class AiHomeBinding implements ViewBinding {
  /**
   * The same view passed to bind, already cast to FrameLayout; it is the object getRoot returns,
   * not one of its children.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Not a view but the binding for an included layout, built from the view with id aiMessages; its
   * inner views are reached through this object.
   */
  @NonNull
  public final IncludedLayoutBinding aiMessages;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout appHeaderView;

  @NonNull
  public final View bgTopWhite;

  @NonNull
  public final ConstraintLayout clAiArea;

  @NonNull
  public final ViewFlipper flipper;

  @NonNull
  public final ImageView giveAssistants;

  /**
   * Binding built from the headerView view, so the included header's inner views are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final MessageHeaderBinding headerView;

  @NonNull
  public final ImageView ivAiBg;

  @NonNull
  public final ImageView ivAiFront;

  @NonNull
  public final ImageView ivAssistants;

  @NonNull
  public final ImageView ivFestival;

  @NonNull
  public final LinearLayout llCompanyLayout;

  @NonNull
  public final LinearLayout llMsg;

  @NonNull
  public final LinearLayout llRecommend;
  @NonNull
  public final RelativeLayout llSearch;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GatClassicFooter refreshFooter;

  @NonNull
  public final GatClassicHeader refreshHeader;

  /**
   * Looked up by its own id like refreshHeader and refreshFooter, so bind does not check that the
   * header and footer sit inside this layout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAISearch;

  @NonNull
  public final RelativeLayout rlAssistants;

  @NonNull
  public final TextView searchButton;

  @NonNull
  public final IconFontView searchIcon;

  @NonNull
  public final RelativeLayout searchView;

  @NonNull
  public final View topColorGradientView;

  @NonNull
  public final RelativeLayout topColorView;

  @NonNull
  public final ImageView topImageView;

  @NonNull
  public final View viewSearchBg;

  /**
   * Binding wrapping the viewTips view; like the other three nested bindings, it is created inside
   * bind right after its root view is found.
   */
  @NonNull
  public final TipsViewBinding viewTips;

  /**
   * Last id checked in bind; if only this one is missing, every earlier lookup and nested bind has
   * already run before the exception is thrown.
   */
  @NonNull
  public final WelfareViewBinding welfareView;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only values it has
   * checked for null, which backs the NonNull marks on the fields. Argument order must match the
   * call in bind exactly: many neighbouring parameters share a type, so a swap would still compile
   * and silently store the wrong view.
   */
  private AiHomeBinding(@NonNull FrameLayout rootView,
      @NonNull IncludedLayoutBinding aiMessages, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout appHeaderView, @NonNull View bgTopWhite,
      @NonNull ConstraintLayout clAiArea, @NonNull ViewFlipper flipper,
      @NonNull ImageView giveAssistants, @NonNull MessageHeaderBinding headerView,
      @NonNull ImageView ivAiBg, @NonNull ImageView ivAiFront, @NonNull ImageView ivAssistants,
      @NonNull ImageView ivFestival, @NonNull LinearLayout llCompanyLayout,
      @NonNull LinearLayout llMsg, @NonNull LinearLayout llRecommend, @NonNull RelativeLayout llSearch, @NonNull RecyclerView recyclerView,
      @NonNull GatClassicFooter refreshFooter, @NonNull GatClassicHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlAISearch,
      @NonNull RelativeLayout rlAssistants, @NonNull TextView searchButton,
      @NonNull IconFontView searchIcon, @NonNull RelativeLayout searchView,
      @NonNull View topColorGradientView, @NonNull RelativeLayout topColorView,
      @NonNull ImageView topImageView, @NonNull View viewSearchBg, @NonNull TipsViewBinding viewTips,
      @NonNull WelfareViewBinding welfareView) {
    this.rootView = rootView;
    this.aiMessages = aiMessages;
    this.appBar = appBar;
    this.appHeaderView = appHeaderView;
    this.bgTopWhite = bgTopWhite;
    this.clAiArea = clAiArea;
    this.flipper = flipper;
    this.giveAssistants = giveAssistants;
    this.headerView = headerView;
    this.ivAiBg = ivAiBg;
    this.ivAiFront = ivAiFront;
    this.ivAssistants = ivAssistants;
    this.ivFestival = ivFestival;
    this.llCompanyLayout = llCompanyLayout;
    this.llMsg = llMsg;
    this.llRecommend = llRecommend;
    this.llSearch = llSearch;
    this.recyclerView = recyclerView;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.rlAISearch = rlAISearch;
    this.rlAssistants = rlAssistants;
    this.searchButton = searchButton;
    this.searchIcon = searchIcon;
    this.searchView = searchView;
    this.topColorGradientView = topColorGradientView;
    this.topColorView = topColorView;
    this.topImageView = topImageView;
    this.viewSearchBg = viewSearchBg;
    this.viewTips = viewTips;
    this.welfareView = welfareView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same object given to bind, typed as FrameLayout rather than the plain View the
    // interface allows.
    return rootView;
  }

  /**
   * Fails fast: checks each id in field order and stops at the first absent one. A view with a
   * matching id but a different class is not caught by this path; assigning the generic lookup
   * result throws ClassCastException instead.
   */
  @NonNull
  public static AiHomeBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so after a break it names exactly the view
    // that was not found.
    int id;
    // Labelled block: every break leaves it and skips the return, falling through to the exception
    // below; the success path returns from inside and never reaches those lines.
    missingId: {
      id = R.id.aiMessages;
      // Searches the descendants of rootView for this id and yields null when none matches, which
      // is the only condition that breaks out.
      View aiMessages = ViewBindings.findChildViewById(rootView, id);
      if (aiMessages == null) {
        break missingId;
      }
      // The included layout's inner views are resolved from this root by its own binding class,
      // not by this method.
      IncludedLayoutBinding binding_aiMessages = IncludedLayoutBinding.bind(aiMessages);

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appHeaderView;
      RelativeLayout appHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (appHeaderView == null) {
        break missingId;
      }

      id = R.id.bgTopWhite;
      View bgTopWhite = ViewBindings.findChildViewById(rootView, id);
      if (bgTopWhite == null) {
        break missingId;
      }

      id = R.id.clAiArea;
      ConstraintLayout clAiArea = ViewBindings.findChildViewById(rootView, id);
      if (clAiArea == null) {
        break missingId;
      }

      id = R.id.flipper;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.giveAssistants;
      ImageView giveAssistants = ViewBindings.findChildViewById(rootView, id);
      if (giveAssistants == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      MessageHeaderBinding binding_headerView = MessageHeaderBinding.bind(headerView);

      id = R.id.ivAiBg;
      ImageView ivAiBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAiBg == null) {
        break missingId;
      }

      id = R.id.ivAiFront;
      ImageView ivAiFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAiFront == null) {
        break missingId;
      }

      id = R.id.ivAssistants;
      ImageView ivAssistants = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistants == null) {
        break missingId;
      }

      id = R.id.ivFestival;
      ImageView ivFestival = ViewBindings.findChildViewById(rootView, id);
      if (ivFestival == null) {
        break missingId;
      }

      id = R.id.llCompanyLayout;
      LinearLayout llCompanyLayout = ViewBindings.findChildViewById(rootView, id);
      if (llCompanyLayout == null) {
        break missingId;
      }

      id = R.id.llMsg;
      LinearLayout llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }
      id = R.id.llSearch;
      RelativeLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      GatClassicFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshHeader;
      GatClassicHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlAISearch;
      RelativeLayout rlAISearch = ViewBindings.findChildViewById(rootView, id);
      if (rlAISearch == null) {
        break missingId;
      }

      id = R.id.rlAssistants;
      RelativeLayout rlAssistants = ViewBindings.findChildViewById(rootView, id);
      if (rlAssistants == null) {
        break missingId;
      }

      id = R.id.searchButton;
      TextView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      IconFontView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchView;
      RelativeLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.topColorGradientView;
      View topColorGradientView = ViewBindings.findChildViewById(rootView, id);
      if (topColorGradientView == null) {
        break missingId;
      }

      id = R.id.topColorView;
      RelativeLayout topColorView = ViewBindings.findChildViewById(rootView, id);
      if (topColorView == null) {
        break missingId;
      }

      id = R.id.topImageView;
      ImageView topImageView = ViewBindings.findChildViewById(rootView, id);
      if (topImageView == null) {
        break missingId;
      }

      id = R.id.viewSearchBg;
      View viewSearchBg = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchBg == null) {
        break missingId;
      }

      id = R.id.viewTips;
      View viewTips = ViewBindings.findChildViewById(rootView, id);
      if (viewTips == null) {
        break missingId;
      }
      TipsViewBinding binding_viewTips = TipsViewBinding.bind(viewTips);

      id = R.id.welfareView;
      View welfareView = ViewBindings.findChildViewById(rootView, id);
      if (welfareView == null) {
        break missingId;
      }
      WelfareViewBinding binding_welfareView = WelfareViewBinding.bind(welfareView);

      // The cast to FrameLayout comes after all lookups, so a root of another class passes every
      // check and only then fails with ClassCastException. Example: if the layout lacks
      // welfareView, this line is never reached and id still holds R.id.welfareView.
      return new AiHomeBinding((FrameLayout) rootView,  binding_aiMessages, appBar, appHeaderView, bgTopWhite, clAiArea, flipper,
          giveAssistants, binding_headerView, ivAiBg, ivAiFront, ivAssistants, ivFestival,
          llCompanyLayout, llMsg, llRecommend, llSearch, recyclerView, refreshFooter, refreshHeader, refreshLayout,
          rlAISearch, rlAssistants, searchButton, searchIcon, searchView, topColorGradientView,
          topColorView, topImageView, viewSearchBg, binding_viewTips, binding_welfareView);
    }
    // Turns the numeric id into its full resource name, with package, type and entry, so the
    // message shows the id as written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced; callers that catch
    // exceptions from bind must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
