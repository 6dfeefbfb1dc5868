/*
 * Retrofit converter factory for bodies not typed as protobuf messages. Responses are first
 * decoded as DatasetResponse by the next converter in the chain, then handed to EnvelopeConverter
 * with the requested type. Request objects go through ProtoConverter, which packs them into a
 * PostRequest for the next request converter. Protobuf-typed bodies get null here, so later
 * factories handle them.
 */
package ru.dortavo.configuration.converters;

import com.google.protobuf.MessageLite;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.dortavo.configuration.proto.DatasetResponse;
import ru.dortavo.configuration.proto.PostRequest;

public class EnvelopeConverterFactory extends Converter.Factory {

    public static EnvelopeConverterFactory create() {
        return new EnvelopeConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        try {
            // A type that is not a Class makes this cast throw, and the exception is swallowed, so
            // such types also get the envelope converter.
            if (MessageLite.class.isAssignableFrom((Class<?>) type))
                return null;
        } catch (Exception e) {
        }
        Converter<ResponseBody, DatasetResponse> converter =
                retrofit.nextResponseBodyConverter(this, DatasetResponse.class, annotations);
        return new EnvelopeConverter<>(converter, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class)) {
            return null;
        }
        if (MessageLite.class.isAssignableFrom((Class<?>) type))
            return null;
        Converter<PostRequest, RequestBody> converter = retrofit.nextRequestBodyConverter(this, PostRequest.class, parameterAnnotations, methodAnnotations);
        return new ProtoConverter<>(converter);
    }
}
