/*
 * Serializes a request object into an application/x-www-form-urlencoded UTF-8 body by reflection,
 * not as JSON, with one key=value pair per getter. Values come from toString and are URL-encoded.
 * Field order follows getMethods, which the JDK does not sort.
 */
package app.net.convert;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

public final class FormBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    public static final Charset charset = Charset.forName("UTF-8");


    public FormBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer w = new OutputStreamWriter(buffer.outputStream(), charset);
        StringBuffer sb = new StringBuffer();
        // getMethods includes inherited public methods, so getters declared in superclasses are
        // sent as well.
        final Method[] methods = value.getClass().getMethods();

        // Each public getter except getClass() becomes a form field; arrays are joined with commas
        try {
            for (Method method : methods) {
                final String methodName = method.getName();
                if (methodName.startsWith("get") && !"getClass".equals(methodName)) {
                    final Object obj = method.invoke(value);
                    // Null values and empty arrays are skipped entirely, so no key appears for
                    // them.
                    if (obj != null) {
                        String text;
                        if (obj instanceof Object[]) {
                            Object[] objs = (Object[]) obj;
                            if (objs.length == 0) {
                                continue;
                            }
                            // Each element gets a leading comma and the first comma is then cut:
                            // {1, 2} gives ",1,2", then "1,2", which is sent as 1%2C2.
                            text = "";
                            for (Object o : objs) {
                                text += "," + o.toString();
                            }
                            if (text != null && !text.isEmpty()) {
                                text = text.substring(1);
                            }
                        } else {
                            text = obj.toString();
                        }

                        sb.append("&");
                        // Drops "get" and lowercases the next letter, so getUserId becomes userId.
                        String field = (methodName.substring(3, 4).toLowerCase() + methodName.substring(4));
                        // URLEncoder turns spaces into '+', so "a b" is sent as a+b.
                        sb.append(field).append("=").append(URLEncoder.encode(text, "UTF-8"));
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            // A reflection failure ends the loop, and the body still goes out with the fields
            // gathered up to that point.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        // Every pair starts with '&', so the first one is dropped; with no fields at all the body
        // is empty.
        String bodyStr = sb.length() == 0 ? sb.toString() : sb.substring(1);

        // Closing the writer flushes it into the Okio buffer, and those bytes then become the
        // request body.
        w.write(bodyStr);
        w.flush();
        w.close();
        ByteString byteString = buffer.readByteString();

        return RequestBody.create(mediaType, byteString);
    }
}
