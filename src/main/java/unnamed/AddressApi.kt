/*
 * Builds each address operation as an ApiRequest through the shared ApiClient instance, using URL
 * constants taken from AddressService. Lookups go through get or getWithParams, with parameters
 * sent in the query. Changes go through post with a request body. Each call passes the class that
 * its reply is parsed into, and calls that return nothing useful use Any.
 */
package unnamed

import com.google.gson.JsonObject
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.AddressListEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.mine.entities.req.AddressReqDto
import com.fenlarex.mine.entities.resp.StreetInfoRsp

class AddressApi: AddressService {


    /**
     * 更新地址
     */
    fun updateAddress(addressBeanReqDto: AddressBeanReqDto): ApiRequest<Any> {
        // Declared without override, so this call is reachable only through AddressApi, not
        // through AddressService.
        return ApiClient.getInstance().post(AddressService.editUrl, addressBeanReqDto, Any::class.java)
    }

    /**
     * 添加地址
     */
    override fun addAddress(addressBeanReqDto: AddressBeanReqDto): ApiRequest<Any> {
        // Adding and updating send the same AddressBeanReqDto body and differ only in URL, so a
        // field change to that DTO affects both.
        return ApiClient.getInstance().post(AddressService.addUrl, addressBeanReqDto, Any::class.java)
    }

    override fun getStreetInformation(
        provinceId: Int,
        cityId: Int,
        districtId: Int
    ): ApiRequest<StreetInfoRsp> {
        // The map keys become the query parameter names, so province 1, city 2 and district 3 are
        // sent as province_id=1, city_id=2, district_id=3.
        val params = hashMapOf(
            "province_id" to provinceId,
            "city_id" to cityId,
            "district_id" to districtId
        )
        return ApiClient.getInstance().getWithParams(AddressService.streetInformationUrl, params, StreetInfoRsp::class.java)
    }

    /**
     * 获取地址详细信息
     */
    override fun getAddressDetail(id: String): ApiRequest<AddressEntity> {
        val addressReqDto = AddressReqDto(id)
        // The id travels wrapped in AddressReqDto as query parameters; the reply is the address.
        return ApiClient.getInstance().getWithParams(AddressService.detailsUrl, addressReqDto, AddressEntity::class.java)
    }

    /**
     * 识别文字
     */
    override fun recognizeText(text: String): ApiRequest<AddressEntity> {
        // The raw text goes out as a one-field JSON body, {"text": text}, and the reply is parsed
        // into the same AddressEntity type that the detail lookup returns.
        val jsonObject = JsonObject()
        jsonObject.addProperty("text", text)
        return ApiClient.getInstance().post(AddressService.textRecognitionUrl, jsonObject, AddressEntity::class.java)
    }

    /**
     * 删除地址
     */
    override fun deleteAddress(id: String): ApiRequest<Any> {
        // The id travels wrapped in AddressReqDto, as in the detail and default-address calls.
        val addressReqDto = AddressReqDto(id)
        return ApiClient.getInstance().post(AddressService.deleteUrl, addressReqDto, Any::class.java)
    }

    /**
     * 设置默认地址
     */
    override fun setDefaultAddress(id: String): ApiRequest<Any> {
        val addressReqDto = AddressReqDto(id)
        // This call differs from delete only in its URL.
        return ApiClient.getInstance().post(AddressService.setDefaultUrl, addressReqDto, Any::class.java)
    }

    /**
     * 获取地址列表
     */
    override fun getAddressList(): ApiRequest<AddressListEntity> {
        // The list takes no parameters, so plain get is used rather than getWithParams.
        return ApiClient.getInstance().get(AddressService.listUrl, AddressListEntity::class.java)

    }

}
