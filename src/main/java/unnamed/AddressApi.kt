package unnamed

import com.google.gson.JsonObject
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.AddressListEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.mine.entities.req.AddressReqDto
import com.fenlarex.mine.entities.resp.StreetInfoRsp

class AddressApi: AddressApi2 {


    /**
     * 更新地址
     */
    fun updateAddress(addressBeanReqDto: AddressBeanReqDto): ApiRequest<*> {
        // Declared without override, so this call is reachable only through AddressApi, not
        // through AddressApi2.
        return ApiClient.getInstance().post(AddressApi2.URLS.updateAddressUrl(), addressBeanReqDto, Any::class.java)
    }

    /**
     * 添加地址
     */
    override fun addAddress(addressBeanReqDto: AddressBeanReqDto): ApiRequest<*> {
        return ApiClient.getInstance().post(AddressApi2.URLS.addAddressUrl(), addressBeanReqDto, Any::class.java)
    }

    override fun getStreetInformation(
        provinceId: Int,
        cityId: Int,
        districtId: Int
    ): ApiRequest<*> {
        // These keys are sent as request parameters, and all three ids are required.
        val params = hashMapOf(
            "province_id" to provinceId,
            "city_id" to cityId,
            "district_id" to districtId
        )
        return ApiClient.getInstance().getWithParams(AddressApi2.URLS.streetInfoUrl(), params, StreetInfoRsp::class.java)
    }

    /**
     * 获取地址详细信息
     */
    override fun getAddressDetail(id: String): ApiRequest<*> {
        val addressReqDto = AddressReqDto(id)
        // The id travels wrapped in AddressReqDto, and the response is read as an untyped Any.
        return ApiClient.getInstance().post(AddressApi2.URLS.addressDetailUrl(), addressReqDto, Any::class.java)
    }

    /**
     * 识别文字
     */
    override fun recognizeText(text: String): ApiRequest<*> {
        // The body is a JSON object with one field, "text", and the reply is parsed as
        // AddressEntity.
        val jsonObject = JsonObject()
        jsonObject.addProperty("text", text)
        return ApiClient.getInstance().post(AddressApi2.URLS.recognizeTextUrl(), jsonObject, AddressEntity::class.java)
    }

    /**
     * 删除地址
     */
    override fun deleteAddress(id: Int): ApiRequest<*> {
        // The Int id becomes a String because AddressReqDto takes a String, as in the detail and
        // default-address calls.
        val addressReqDto = AddressReqDto(id.toString())
        return ApiClient.getInstance().getWithParams(AddressApi2.URLS.deleteAddressUrl(), addressReqDto, AddressEntity::class.java)
    }

    /**
     * 设置默认地址
     */
    override fun setDefaultAddress(id: String): ApiRequest<*> {
        val addressReqDto = AddressReqDto(id)
        return ApiClient.getInstance().post(AddressApi2.URLS.setDefaultAddressUrl(), addressReqDto, Any::class.java)
    }

    /**
     * 获取地址列表
     */
    override fun getAddressList(): ApiRequest<*> {
        return ApiClient.getInstance().get(AddressApi2.URLS.addressListUrl(), AddressListEntity::class.java)

    }

}
