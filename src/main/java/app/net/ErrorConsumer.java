/*
 * Turns a failure from an Rx stream into a short message for the user. accept maps the Throwable
 * by its type, logs the full error under the "retrofit" tag, and then hands the text to showError.
 */
package app.net;

import android.database.sqlite.SQLiteConstraintException;

import app.core.Logger;

import com.google.gson.JsonParseException;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import retrofit2.HttpException;

public class ErrorConsumer implements Consumer<Throwable> {
    /**
     * Types are checked in order and the first match wins, so every IOException subclass gets the
     * network text. Anything that matches no branch gets the generic server text.
     */
    public static String toErrorMessage(Throwable e) {
        String msg;
        if (e instanceof IOException) {
            msg = "检查网络连接";
        } else if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            // message() is the HTTP reason phrase of the response, not text from its body.
            msg = he.message();

        } else if (e instanceof JsonParseException) {
            msg = "数据异常";
        } else if (e instanceof SQLiteConstraintException) {
            msg = "数据库错误";
        } else if (e instanceof IllegalArgumentException) {
            // GsonResponseConverter throws this type carrying the server's own msg, so that text
            // reaches the user unchanged; it may be null.
            msg = e.getMessage();
        } else {
            msg = "服务器错误";
        }
        return msg;
    }

    @Override
    public void accept(Throwable e) throws Exception {
        final String errorMsg = toErrorMessage(e);
        Logger.error("retrofit", "throwable :", e);
        showError(errorMsg);
    }

    public void showError(String errorMsg) {
        throw null;
    }
}
