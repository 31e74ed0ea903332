/*
 * A Retrofit converter factory that wraps the next converter for the same type. For responses
 * whose body length is 0, it returns an empty Gson JsonObject instead of handing them on.
 */
package com.fenlarex.util;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NobodyConverterFactory extends Converter.Factory {

	private NobodyConverterFactory() {
	}

	/**
	 * The constructor is private, so instances come only from this method.
	 */
	public static NobodyConverterFactory create() {
		return new NobodyConverterFactory();
	}

	@Nullable
	@Override
	public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
		// nextResponseBodyConverter skips factories up to and including this one, so a real
		// converter must be registered after it.
		final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);

		return new Converter<ResponseBody, Object>() {
			@Override
			public Object convert(ResponseBody body) throws IOException {
				// Only an exact length of 0 is intercepted. An unknown length, reported as -1,
				// still goes to the delegate.
				if (body.contentLength() == 0) {
					return new JsonObject();
				} else {
					return delegate.convert(body);
				}
			}
		};

	}
}
