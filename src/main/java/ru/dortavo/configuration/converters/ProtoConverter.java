/*
 * Request body converter that packs a model's fields, or an iterable of parameters, into a
 * PostRequest and serializes it with the delegate.
 */
package ru.dortavo.configuration.converters;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

import ru.dortavo.components.model.BaseModel;
import ru.dortavo.configuration.proto.PostRequest;

class ProtoConverter<T> implements Converter<T, RequestBody> {
    private Converter<T, RequestBody> delegate;

    ProtoConverter(Converter<T, RequestBody> delegate) {
        this.delegate = delegate;
    }


    @Override
    public RequestBody convert(T object) throws IOException {
        if (object instanceof BaseModel) {
            PostRequest.Builder postRequest = PostRequest.newBuilder();
            postRequest.addAllParameters(((BaseModel) object).fieldList());
            // The delegate actually accepts PostRequest; the cast to T is unchecked and only
            // satisfies the generic signature.
            return delegate.convert((T) postRequest.build());
        } else if (object instanceof java.lang.Iterable) {
            PostRequest.Builder postRequest = PostRequest.newBuilder();
            postRequest.addAllParameters((Iterable) object);
            return delegate.convert((T) postRequest.build());
        }
        // Any other object, including null, produces a null body.
        return null;
    }
}
