package com.calvofen.sdk.utils.converter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import retrofit2.Retrofit;

/**
 * Registers the JSON converter factory used by Retrofit 2 for
 * serialization/deserialization of entities.
 */
public class ConverterFactoryInjector {

    /**
     * Adds a Jackson based converter factory, ignoring unknown properties,
     * to the given Retrofit builder and returns that builder.
     */
    public Retrofit.Builder manageConverterFactoryRegistration(Retrofit.Builder builder) {
        // Unknown JSON properties are ignored, so responses carrying extra fields still
        // deserialize instead of failing.
        ObjectMapper mapper =
                new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        // Retrofit consults converter factories in the order they were added. The same builder is
        // returned for chaining.
        return builder.addConverterFactory(JacksonConverterFactory.create(mapper));
    }
}
