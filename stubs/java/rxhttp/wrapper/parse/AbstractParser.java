// Stand-in for rxhttp.wrapper.parse.AbstractParser (RxHttp, which no registry serves): the base of
// the app's parsers. mType is the type given, or else the first type argument of the anonymous
// subclass (new SomeParser<Foo>() {} gives Foo), which erasure would otherwise drop.
package rxhttp.wrapper.parse;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class AbstractParser<T> implements Parser<T> {

    private static final Gson GSON = new Gson();

    protected Type mType;

    protected AbstractParser() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException(getClass() + " gives no type argument");
        }
        mType = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    /** The JSON body of a successful (2xx) response, read as type; any other status throws. */
    protected <R> R convert(Response response, Type type) throws IOException {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + response.message()
                        + " for " + response.request().url());
            }
            return GSON.fromJson(body.charStream(), type);
        }
    }
}
