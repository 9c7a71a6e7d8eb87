/*
 * Connects a WebSocket server response listener to an RxJava Flowable. Each response model is
 * emitted downstream through onNext, and a server error ends the stream through onError.
 */
package app.misc.callbacks;

import com.baijiayun.livecore.network.LPWSServer;
import com.baijiayun.livecore.utils.LPWSResponseEmitterFlowable;

import io.reactivex.FlowableEmitter;

public class FlowableResponseForwarder implements LPWSServer.OnResponseModelListener {

    public final FlowableEmitter emitter;

    public FlowableResponseForwarder(LPWSResponseEmitterFlowable emitter, FlowableEmitter originEmitter) {
        this.emitter = originEmitter;
    }

    @Override
    public void onResponseModel(Object event) {
        emitter.onNext(event);
    }

    @Override
    public void onError(Exception error) {
        emitter.onError(error);
    }
}
