/*
 * Declares the callbacks an address-recognition view receives. On success it gets a parsed
 * address, on failure the raw text, and both carry the recognition mode; it also receives province
 * and street data.
 */
package unnamed

import com.fenlarex.db.ProvinceInfo
import com.fenlarex.mine.entities.AddressEntity
import com.fenlarex.mine.entities.resp.StreetInfoRsp

interface AddressRecognitionContract {
    interface AddressRecognitionModel

    interface AddressRecognitionListener : BaseView {

        /**
         * 地址识别成功
         *
         * @param addressInfo 地址信息
         */
        fun addressRecognitionSuccess(addressInfo: AddressEntity, recognitionMode: Int)

        /**
         * 地址识别失败
         * @param text 原始地址
         */
        fun addressRecognitionFailure(text: String, recognitionMode: Int)

        /**
         * 中国行政区域数据
         */
        fun onPCDData(provinceInfoList: List<ProvinceInfo>)

        /**
         * The street list may be null, so implementers must handle a missing list as well as an
         * empty one.
         */
        fun onStreetInfo(streetList: ArrayList<StreetInfoRsp.Street>?)
    }
}
