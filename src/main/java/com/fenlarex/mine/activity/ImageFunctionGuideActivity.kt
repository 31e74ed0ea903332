/*
 * Shows a full-screen guide of three swipeable images and then leaves it by a route that depends
 * on how the screen was opened. initView reads the launch source and builds the image views. It
 * wraps them in LauncherViewAdapter and attaches the pager and indicator. A page listener swaps
 * the skip and enter buttons on the last page, and a touch listener treats a long enough leftward
 * swipe on the last page as an exit. The skip button, the enter button and that swipe all go
 * through nextPage, which either goes back or opens login and records that this version's guide
 * was seen.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.PackageUtil
import com.fenlarex.jalvitro.utils.ScreenUtils
import com.fenlarex.jalvitro.utils.SpUtilsForGive
import com.fenlarex.databinding.ImageActivityFunctionGuideBinding
import unnamed.LoginHelper
import unnamed.LoginLabel
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("功能引导")
class ImageFunctionGuideActivity : BaseActivity() {

    private val binding: ImageActivityFunctionGuideBinding by ViewBindingProperty { activity: BaseActivity ->
        ImageActivityFunctionGuideBinding.bind(requireActivityContentView(activity))
    }

    /**
     * Launch source read in initView; nextPage branches on it, and an intent without the extra
     * counts as FROM_ABOUT.
     */
    private var mFrom = 0

    override fun getLayoutResourceId() = R.layout.image_activity_function_guide

    /**
     * Builds one page: full width, cropped to fill, with its drawable set. instantiateItem adds
     * the view with its own MATCH_PARENT params, so the bottom-alignment rule here does not decide
     * the page's size inside the pager.
     */
    private fun getImageView(resId: Int): ImageView {
        val imageView = ImageView(context)
        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
        imageView.layoutParams = lp
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(resId)
        return imageView
    }

    override fun isFullScreen() = true

    override fun isSetImmersive() = false

    private fun isFirstInstall(): Boolean {
        val first = PackageUtil.getPackageFirstInstallTime(this)
        val last = PackageUtil.getPackageLastUpdateTime(this)
        return first == last
    }

    /**
     * From FROM_ABOUT it runs the default back behaviour. From FROM_LAUNCHER it opens login,
     * finishes, and stores false under "app_if_first_start" joined with the version name, so a
     * version named "3.2" uses "app_if_first_start3.2" and each version keeps its own flag. Any
     * other mFrom value does nothing.
     */
    private fun nextPage() {
        if (mFrom == FROM_ABOUT) {
            super.onBackPressed()
        } else if (mFrom == FROM_LAUNCHER) {
            LoginHelper.launchLogin(this)
            finish()
            SpUtilsForGive.putBoolean(this, "app_if_first_start" + PackageUtil.getVersionName(context), false)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        hideActionBar()
        mFrom = intent.getIntExtra(FROM, FROM_ABOUT)
        binding.skipButton.setOnClickListener {
            nextPage()
        }
        // Starting state matches page 0 (skip shown, enter hidden); onPageSelected keeps the
        // buttons in sync after that.
        binding.enterButton.visibility = View.GONE
        binding.skipButton.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        val views = ArrayList<View>()
        setViewPagerData(views)
        // Captured once after setViewPagerData, so it is 3 here, and the last page is index 2 in
        // both listeners below.
        val viewPageSize = views.size
        val adapter = LauncherViewAdapter(views)
        binding.viewPager.adapter = adapter
        binding.indicator.setViewPager(binding.viewPager)
        var lastItem = 0
        this.binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Only the last index swaps skip for enter; with three pages, selecting position 2
                // shows enter and selecting 0 or 1 shows skip.
                if (position == viewPageSize - 1) {
                    binding.enterButton.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.GONE
                } else {
                    binding.enterButton.visibility = View.GONE
                    binding.skipButton.visibility = View.VISIBLE
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (lastItem != binding.viewPager.currentItem) {
                        lastItem = binding.viewPager.currentItem
                    }
                }
            }
        })

        val width = ScreenUtils.getInstance().getScreenWidth(this)
        var startX = 0f
        // ACTION_DOWN records the start X. ACTION_UP on the last page leaves when the finger moved
        // left by at least an eighth of the screen width. For example, on a 1080 px screen the
        // threshold is 135, and a swipe from 600 to 450 moves 150, so it exits.
        this.binding.viewPager.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                }

                MotionEvent.ACTION_UP -> {
                    val endX = event.x
                    // width is divided as an integer before the conversion, so a width of 1085
                    // still gives 135.0.
                    val scrollWidth: Float = (width / 8).toFloat()
                    if (this.binding.viewPager.currentItem == viewPageSize - 1) {
                        if (startX - endX >= scrollWidth) {
                            binding.enterButton.visibility = View.GONE
                            nextPage()
                        }
                    }
                }
            }
            // Returning false leaves the event unconsumed, so the ViewPager still receives it and
            // pages normally.
            false

        }
        binding.enterButton.setOnClickListener {
            nextPage()
        }

    }

    /**
     * The order of the adds is the page order, and the number added sets viewPageSize and
     * therefore which page counts as last.
     */
    private fun setViewPagerData(views: ArrayList<View>) {
        val imageView1 = getImageView(R.mipmap.app_guide_mine_welfare)
        val imageView2 = getImageView(R.mipmap.app_guide_growth)
        val imageView3 = getImageView(R.mipmap.app_guide_ai)
        views.add(imageView1)
        views.add(imageView2)
        views.add(imageView3)
    }


    /**
     * Pages are the prebuilt views themselves, so isViewFromObject compares by identity.
     * instantiateItem adds the stored instance and destroyItem removes it, so the same view object
     * comes back when a page is revisited. The count is fixed when the adapter is built.
     */
    internal inner class LauncherViewAdapter(views: List<View>) : PagerAdapter() {
        private val views: List<View> = views
        private val count: Int = views.size

        override fun getCount(): Int {
            return count
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view: View = views[position]
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return view
        }
    }

    companion object {


        private const val FROM = "from"
        // 从launcher界面跳转过来
        const val FROM_LAUNCHER = 1
        // 关于界面跳转到描述界面
        const val FROM_ABOUT = 2

        /**
         * Without the from argument, the guide behaves as opened from the launcher and ends by
         * opening login.
         */
        fun start(ctx: Context, from: Int = FROM_LAUNCHER) {
            val intent = Intent(ctx, ImageFunctionGuideActivity::class.java)
            intent.putExtra(FROM, from)
            ctx.startActivity(intent)
        }
    }
}
