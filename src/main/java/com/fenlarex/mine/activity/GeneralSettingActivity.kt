/*
 * Lets the user switch the app language and font size. Each setting row shows its current value
 * from LanguageHelper or ScreenFontChecker. Tapping a row opens a PopSingleSelector with the
 * current index preselected, and the background is dimmed while it is open. Choosing a different
 * entry saves the choice and calls setSuccess, which closes every activity and opens the home
 * route, so the new setting takes effect on rebuilt screens.
 */
package com.fenlarex.mine.activity

import android.content.Context
import android.content.Intent

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.route.api.AiRouteHub
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.jalvitro.wheelview.PopSingleSelector
import com.fenlarex.databinding.ActivityGeneralSettingBinding

import java.util.Locale

import unnamed.ActivityStack
import unnamed.LanguageHelper
import unnamed.LoginLabel
import unnamed.ScreenFontChecker
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

@LoginLabel("通用设置")
class GeneralSettingActivity : BaseActivity() {
    private val binding by ViewBindingProperty { activity: BaseActivity ->
        ActivityGeneralSettingBinding.bind(requireActivityContentView(activity))
    }
    /**
     * Matches the language popup positions: 0 is simplified Chinese and 1 is English. The value is
     * set in initSwitchLanguageData.
     */
    private var languageIndex = 0//默认国语
    /**
     * Holds the flag from ScreenFontChecker.getScreenFlag. 0 means standard font, and any other
     * value is shown as big font.
     */
    private var fontSetIndex = 0//默认标准字体
    override fun getLayoutResourceId(): Int = R.layout.activity_general_setting
    override fun getHeadTitle(): String = getString(R.string.string_general_setting)

    override fun initView() {
        super.initView()
        initSwitchLanguageData()
        initFontSettingData()
    }

    private fun initFontSettingData() {
        fontSetIndex = ScreenFontChecker.getScreenFlag(context)
        // Only flag 0 counts as standard. A flag of 2, for example, would still show the big-font
        // label.
        val content = getString(if (fontSetIndex == 0) R.string.string_standard_font else R.string.string_big_font)
        binding.itemFontSetting.setContentText(content)
        binding.itemFontSetting.setOnClickListener { showFontSizeSettingPop() }
    }

    private fun initSwitchLanguageData() {
        val currentLanguage = LanguageHelper.currentLocale.language
        // Only an English locale gives index 1. Every other language, not only Chinese, falls back
        // to index 0 and the Chinese label.
        val language = if (currentLanguage == Locale.ENGLISH.language) {
            languageIndex = 1
            context.getString(R.string.string_english)
        } else {
            languageIndex = 0
            //中国国语
            context.getString(R.string.string_simple_chinese)

        }
        binding.itemSwitchLanguage.setContentText(language)
        binding.itemSwitchLanguage.setOnClickListener {
            showSwitchLanguagePop()
        }
    }

    private fun showSwitchLanguagePop() {
        val languagePop = PopSingleSelector(context)
        // The item order must match languageIndex: position 0 is Chinese and position 1 is
        // English.
        languagePop.setItems(arrayOf(
            context.getString(R.string.string_simple_chinese),
            context.getString(R.string.string_english)
        ).toCollection(ArrayList()))
        languagePop.setSelectorListener(object : PopSingleSelector.SelectorListener {
            override fun onComplete(position: Int, content: String) {
                // If the current language is picked again, the method returns without saving or
                // restarting.
                if (position == languageIndex) {
                    return
                }
                // Converts the position into the key that LanguageHelper.setLanguage expects. Any
                // position other than 1 maps to Chinese.
                val locale = if (position == 1) "language_english" else "language_chinese"
                LanguageHelper.setLanguage(context, locale)

                setSuccess()
            }

            override fun onCancel() {}
            override fun onSelector(position: Int, content: String) {}
        })
        languagePop.setOnDismissListener { backgroundAlpha(1f) }
        // Preselects the entry that matches the current language.
        languagePop.showAtPosition(binding.llGeneralSetting, languageIndex)
        // Dims the window after the popup is shown. The dismiss listener restores full opacity.
        backgroundAlpha(0.8f)
    }

    /**
     * Finishes this activity and then everything tracked by ActivityStack before opening
     * /home/main_page, so no screen built with the old language or font stays on the back stack.
     */
    private fun setSuccess() {
        finish()
        ActivityStack.getInstance().finishAll()
        AiRouteHub.instance.getRoute("/home/main_page").navigate(context)
    }

    private fun showFontSizeSettingPop() {
        val languagePop = PopSingleSelector(context)
        languagePop.setItems(arrayOf(
            context.getString(R.string.string_standard_font),
            context.getString(R.string.string_big_font)
        ).toCollection(ArrayList()))
        languagePop.setSelectorListener(object : PopSingleSelector.SelectorListener {
            override fun onComplete(position: Int, content: String) {
                // Reselecting the current font size does nothing. Otherwise the new size is stored
                // before the restart.
                if (position == fontSetIndex) {
                    return
                }
                if (position == 0) {
                    // Called for position 0, with isLargeFont for position 1. Any return value is
                    // not used.
                    ScreenFontChecker.isNormalFont(context)
                } else {
                    ScreenFontChecker.isLargeFont(context)

                }
                // The toast is shown before setSuccess tears down the activities.
                ToastUtil.show(context, context.getString(R.string.string_update_font_size_success))
                setSuccess()
            }

            override fun onCancel() {}
            override fun onSelector(position: Int, content: String) {}
        })
        languagePop.setOnDismissListener { backgroundAlpha(1f) }
        languagePop.showAtPosition(binding.llGeneralSetting, fontSetIndex)
        backgroundAlpha(0.8f)
    }



    companion object {
        /**
         * Starts this screen from any Context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GeneralSettingActivity::class.java))
        }
    }
}
