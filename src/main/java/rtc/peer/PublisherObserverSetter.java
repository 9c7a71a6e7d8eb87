/*
 * A Runnable that sets the observer a Publisher reports to, such as the error callback
 * PublisherMessageSender uses; the swap takes effect on the thread that runs the task.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Peer.Publisher;
import com.baijiayun.bjyrtcsdk.Peer.PublisherObserver;

public class PublisherObserverSetter implements Runnable {

    public final Publisher publisher;
    public final PublisherObserver observer;

    public PublisherObserverSetter(Publisher publisher, PublisherObserver observer) {
        this.publisher = publisher;
        this.observer = observer;
    }

    @Override
    public void run() {
        // Assigned when the task runs, not when it is created; a null observer turns off callbacks
        // that check for it.
        publisher.mObserver = observer;
    }
}
