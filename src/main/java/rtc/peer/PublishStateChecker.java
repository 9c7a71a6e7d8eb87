/*
 * When run, reports E20004 to the publisher's observer if one is set and the publish state is
 * anything other than published, unpublished or unpublishing.
 */
package rtc.peer;

import com.baijiayun.bjyrtcsdk.Common.Errors;
import com.baijiayun.bjyrtcsdk.Peer.Publisher;

public class PublishStateChecker implements Runnable {

    private final Publisher publisher;

    public PublishStateChecker(Publisher publisher) {
        this.publisher = publisher;
    }

    @Override
    public void run() {
        if (publisher.mPubState != Publisher.PUBLISH_STATE.PUBLISHED && publisher.mPubState != Publisher.PUBLISH_STATE.UNPUBLISHED && publisher.mPubState != Publisher.PUBLISH_STATE.UNPUBLISHING && publisher.mObserver != null) {
            publisher.mObserver.errors(Errors.E20004);
        }
    }
}
