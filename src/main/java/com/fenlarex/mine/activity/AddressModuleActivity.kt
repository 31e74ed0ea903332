/*
 * An abstract screen for adding or editing an address: receiver, phone, region ids and detailed
 * address. Those fields are filled by hand through a region picker popup, or from text that
 * AddressModulePresenter recognizes. Clipboard text is checked on resume, on window focus and on
 * clipboard changes, and each distinct text is sent once in auto mode. The success and failure
 * callbacks branch on the mode constant to decide between a confirmation dialog, a toast or moving
 * text into the edit box. Subclasses decide whether back needs a prompt, whether auto recognition
 * runs, and what onSave does once save() has validated the fields.
 */
package com.fenlarex.mine.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.LogUtil
import com.fenlarex.jalvitro.utils.RegularUtil
import com.fenlarex.jalvitro.utils.SoftKeyboardUtil
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.db.ProvinceInfo
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.resp.StreetInfoRsp
import com.fenlarex.mine.presenter.AddressModulePresenter
import com.fenlarex.view.PopNewAddressSelector

import unnamed.AddressRecognitionContract
import unnamed.ClipboardAddressBinding
import unnamed.requireActivityContentView
import unnamed.ViewBindingProperty

// 添加、编辑地址页面
abstract class AddressModuleActivity : BaseActivity(),
    AddressRecognitionContract.AddressRecognitionListener,
    PopNewAddressSelector.Listener {

    // 从页面根视图绑定布局
    val binding: ClipboardAddressBinding by ViewBindingProperty { activity: BaseActivity ->
        ClipboardAddressBinding.bind(requireActivityContentView(activity))
    }
    /**
     * Created on first use with this activity as its listener; initData is the first caller,
     * through loadPcdData.
     */
    val mPresenter by lazy { AddressModulePresenter(this) }

    // 所在区域
    private var mAddressSelector: PopNewAddressSelector? = null

    // 剪切板
    private lateinit var clipboardManager: ClipboardManager

    /**
     * 省市区存储
     */
    var mProvinceId = -1
    /**
     * -1 means nothing is chosen. save() only rejects a -1 province or city, so district and
     * street may stay -1. Both onComplete and fillAddressInfo overwrite these ids.
     */
    var mCityId = -1
    var mDistrictId = -1
    var mStreetId = -1
    /**
     * Filled by onPCDData and handed to the selector, so the popup sees this same list.
     */
    private val mProvinceInfoList = ArrayList<ProvinceInfo>()

    //识别过的内容不再识别
    private val textRecognizerRecords = hashMapOf<String, String>()

    //剪切板监听
    private var clipDataListener : ClipboardManager.OnPrimaryClipChangedListener? = null


    override fun getLayoutResourceId(): Int {
        return R.layout.activity_address_module
    }

    override fun onResume() {
        super.onResume()
        // Reading is deferred 500 ms on the main looper. Repeats from this call,
        // onWindowFocusChanged and the clip listener are filtered by textRecognizerRecords in
        // checkAndFillClipboard.
        Handler(Looper.getMainLooper()).postDelayed({ checkAndFillClipboard() }, 500L)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            checkAndFillClipboard()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the listener that setClipboardListener added; clipboardManager is assigned
        // in initView.
        clipboardManager.removePrimaryClipChangedListener(clipDataListener)
    }

    override fun isSetScaleDisplay(): Boolean {
        return false
    }

    /**
     * Returning false makes onBackPressed ask for confirmation before leaving.
     */
    abstract fun isCanBack() : Boolean

    /**
     * Subclasses return false to stop auto recognition. initView then skips the clip listener, and
     * checkAndFillClipboard returns at once for the resume and focus triggers too.
     */
    open fun autoRecognizeIndeed() : Boolean{
        return true
    }

    override fun onBackPressed() {
        // Only the dialog's OK callback calls super, so cancelling keeps the page open; the return
        // below stops the unconditional super call from also running.
        if (!isCanBack()){
            AlertDialogUtils.newBuilder(getContext())
                .setContent(R.string.dialog_info_un_save_to_finish)
                .setCancelBtn(R.string.string_cancel)
                .setCancelBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_777777))
                .setOKBtn(R.string.string_confirm)
                .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_fc6621))
                .setOKCallback {
                    super.onBackPressed()
                }
                .show()
            return
        }
        super.onBackPressed()
    }

    override fun initView() {
        super.initView()
        // The views are wired here and clipboardManager is assigned below, before
        // checkAndFillClipboard first reads it.
        SoftKeyboardUtil.editSoftAutoHide(binding.containerLayout, this)
        binding.selectorLayout.setOnClickListener(this)
        val selector = PopNewAddressSelector(getContext() as Activity)
        mAddressSelector = selector
        selector.setTitle(getString(R.string.string_please_select_received_area))
        mAddressSelector?.listener = this
        // Dismissing the popup restores full window alpha, undoing the 0.8 dimming set in onClick.
        mAddressSelector?.setOnDismissListener { backgroundAlpha(1F) }

        // Validates the phone when the field loses focus, with spaces removed first, using the
        // same two checks and messages as save().
        binding.mobileInput.content.setOnFocusChangeListener { v, hasFocus ->
            val mobile = binding.mobileInput.content.text.toString().replace(" ", "")
            if (!hasFocus){
                if(TextUtils.isEmpty(mobile)){
                    binding.mobileInput.showError(getContext().getString(R.string.toast_phone_number_is_null))
                }else if(!RegularUtil.validatePhone(mobile)){
                    binding.mobileInput.showError(getContext().getString(R.string.toast_phone_number_error))
                }else{
                    binding.mobileInput.showNormalState()
                }
            }
        }
        binding.saveButton.setOnClickListener{ save() }
        binding.buttonClear.setOnClickListener {
            getTrackHelper().onButtonClick("清除")
            // Clearing empties both the system clipboard and the manual text box.
            clearClipData()
            resetEditView()
        }
        binding.clipboardContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text reveals the manual recognize layout. The toast fires from 150
                // chars, but addressRecognition only rejects texts over 150, so a 150-char text is
                // warned about yet still sent.
                if(binding.clipboardContentEdit.length() > 0){
                    switchToManualRecognize()
                }
                if(binding.clipboardContentEdit.length() >= 150) {
                    ToastUtil.show(
                        getContext(),
                        getContext().getString(R.string.string_smart_recognize_tips)
                    )
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        binding.buttonRecognize.setOnClickListener{
            getTrackHelper().onButtonClick("识别")
            // Manual mode sends the edit box text directly, without recording it in
            // textRecognizerRecords.
            addressRecognition(binding.clipboardContentEdit.text.toString(), RECOGNIZE_MANUAL)
        }
        binding.buttonClipAndRecognize.setOnClickListener{
            getTrackHelper().onButtonClick("粘贴并识别")
            // Paste reads the clipboard on demand. Null or empty gives a toast; otherwise the text
            // goes through paste mode, also unrecorded.
            val cc =  readClipboard()
            if(cc.isNullOrEmpty()){
                ToastUtil.show(getContext(), getContext().getString(R.string.toast_clipboard_is_empty))
            }else{
                addressRecognition(cc, RECOGNIZE_PASTE)
            }

        }
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (autoRecognizeIndeed()){
            setClipboardListener()
            checkAndFillClipboard()
        }
    }

    /**
     * Guards against stacking several recognition dialogs; the dialog's dismiss listener resets
     * it.
     */
    private var isAddressDialogShowing = false

    /**
     * 显示识别出来的地址信息
     */
    private fun showAddressDialog(addressInfo: AddressEntity) {
        if (isAddressDialogShowing) {
            return
        }
        isAddressDialogShowing = true
        val view =
            LayoutInflater.from(getContext()).inflate(R.layout.dialog_address_recognition, null, false)
        setAddressUI(
            view.requireViewById<View>(R.id.llReceiver),
            getString(R.string.string_receiver),
            addressInfo.name
        )
        setAddressUI(
            view.requireViewById<View>(R.id.llMobile),
            getString(R.string.string_phone_number),
            addressInfo.mobile
        )
        // The area row shows the formatted region text from AddressEntity.formatAddress.
        setAddressUI(view.requireViewById<View>(R.id.llArea), getString(R.string.hint_please_choose), getAddressDistrictName(addressInfo))
        setAddressUI(
            view.requireViewById<View>(R.id.llAddress),
            getString(R.string.string_details_address),
            addressInfo.address
        )
        // OK fills the form, while cancel only records the click. Either way, dismissing resets
        // isAddressDialogShowing.
        AlertDialogUtils.newBuilder(getContext())
            .setCancelable(true)
            .setOKBtn(R.string.string_ok)
            .setOKBtnTextColor(ContextCompat.getColor(getContext(), R.color.color_ff6600))
            .setOKCallback {
                getTrackHelper().onButtonClick("确认自动填入")
                fillAddressInfo(addressInfo)
            }
            .setCancelCallback {
                getTrackHelper().onButtonClick("取消自动填入")
            }
            .setCancelBtn(R.string.string_cancel)
            .setContentView(view)
            .show()
            .setOnDismissListener { isAddressDialogShowing = false }
    }


    /**
     * 填充地址信息
     */
    private fun fillAddressInfo(addressInfo: AddressEntity) {
        // Clears the clipboard before filling, so later checks read empty text and skip it.
        clearClipData()
        val newFomatAddressInfo: AddressEntity? = addressInfo.getNewFormatAddressInfo()
        // Ids change only when new-format info exists. All four are reset to -1 first, so any part
        // that is null stays unselected, and old ids are never mixed with new ones. Without
        // new-format info, the previous ids are kept.
        if (newFomatAddressInfo != null) {
            mProvinceId = -1
            mCityId = -1
            mDistrictId = -1
            mStreetId = -1
            newFomatAddressInfo.provinceId?.let { mProvinceId = it }
            newFomatAddressInfo.cityId?.let { mCityId = it }
            newFomatAddressInfo.districtId?.let { mDistrictId = it }
            newFomatAddressInfo.streetId?.let { mStreetId = it }
        }
        val text = getAddressDistrictName(addressInfo)
        // The area text and each input are overwritten only by non-empty values, so fields the
        // recognizer missed keep what the user typed.
        if (text.isNotEmpty()) {
            binding.areaView.text = text
        }
        if (!addressInfo.address.isNullOrEmpty()) {
            binding.detailsAddressInput.setContentText(addressInfo.address)
        }
        if (!addressInfo.name.isNullOrEmpty()) {
            binding.receiverInput.setContentText(addressInfo.name)
        }
        if (!addressInfo.mobile.isNullOrEmpty()) {
            binding.mobileInput.setContentText(addressInfo.mobile)
        }
        binding.areaView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_111111))
    }

    private fun getAddressDistrictName(addressInfo: AddressEntity): String = addressInfo.formatAddress()

    private fun setAddressUI(v: View, label: String, text: String?) {
        // A row with no value is hidden rather than shown with an empty label pair.
        if (text.isNullOrEmpty()) {
            v.visibility = View.GONE
            return
        }
        v.visibility = View.VISIBLE
        val labelTv = v.findViewById<TextView>(R.id.label)
        val contentTv = v.findViewById<TextView>(R.id.text)
        labelTv!!.text = label
        contentTv!!.text = text
    }

    /**
     * 清空剪切板内容
     */
    private fun clearClipData() {
        // Replaces the primary clip with an empty plain-text clip; readClipboard's callers treat
        // that as nothing to recognize.
        val clipData: ClipData = ClipData.newPlainText("", "")
        clipboardManager.setPrimaryClip(clipData)
    }

    /**
     * 重置手动识别视图
     */
    private fun resetEditView() {
        // Setting empty text fires onTextChanged with length 0, which does not switch layouts, so
        // hiding the manual layout here sticks.
        binding.clipboardContentEdit.setText("")
        binding.manualRecognizeLayout.visibility = View.GONE
        binding.buttonClipAndRecognize.visibility = View.VISIBLE
    }

    /**
     * 切换到手动识别视图
     */
    private fun switchToManualRecognize() {
        binding.manualRecognizeLayout.visibility = View.VISIBLE
        binding.buttonClipAndRecognize.visibility = View.GONE
    }

    /**
     * 设置粘贴板监听
     */
    private fun setClipboardListener() {
        // Each clipboard change re-runs the auto check.
        clipDataListener = ClipboardManager.OnPrimaryClipChangedListener {
            checkAndFillClipboard()
        }
        clipDataListener?.let { clipboardManager.addPrimaryClipChangedListener(it) }
    }


    override fun initData() {
        // The province/city/district data arrives asynchronously in onPCDData.
        mPresenter.loadPcdData()
    }

    override fun onPCDData(provinceInfoList: List<ProvinceInfo>) {
        // The list is replaced wholesale, so repeated loads do not add duplicates.
        mProvinceInfoList.clear()
        mProvinceInfoList.addAll(provinceInfoList)
        mAddressSelector?.provinces = mProvinceInfoList
    }

    /**
     * 点击事件
     */
    override fun onClick(v: View) {
        when (v.id) {
            // Opens the picker preselected with the current ids, after clearing any error styling
            // left by a failed save.
            R.id.llSelector -> {
                hideSelectAddressError()
                if (mAddressSelector != null){
                    mAddressSelector!!.showAt(binding.containerLayout, mProvinceId, mCityId, mDistrictId, mStreetId)
                }
                backgroundAlpha(0.8F)
            }
        }
    }

    override fun addressRecognitionSuccess(addressInfo: AddressEntity, recognitionMode: Int) {
        // Auto results need the user's confirmation in a dialog, and no toast is shown. Manual
        // results also reset the edit box, and paste results fill the form directly.
        if (recognitionMode == RECOGNIZE_AUTO) {
            showAddressDialog(addressInfo)
            return
        }
        ToastUtil.show(getContext(), getString(R.string.string_address_recognition_success))
        if (recognitionMode == RECOGNIZE_MANUAL) {
            resetEditView()
        }
        fillAddressInfo(addressInfo)
        return
    }

    /**
     * 地址识别失败回调
     */
    override fun addressRecognitionFailure(text: String, recognitionMode: Int) {
        // Auto failures stay silent. A paste failure moves the text into the edit box so the user
        // can correct it and retry manually. A manual failure leaves the text in place.
        if (recognitionMode == RECOGNIZE_AUTO) {
            return
        }
        ToastUtil.show(getContext(), getString(R.string.string_address_recognition_fail))
        if (recognitionMode == RECOGNIZE_PASTE) {
            clearClipData()
            switchToManualRecognize()
            binding.clipboardContentEdit.setText(text)
        }
        return
    }

    /**
     * 保存功能
     */
    private fun save() {
        // Each getter is read once into a local that shadows it.
        val receiver = receiver
        val mobile = mobile
        val address = address

        // The checks run in form order, and the first failure shows its error and stops. The
        // trimmed receiver must be 2 to 20 chars long, so "A" fails and "Al" passes.
        if (TextUtils.isEmpty(receiver)) {
            binding.receiverInput
                .showError(getContext().getString(R.string.toast_receiver_is_null))
            return
        }
        if(receiver.length < 2){
            binding.receiverInput
                .showError(getContext().getString(R.string.toast_receiver_number_less))
            return
        }
        if(receiver.length > 20){
            binding.receiverInput
                .showError(getContext().getString(R.string.toast_receiver_number_over))
            return
        }
        if (TextUtils.isEmpty(mobile)) {
            binding.mobileInput
                .showError(getContext().getString(R.string.toast_phone_number_is_null))
            return
        }
        if (!RegularUtil.validatePhone(mobile)) {
            binding.mobileInput
                .showError(getContext().getString(R.string.toast_phone_number_error))
            return
        }
        // Only province and city are required; district and street may remain -1.
        if (mProvinceId == -1 || mCityId == -1) {
            showSelectAddressError()
            return
        }
        if (TextUtils.isEmpty(address)) {
            binding.detailsAddressInput
                .showError(getContext().getString(R.string.toast_please_write_details_address))
            return
        }
        // For example, a 4-char detailed address fails and a 5-char one passes.
        if(address.length < 5 ){
            binding.detailsAddressInput
                .showError(getContext().getString(R.string.toast_details_address_is_short))
            return
        }
        // Reached only after every check passes.
        onSave()
    }

    /**
     * 保存逻辑
     */
    abstract fun onSave()

    /**
     * 获取收件人
     */
    val receiver: String get() {
        // trim with it <= ' ' removes spaces and control characters at both ends.
        return binding.receiverInput.content.text.toString().trim { it <= ' ' }
    }

    /**
     * 获取详细地址
     */
    val address: String get() {
        return binding.detailsAddressInput.getContent().text.toString().trim { it <= ' ' }
    }

    /**
     * 获取联系电话
     */
    val mobile: String get() {
        // Only ASCII spaces are removed, e.g. "123 4567" becomes "1234567"; other separators
        // remain.
        return binding.mobileInput.content.text.toString().replace(" ", "")
    }

    override fun onCancel() {
        LogUtil.d("Select cancel")
    }

    @SuppressLint("SetTextI18n")
    override fun onComplete(
        provinceId: Int,
        province: String,
        cityId: Int,
        city: String,
        districtId: Int,
        district: String,
        streetId: Int,
        street: String
    ) {
        // The ids from the picker replace the stored ones. The area text is joined with spaces and
        // skips an empty district, so province "A", city "B", district "" and street "C" give "A B
        // C".
        mProvinceId = provinceId
        mCityId = cityId
        mDistrictId = districtId
        mStreetId = streetId
        if (district.isEmpty()) {
            binding.areaView.text = province + " " + city + " " + street
        } else {
            binding.areaView.text = "$province $city $district $street"
        }
        binding.areaView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_111111))
    }

    /**
     * Street info from the presenter is ignored here.
     */
    override fun onStreetInfo(streetList: ArrayList<StreetInfoRsp.Street>?) {}


    /**
     * 检测并识别剪切板
     */
    private fun checkAndFillClipboard() {
        if(!autoRecognizeIndeed()){
            return
        }
        val cc = readClipboard()
        // The text is recorded before recognition is sent, so the same clipboard text is never
        // auto-recognized twice in this activity instance, even if recognition fails.
        if (cc.isNullOrEmpty() || textRecognizerRecords.containsKey(cc)) {
            return
        }
        textRecognizerRecords[cc] = cc
        addressRecognition(cc, RECOGNIZE_AUTO)
    }

    /**
     * 获取剪切板内容
     */
    private fun readClipboard(): String? {
        // Only the first clip item's text is used; an empty clip or an item without text yields
        // null.
        val clipData = clipboardManager.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val item = clipData.getItemAt(0).text
            if (item != null) {
                return item.toString()
            }
        }
        return null
    }


    /**
     * 地址识别
     */
    private fun addressRecognition(copyText: String, recognitionMode: Int) {
        // Texts over 150 chars never reach the presenter. Auto mode drops them silently, manual
        // mode shows a toast, and paste mode also moves the text into the edit box for trimming.
        if (copyText.length > 150) {
            if(recognitionMode != RECOGNIZE_AUTO) {
                ToastUtil.show(getContext(), getString(R.string.string_smart_recognize_tips))
            }
            if (recognitionMode == RECOGNIZE_PASTE){
                switchToManualRecognize()
                binding.clipboardContentEdit.setText(copyText)
            }
            return
        }
        mPresenter.recognizeAddress(copyText, recognitionMode)
    }

    /**
     * 隐藏选择地址错误信息
     */
    private fun hideSelectAddressError() {
        // Restores the normal styling that showSelectAddressError changed.
        binding.selectorLayout.setBackgroundResource(R.color.color_ffffff)
        binding.selectAddressView.setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.color_777777
            )
        )
    }

    /**
     * 显示选择地址错误信息
     */
    private fun showSelectAddressError() {
        // Marks the region selector with a tinted background and red text; the next tap on the
        // selector clears this.
        ToastUtil.show(getContext(), R.string.toast_select_address)
        binding.selectorLayout.setBackgroundResource(R.color.color_fff6f6)
        binding.selectAddressView.setTextColor(
            ContextCompat.getColor(
                getContext(),
                R.color.color_fd1a20
            )
        )
    }

    companion object{
        /**
         * Passed to the presenter and returned in the recognition callbacks to decide how results
         * are shown.
         */
        const val RECOGNIZE_AUTO = 1//自动监听剪切板
        const val RECOGNIZE_MANUAL = 2//手动识别
        const val RECOGNIZE_PASTE = 3//粘贴并识别
    }
}
