/*
 * Declares reactive HTTP calls on a download source: header-only probes carrying Range or
 * If-Modified-Since, and a ranged streaming body download. Every call takes the source as its
 * marked parameter.
 */
package unnamed;

import io.reactivex.Observable;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface DownloadApi {
    @HeadRequest
    Observable<Response<Void>> checkRange(@HeaderParam("Range") String range, @ParameterMarker String source);

    @HeadRequest
    Observable<Response<Void>> checkResource(@ParameterMarker String source);

    @HeadRequest
    Observable<Response<Void>> getIfModifiedSince(@HeaderParam("If-Modified-Since") String ifModifiedSince, @ParameterMarker String source);

    @MethodLabel
    Observable<Response<Void>> headResource(@ParameterMarker String source);

    /**
     * The Range value follows HTTP syntax such as bytes=1024-, which asks for the body from offset
     * 1024 on.
     */
    @StreamingResponse
    @MethodLabel
    StreamObservable<Response<ResponseBody>> downloadRange(@HeaderParam("Range") String range, @ParameterMarker String source);
}
