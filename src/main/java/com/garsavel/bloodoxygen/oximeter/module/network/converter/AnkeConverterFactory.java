package com.garsavel.bloodoxygen.oximeter.module.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses answers through AnkeResponseBodyConverter. Dates (report beans) travel as
 * "yyyy-MM-dd HH:mm:ss". Request bodies are always ready-made RequestBody objects.
 */
public class AnkeConverterFactory extends Converter.Factory {
    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static AnkeConverterFactory create() {
        return new AnkeConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new AnkeResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }
}
