/*
 * Plugs a caller-supplied Jackson ObjectMapper into Retrofit so that request bodies are written
 * and response bodies are read as JSON. For each type Retrofit asks about, the factory turns the
 * reflective Type into a Jackson JavaType and wraps a writer or reader bound to it in a request or
 * response converter.
 */
package com.calvofen.sdk.utils.converter;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JacksonConverterFactory extends Converter.Factory {

    /**
     * Shared by every converter this factory creates, so its configuration applies to all request
     * and response bodies.
     */
    private final ObjectMapper mapper;

    private JacksonConverterFactory(ObjectMapper mapper) {
        this.mapper = mapper;
    }

    /**
     * Create an instance using {@code mapper} for conversion.
     */
    public static JacksonConverterFactory create(ObjectMapper mapper) {
        return new JacksonConverterFactory(mapper);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                    Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Building the JavaType from the full Type keeps its generic arguments, so a List<Item>
        // body is handled with Item's serializers rather than as a raw list.
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerWithType(javaType);
        return new JacksonRequestBodyConverter<>(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                      Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        // The reader is bound to the declared return type, so each response converter always
        // produces that one type.
        ObjectReader reader = mapper.reader(javaType);
        return new JacksonResponseBodyConverter<>(reader);
    }

}
