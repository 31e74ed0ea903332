package unnamed;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface DownloadApi {
    /**
     * Each call names its target in source; header arguments are sent as the named request
     * headers.
     */
    @HeadRequest
    Observable<Response2<Void>> checkRange(@HeaderParam("Range") String range, @ParameterMarker String source);

    @HeadRequest
    Observable<Response2<Void>> checkResource(@ParameterMarker String source);

    @HeadRequest
    Observable<Response2<Void>> getIfModifiedSince(@HeaderParam("If-Modified-Since") String ifModifiedSince, @ParameterMarker String source);

    @MethodLabel
    Observable<Response2<Void>> headResource(@ParameterMarker String source);

    /**
     * The body is streamed rather than buffered; a Range value such as bytes=0-1023 limits what is
     * fetched.
     */
    @StreamingResponse
    @MethodLabel
    StreamObservable<Response2<ResponseBody>> downloadRange(@HeaderParam("Range") String range, @ParameterMarker String source);
}
