package com.calvofen.sdk.utils.converter;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ze.c_2;

/**
 * This class is to support retrofit String Query converter that is able to cast an Enum object into a String
 * that will match the value provided by the annotation on its constant, or its toString() otherwise.
 */
public final class EnumConverterFactory extends Converter.Factory {

    public static EnumConverterFactory create() {
        return new EnumConverterFactory();
    }

    /**
     * Reads the c_2 annotation on the enum constant's public field.
     */
    private <E extends Enum<E>> String getSerializedNameValue(E e) {
        String value = null;

        try {
            c_2 annotation = e.getClass().getField(e.name()).getAnnotation(c_2.class);
            if (annotation != null) value = annotation.value();
        } catch (NoSuchFieldException e1) {
            e1.printStackTrace();
        }

        // toString() is used when there is no annotation, its value is null, or the field lookup
        // failed.
        if (null == value) value = e.toString();

        return value;
    }

    @Nullable
    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter<?, String> result = null;
        // Only enum types are handled. Returning null lets Retrofit fall through to other
        // factories or its built-in string conversion.
        if (type instanceof Class && ((Class<?>) type).isEnum()) {
            result = value -> getSerializedNameValue((Enum) value);
        }
        return result;
    }
}
