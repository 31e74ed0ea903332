/*
 * Plugs Gson into Retrofit. Response bodies are parsed into the declared return type, and request
 * bodies are serialised to JSON sent as UTF-8 application/json. Instances come only from create,
 * each with a default Gson.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads response bodies and writes request bodies as JSON with Gson.
 */
public final class JsonConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is fetched once per requested type and shared by every body the returned
        // converter reads. No type is refused, so factories added after this one are never
        // consulted.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return adapter.fromJson(body.charStream());
            } finally {
                // Closing in finally releases the body even when parsing throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return (Converter<Object, RequestBody>) value -> RequestBody.create(gson.toJson(value, type), JSON);
    }
}
