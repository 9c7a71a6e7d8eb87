/*
 * Splits a parsed ResultBase reply into a success callback or a failure callback; both do nothing
 * unless overridden.
 */
package app.net;

import com.mimedex.jiazhongxiao.base.ResultBase;

import io.reactivex.functions.Consumer;

public abstract class ResultConsumer<T extends ResultBase> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
        // Both conditions must hold: a result of 0 with a null obj still goes to onFailure("0",
        // msg).
        if (t.obj != null && t.result == 0) {
            onSuccess(t);
        } else {
            onFailure(Integer.toString(t.result), t.msg);
        }
    }

    public void onSuccess(T t) {
    }

    public void onFailure(String code, String msg) {

    }
}
