package app.net;

import com.mimedex.jiazhongxiao.base.ResultBase;

import io.reactivex.functions.Consumer;

public abstract class ResultConsumer<T extends ResultBase> implements Consumer<T> {
    @Override
    public void accept(T t) throws Exception {
        if (t.obj != null && t.result == 0) {
            onSuccess2(t);
        } else {
            onFailure(Integer.toString(t.result), t.msg);
        }
    }

    /**
     * Subclasses override this or onSuccess; either one hears of the success.
     */
    public void onSuccess2(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
    }

    public void onFailure(String code, String msg) {

    }
}
