/*
 * Implements the cart actions against footprint and similar-product endpoints through the shared
 * ApiClient. Each call returns an Observable of the parsed response: removal posts a parameter
 * map, similar products sends the product id as a parameter, and the list is a plain GET.
 */
package unnamed

import com.fenlarex.home.entities.rsp.ResultRsp
import com.fenlarex.mine.entities.resp.FootprintsRsp
import com.fenlarex.mine.entities.resp.SimilarProductsRsp
import io.reactivex.Observable

class FootprintRepository :CartContract.CartActions {

    override fun removeProducts(removeAll: Int, removeIds: ArrayList<String>?): Observable<ResultRsp>{
        val params = HashMap<String,Any>()
        params["remove_all"] = removeAll
        // remove_ids is only sent when a list is given, so a null list leaves just remove_all in
        // the request.
        removeIds?.let {
            params["remove_ids"] = it
        }
        return ApiClient.getInstance().post("api/v1/footprint/remove",params,ResultRsp::class.java)
    }

    override fun getSimilarProducts(productId:String): Observable<SimilarProductsRsp>{
        return ApiClient.getInstance().getWithParams("api/v1/similar_products",MapUtils.mapOf(Pair("product_id",productId)),
            SimilarProductsRsp::class.java)
    }


    override fun getCartProductDetailList(): Observable<FootprintsRsp>{
        return ApiClient.getInstance().get("api/v1/footprint/list",FootprintsRsp::class.java)
    }
}
