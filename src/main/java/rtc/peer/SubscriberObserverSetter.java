package rtc.peer;

import com.baijiayun.bjyrtcsdk.Peer.Subscriber;
import com.baijiayun.bjyrtcsdk.Peer.SubscriberObserver;

/**
 * Assigns the given observer to the subscriber when run, so the replacement happens on whichever
 * thread executes this task rather than on the caller's thread.
 */
public class SubscriberObserverSetter implements Runnable {

    private final Subscriber subscriber;
    private final SubscriberObserver observer;

    public SubscriberObserverSetter(Subscriber subscriber, SubscriberObserver observer) {
        this.subscriber = subscriber;
        this.observer = observer;
    }

    @Override
    public void run() {
        subscriber.mObserver = observer;
    }
}
