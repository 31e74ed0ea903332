/*
 * Screen for entering a new delivery address. The province, city, district and street ids and the
 * receiver, mobile and address text come from the parent activity's form. They are packed into a
 * request and sent through the presenter. The presenter's success or failure callback then ends
 * the loading state.
 */
package com.fenlarex.mine.activity

import android.app.Activity
import android.text.TextUtils

import com.fenlarex.R
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.mine.presenter.NewAddressPresenter

import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation
import unnamed.SaveCallbacks

@PageAnnotation
@LoginLabel("新增收货地址")
class NewAddressActivity : AddressModuleActivity(), SaveCallbacks.SaveListener {

    @NullableField
    lateinit var mNewAddressPresenter: NewAddressPresenter

    override fun getHeadTitle(): String {
        return resources.getString(R.string.string_add_new_address)
    }

    override fun isCanBack(): Boolean {
        // Back is allowed freely only while the form is untouched: all three region ids still -1
        // and all three text fields empty.
        return mProvinceId == -1 && mCityId == -1 && mDistrictId == -1
                && TextUtils.isEmpty(mobile) && TextUtils.isEmpty(receiver) && TextUtils.isEmpty(address)
    }

    override fun onSave() {
        val addressBeanDto = AddressBeanReqDto(
            null, receiver,
            mProvinceId, mCityId,
            if (mDistrictId == -1) null else mDistrictId, mStreetId,
            address,
            mobile, 0
        )
        mNewAddressPresenter.saveAddress(addressBeanDto)
        // Loading shows after the request is handed over; only onSaveSuccess or onShowSaveFailed
        // hide it again.
        loadingHelper.showLoading()
    }

    override fun onSaveSuccess() {
        loadingHelper.hideLoading()
        ToastUtil.show(context, R.string.toast_save_success)
        // RESULT_OK tells the caller a new address exists.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onShowSaveFailed() {
        loadingHelper.hideLoading()
    }

}
