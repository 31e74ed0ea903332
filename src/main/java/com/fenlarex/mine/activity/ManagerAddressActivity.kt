/*
 * Shows the user's shipping addresses in a list and lets them add, edit, delete, copy or mark one
 * as default. The activity asks ManagerAddressPresenter for data, and the presenter answers
 * through the AddressView callbacks. Those callbacks refill the shared mAddressList and tell the
 * adapter to redraw. Add and edit open other pages through ConfigMessenger with request codes.
 * onActivityResult then either reloads the whole list or patches one row from the returned
 * address. A successful delete reloads the list, while a successful default change only rewrites
 * the isDefault flags locally (1 for the default, 2 for the rest).
 */
package com.fenlarex.mine.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlarex.R
import com.fenlarex.jalvitro.common.activity.BaseActivity
import com.fenlarex.jalvitro.unirouter.pathconfig.ConfigMessenger
import com.fenlarex.jalvitro.utils.AlertDialogUtils
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.AddressListEntity
import com.fenlarex.mine.presenter.ManagerAddressPresenter
import unnamed.AddressContract
import unnamed.AddressListBinding
import unnamed.CommonAdapter
import unnamed.HomeViewHolder
import unnamed.LoginLabel
import unnamed.PageAnnotation
import unnamed.PresenterInject
import unnamed.UserSession
import unnamed.ViewBindingProperty
import unnamed.requireActivityContentView

/**
 * 管理收货地址
 */
@LoginLabel("管理收货地址")
@PageAnnotation
class ManagerAddressActivity : BaseActivity(), AddressContract.AddressView {

    companion object {

        /**
         * Request codes tell the returns apart in onActivityResult: a new address causes a full
         * reload, and an edit patches one row.
         */
        const val NEW_REQUEST_CODE = 100
        const val EDIT_REQUEST_CODE = 200

        /**
         * Extra keys read from the result Intent in the EDIT_REQUEST_CODE branch of
         * onActivityResult.
         */
        const val KEY_ADDRESS = "address"
        const val KEY_POSITION = "position"
    }

    private val binding: AddressListBinding by ViewBindingProperty { it.requireActivityContentView().let(AddressListBinding::bind) }

    //剪切粘贴板
    private lateinit var clipboardManager: ClipboardManager

    /**
     * The adapter is null until initData creates it, so every call uses ?. and a callback that
     * arrives earlier skips the redraw.
     */
    private var mSuperRecyclerAdapter: CommonAdapter<AddressListEntity.AddressesBean>? = null
    /**
     * This exact list instance is given to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private var mAddressList = ArrayList<AddressListEntity.AddressesBean>()

    @PresenterInject
    lateinit var mManagerAddressPresenter: ManagerAddressPresenter

    override fun getHeadTitle(): String {
        return resources.getString(R.string.string_manager_address)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_manager_address
    }

    /**
     * The load starts before the adapter exists. If the result arrives first, only the redraw is
     * lost, because the adapter wraps the already filled list.
     */
    override fun initData() {
        refreshAddressList()
        mSuperRecyclerAdapter = AddressRecyclerAdapter(context, mAddressList)
        binding.rvAddressList.layoutManager = LinearLayoutManager(context)
        binding.rvAddressList.adapter = mSuperRecyclerAdapter
    }

