/*
 * Edits an existing delivery address on top of AddressModuleActivity. initData asks the presenter
 * for the address whose id comes from the "id" intent extra. showAddressInfo stores the result,
 * fills the region ids and inputs, then requests street data. onSave sends the current inputs, and
 * onEditSuccess copies the saved values into mAddressEntity and returns it as the "address" result
 * extra. mAddressEntity is null until showAddressInfo runs.
 */
package com.fenlarex.mine.activity

import android.app.Activity
import androidx.core.content.ContextCompat
import com.fenlarex.R
import com.fenlarex.jalvitro.utils.ToastUtil
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.mine.presenter.EditAddressPresenter
import unnamed.Bindable
import unnamed.EditAddressContract
import unnamed.LoginLabel
import unnamed.NullableField
import unnamed.PageAnnotation

@LoginLabel("修改收货地址")
@PageAnnotation
class EditAddressActivity : AddressModuleActivity(), EditAddressContract.View {

    @NullableField
    lateinit var mEditAddressPresenter: EditAddressPresenter

    /**
     * initData reads the id from the intent extra ADDRESS_ID, not from this field.
     */
    @Bindable
    var addressId: Int = 0

    private var isModify = false

    private var mAddressEntity: AddressEntity? = null

    override fun autoRecognizeIndeed(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        // When the extra is absent, id 0 is requested.
        mEditAddressPresenter.obtainAddress(intent.getIntExtra(ADDRESS_ID, 0))
        loadingHelper.showLoading()
    }

    override fun getHeadTitle(): String {
        return getString(R.string.string_modify_address)
    }

    /**
     * With no loaded address, back is allowed. Otherwise it is allowed only when mobile, receiver
     * and address match the loaded values; region changes are not compared, and isModify being
     * true blocks it.
     */
    override fun isCanBack(): Boolean {
        mAddressEntity?.let {
            if (isModify) {
                return false
            }
            return it.mobile == mobile && it.name == receiver && it.address == address
        }
        return true
    }

    override fun obtainAddressError() {
        loadingHelper.hideLoading()
        finish()
    }

    override fun onEditSuccess(reqDto: AddressBeanReqDto) {
        loadingHelper.hideLoading()
        mAddressEntity?.provinceId = reqDto.provinceId
        mAddressEntity?.name = reqDto.name
        mAddressEntity?.mobile = reqDto.mobile
        // A null district is stored as -1, the same value onSave treats as no district.
        mAddressEntity?.districtId = reqDto.districtId ?: -1
        // Area comes from the view's current text, which already includes the street name, so
        // streetName is cleared.
        mAddressEntity?.area = binding.areaView.text.toString()
        mAddressEntity?.cityId = reqDto.cityId
        mAddressEntity?.streetId = reqDto.streetId
        mAddressEntity?.streetName = ""
        mAddressEntity?.address = reqDto.address
        mAddressEntity?.isDefault = reqDto.isDefault
        setResult(Activity.RESULT_OK, intent.putExtra("address", mAddressEntity))
        finish()
        ToastUtil.show(context, R.string.toast_save_success)
    }

    override fun onEditFailed() {
        loadingHelper.hideLoading()
    }

    override fun onSave() {
        // When no address was loaded, mAddressEntity?.id.toString() gives the text "null". A
        // district of -1 is sent as null, and isDefault is kept from the loaded address, or 0.
        val reqDto = AddressBeanReqDto(
            mAddressEntity?.id.toString(),
            receiver,
            mProvinceId,
            mCityId,
            if (mDistrictId != -1) mDistrictId else null,
            mStreetId,
            address,
            mobile,
            mAddressEntity?.isDefault ?: 0
        )
        mEditAddressPresenter.editAddress(reqDto)
        loadingHelper.showLoading()
    }

    override fun showAddressInfo(addressEntity: AddressEntity) {
        loadingHelper.hideLoading()
        mAddressEntity = addressEntity
        // Null region ids become -1, the value onSave checks before sending the district.
        mProvinceId = addressEntity.provinceId ?: -1
        mCityId = addressEntity.cityId ?: -1
        mDistrictId = addressEntity.districtId ?: -1
        mStreetId = addressEntity.streetId ?: -1
        binding.apply {
            receiverInput.content.setText(addressEntity.name)
            receiverInput.content.setSelection(receiverInput.content.text.toString().length)
            mobileInput.content.setText(addressEntity.mobile?:"")
            // Area and street are joined by a space, with null parts as empty text. For example,
            // area "X" with a null street shows "X ".
            areaView.text = "${addressEntity.area ?: ""} ${addressEntity.streetName ?: ""}"
            areaView.setTextColor(ContextCompat.getColor(context, R.color.color_111111))
            detailsAddressInput.getContent().setText(addressEntity.address)
        }
        // Street data is requested with the ids just loaded, through the base class's presenter.
        mPresenter.loadStreetInfo(mProvinceId, mCityId, mDistrictId)
    }


    companion object {
        private const val ADDRESS_ID = "id"
    }
}
