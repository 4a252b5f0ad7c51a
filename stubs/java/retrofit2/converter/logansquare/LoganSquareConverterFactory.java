// Stands in for the LoganSquare converter for Retrofit, which no registry here serves.
package retrofit2.converter.logansquare;

import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads and writes the classes that have a LoganSquare mapper; anything else is left to Retrofit's
 * built-in converters.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !LoganSquare.supports((Class<?>) type)) return null;
        final Class<?> cls = (Class<?>) type;
        return body -> {
            try {
                return LoganSquare.parse(body.byteStream(), cls);
            } finally {
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !LoganSquare.supports((Class<?>) type)) return null;
        return value -> RequestBody.create(JSON, LoganSquare.serialize(value));
    }
}
