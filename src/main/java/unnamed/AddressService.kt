/*
 * Declares an RxJava address API for listing, detailing, adding, deleting and setting a default
 * address, for street lookup by province, city and district ids, and for text recognition, each
 * returning an Observable. The companion holds relative endpoint paths. All paths except the
 * text-recognition one are built from BASE_URL, and the lower-case getters read the upper-case
 * fields.
 */
package unnamed

import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.AddressListEntity
import com.fenlarex.mine.entities.req.AddressBeanReqDto
import com.fenlarex.mine.entities.resp.StreetInfoRsp
import io.reactivex.Observable

interface AddressService {
    /**
     * A named companion, so Java reaches these members through AddressService.AddressUrls.
     */
    companion object AddressUrls {
        /**
         * Each path below is concatenated once, when the companion initializes, so reassigning
         * BASE_URL later leaves them unchanged; for example, LIST_URL stays
         * api/v1/my/address/list.
         */
        var BASE_URL = "api/v1/"
        var LIST_URL = BASE_URL + "my/address/list"
        var DETAILS_URL = BASE_URL + "my/address/details"
        var ADD_URL = BASE_URL + "my/address/add"
        var EDIT_URL = BASE_URL + "my/address/edit"
        var DELETE_URL = BASE_URL + "my/address/delete"
        var SET_DEFAULT_URL = BASE_URL + "my/address/set_default"

        // 地址字典表	/common/street_information
        var STREET_INFORMATION_URL =
            BASE_URL + "common/street_information"

        // 地址识别
        val TEXT_RECOGNITION_URL = "api2/v1/my/address/text_recognition"
        /**
         * These getters read the current field value on every call, so reassigning a field such as
         * LIST_URL is seen by listUrl.
         */
        val listUrl: String
            get() = LIST_URL
        val detailsUrl: String
            get() = DETAILS_URL
        val addUrl: String
            get() = ADD_URL
        val editUrl: String
            get() = EDIT_URL
        val deleteUrl: String
            get() = DELETE_URL
        val setDefaultUrl: String
            get() = SET_DEFAULT_URL
        val streetInformationUrl: String
            get() = STREET_INFORMATION_URL
        val textRecognitionUrl: String
            get() = TEXT_RECOGNITION_URL
    }

    /**
     * 收货地址列表
     */
    fun getAddressList(): Observable<AddressListEntity>

    /**
     * 收货地址详情
     */
    fun getAddressDetail(id: String): Observable<AddressEntity>

    /**
     * 新增收货地址
     */
    fun addAddress(addressBeanReqDto: AddressBeanReqDto): Observable<Any>

    /**
     * 删除收货地址
     */
    fun deleteAddress(id: String): Observable<Any>

    /**
     * 设为默认地址
     */
    fun setDefaultAddress(id: String): Observable<Any>

    /**
     * 获取街道信息
     */
    fun getStreetInformation(
        provinceId: Int,
        cityId: Int,
        districtId: Int
    ): Observable<StreetInfoRsp>

    /**
     * 识别地址
     */
    fun recognizeText(text: String): Observable<AddressEntity>
}