    override fun initView() {
        clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        binding.btnNewAddress.setOnClickListener {
            addNewAddress()
        }
        // Retry reloads the list and puts the loading state back, which stays until
        // onAddressListSuccess or showAddressListError replaces it.
        binding.layoutEl.setRetryListener {
            mManagerAddressPresenter.loadAddressList()
            binding.layoutEl.showLoading()
        }
        binding.layoutEl.setEmptyImage(R.mipmap.address_null)
        binding.layoutEl.setEmptyText(getString(R.string.string_address_is_null))
        binding.layoutEl.setEmptyTextColor(ContextCompat.getColor(context, R.color.color_777777))
        binding.layoutEl.setEmptyTextSize(resources.getDimensionPixelSize(R.dimen.sp_16).toFloat())
        // The page starts in the loading state until the first list result or error comes back.
        binding.layoutEl.showLoading()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled or failed child page leaves the list untouched.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            NEW_REQUEST_CODE -> {
                refreshAddressList()
            }
            EDIT_REQUEST_CODE -> {
                // Missing extras fall back to -1, which notifyEditAddress treats as out of range
                // and answers with a full reload.
                val position = data?.getIntExtra(KEY_POSITION, -1) ?: -1
                val address = data?.getSerializableExtra(KEY_ADDRESS)
                // as? yields null when the extra is not an AddressEntity, which also leads to a
                // full reload.
                notifyEditAddress(address as? AddressEntity, position)
            }
        }
    }

    private fun addNewAddress() {
        ConfigMessenger.push(this, "account.address.add_address", null, NEW_REQUEST_CODE)
    }

    override fun onAddressListSuccess(addressListEntity: AddressListEntity) {
        loadingHelper.hideLoading()
        // The empty state is shown only for a non-null empty list; a null list gives false here,
        // so the content state is shown with no rows.
        isShowEmpty(addressListEntity.addresses?.isEmpty() == true)
        mAddressList.clear()
        addressListEntity.addresses?.let {
            mAddressList.addAll(it)
        }
        mSuperRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun showAddressListError(errorMsg: String) {
        loadingHelper.hideLoading()
        binding.layoutEl.showError()
    }

    override fun onDeleteSuccess(addressesBean: AddressListEntity.AddressesBean, position: Int) {
        // The list is reloaded instead of removing the row at position. The loading shown in
        // itemDelete is hidden by the list success or error callback.
        mManagerAddressPresenter.loadAddressList()
    }

    override fun onSetDefaultSuccess(id: String) {
        loadingHelper.hideLoading()
        // Ids are compared as strings. Example: ids 5, 7, 9 with id "7" give flags 2, 1, 2.
        for (i in 0 until mAddressList.size) {
            if (mAddressList[i].id.toString() == id) {
                mAddressList[i].isDefault = 1
            } else {
                mAddressList[i].isDefault = 2
            }
        }
        mSuperRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun showSetDefaultError(error: String) {
        loadingHelper.hideLoading()
        // Redrawing resets the radio button the user just checked, because convert sets its
        // checked state from isDefault, which has not changed.
        mSuperRecyclerAdapter?.notifyDataSetChanged()
    }

    override fun showDeleteError(error: String) {
        loadingHelper.hideLoading()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 是否显示空数据
     */
    private fun isShowEmpty(isShowEmpty: Boolean) {
        // With no addresses left, the session's default address is cleared so a stale one does not
        // remain.
        if (isShowEmpty) {
            binding.layoutEl.showEmpty()
            UserSession.getInstance().profile.defaultAddress = ""
        } else {
            binding.layoutEl.showContent()
        }
    }

    /**
     * The caller always gets RESULT_OK, however this page is closed.
     */
    override fun finish() {
        setResult(RESULT_OK)
        super.finish()
    }

    /**
     * 收货地址的 RecyclerAdapter
     */
    inner class AddressRecyclerAdapter(context: Context, valueList: ArrayList<AddressListEntity.AddressesBean>) :
        CommonAdapter<AddressListEntity.AddressesBean>(context, valueList) {
        /**
         * Every row uses the same layout.
         */
        override fun getLayoutAsItemViewType(addressesBean: AddressListEntity.AddressesBean, position: Int): Int {
            return R.layout.recycler_item_manager_address
        }

        override fun convert(holder: HomeViewHolder, addressesBean: AddressListEntity.AddressesBean, viewType: Int, position: Int) {
            val normalTextColor = ContextCompat.getColor(context, R.color.color_777777)
            val selectTextColor = ContextCompat.getColor(context, R.color.color_fd6923)
            // The session default is written whenever a default row is bound. Unlike the displayed
            // text below, it keeps the spaces in area.
            if (addressesBean.isDefault == 1) {
                //设置默认地址
                UserSession.getInstance().profile.defaultAddress = (addressesBean.area ?: "") + (addressesBean.streetName ?: "") + (addressesBean.address ?: "")
            }
            holder.setText(R.id.tv_name, addressesBean.name)
                .setText(R.id.tv_mobile, addressesBean.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1 **** $2"))
                .setText(R.id.tv_address_details, (addressesBean.area?.replace(" ".toRegex(), "") ?: "") + (addressesBean.streetName ?: "") + (addressesBean.address ?: ""))
                .setTextColor(R.id.rb_is_default, if (addressesBean.isDefault == 1) selectTextColor else normalTextColor)
                .setTextColor(R.id.iconRadioBox, if (addressesBean.isDefault == 1) selectTextColor else normalTextColor)
                .setChecked(R.id.rb_is_default, addressesBean.isDefault == 1) { view, isCheck ->
                    if (isCheck) {
                        // Only checking acts: the row looks like the default at once, and the
                        // server result then arrives in onSetDefaultSuccess or
                        // showSetDefaultError.
                        view.setTextColor(selectTextColor)
                        view.setText(R.string.string_default_address)
                        mManagerAddressPresenter.setDefaultAddress("" + addressesBean.id)
                        loadingHelper.showLoading()
                    }
                }
                .setText(R.id.rb_is_default, getString(if (addressesBean.isDefault == 1) R.string.string_default_address else R.string.string_set_default_address))
                .setText(R.id.iconRadioBox, getString(if (addressesBean.isDefault == 1) R.string.icon_font_address_on else R.string.icon_font_address_off))
                .setOnClickListener(R.id.tv_edit) { itemEdit(addressesBean, position) }
                .setOnClickListener(R.id.tv_delete) {
                    itemDelete(addressesBean, position, selectTextColor)
                }
                .setOnClickListener(R.id.tv_copy) {
                    itemCopy(addressesBean)
                }
        }

        /**
         * 修改地址
         */
        private fun itemEdit(body: AddressListEntity.AddressesBean, position: Int) {
            // The id and the row position are sent as strings. The position lets a returned
            // KEY_POSITION point back at the row for notifyEditAddress.
            ConfigMessenger.push(
                this@ManagerAddressActivity, "account.address.modify_address", hashMapOf(
                    "id" to body.id.toString(),
                    "position" to position.toString()
                ), EDIT_REQUEST_CODE
            )
        }

        /**
         * 删除某条地址
         */
        private fun itemDelete(body: AddressListEntity.AddressesBean, position: Int, selectTextColor: Int) {
            // Deletion happens only after the user confirms, and the loading state covers the
            // request.
            AlertDialogUtils.newBuilder(context)
                .setContent(R.string.string_confirm_delete_address)
                .setCancelBtn(R.string.string_cancel)
                .setOKBtn(R.string.string_confirm)
                .setCancelBtnTextColor(ContextCompat.getColor(context, R.color.color_777777))
                .setOKBtnTextColor(selectTextColor)
                .setOKCallback {
                    mManagerAddressPresenter.deleteAddress(body, position)
                    loadingHelper.showLoading()
                }.show()
        }

        /**
         * 复制地址
         */
        private fun itemCopy(body: AddressListEntity.AddressesBean) {
            trackHelper.onButtonClick("复制")
            val address = getCopyAddress(body)
            // The clip has an empty label; only the text matters.
            val mClipData = ClipData.newPlainText("", address)
            clipboardManager.setPrimaryClip(mClipData)
            ToastUtil.show(context, context.getString(R.string.string_copy_success))
        }

        /**
         * Builds labeled lines, skipping empty fields. The street is added only when area is
         * present, after area and a space. The detail line has no trailing newline.
         */
        private fun getCopyAddress(body: AddressListEntity.AddressesBean) =
            StringBuilder()
                .apply {
                    if (!body.name.isNullOrEmpty()) {
                        append("收件人：${body.name}\n")
                    }
                    if (!body.mobile.isNullOrEmpty()) {
                        append("手机号：${body.mobile}\n")
                    }
                    if (!body.area.isNullOrEmpty()) {
                        append("所在地区：${body.area} ")
                        if (!body.streetName.isNullOrEmpty()) {
                            append(body.streetName)
                        }
                        append("\n")
                    }
                    if (!body.address.isNullOrEmpty()) {
                        append("详情地址：${body.address}")
                    }
                }.toString()

    }

    private fun refreshAddressList() {
        mManagerAddressPresenter.loadAddressList()
    }

    private fun notifyEditAddress(address: AddressEntity?, position: Int) {
        // An invalid position or a null address cannot be patched safely, so the whole list is
        // reloaded.
        if (position < 0 || position >= mAddressList.size || null == address) {
            refreshAddressList()
            return
        }
        // The returned fields are copied into the existing bean, so its id stays as it was.
        mAddressList[position].apply {
            isDefault = address.isDefault
            this.address = address.address
            streetName = address.streetName
            cityId = address.cityId
            area = address.area
            districtId = address.districtId
            mobile = address.mobile
            name = address.name
            provinceId = address.provinceId
        }
        // If the edited address became the default, every other row is demoted to 2. Otherwise the
        // other rows keep their flags.
        if (address.isDefault == 1) {
            mAddressList.forEachIndexed { i, bean ->
                if (i != position) {
                    bean.isDefault = 2
                }
            }
        }
        mSuperRecyclerAdapter?.notifyDataSetChanged()
    }
}
