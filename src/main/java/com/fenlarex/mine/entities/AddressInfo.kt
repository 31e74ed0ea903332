/*
 * Holds up to four optional address levels and joins their names into one display string, from the
 * broadest level down.
 */
package com.fenlarex.mine.entities

class AddressInfo constructor(
    val provinceInfo: ValueInfo? = null,
    val cityInfo: ValueInfo? = null,
    val districtInfo: ValueInfo? = null,
    val streetInfo: ValueInfo? = null
) {

    /**
     * Names are joined with no separator. An invalid province gives an empty string, and an
     * invalid city keeps only the province. District and street are each checked separately, but
     * only once the city passes.
     */
    fun getShowString(): String {
        var result = ""
        if (provinceInfo.isValid()) {
            result += provinceInfo?.name
            if(cityInfo.isValid()){
                result += cityInfo?.name
                if(districtInfo.isValid()){
                    result += districtInfo?.name
                }
                if(streetInfo.isValid()){
                    result += streetInfo?.name
                }
            }
        }
        return result
    }
}
