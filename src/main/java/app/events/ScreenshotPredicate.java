/*
 * Stateless singleton Rx filter: it hands each LPUploadScreenshotResult to
 * LPWebServer.handleUploadScreenshotResult and then returns true, so every handled item passes on.
 * Use INSTANCE, because the constructor is private.
 */
package app.events;

import com.baijiayun.livecore.models.LPUploadScreenshotResult;
import com.baijiayun.livecore.network.LPWebServer;

import io.reactivex.functions.Predicate;

public final class ScreenshotPredicate
implements Predicate {
    public static final ScreenshotPredicate INSTANCE = new ScreenshotPredicate();

    private ScreenshotPredicate() {
    }

    public final boolean test(Object t) {
        LPUploadScreenshotResult result = (LPUploadScreenshotResult)t;
        LPWebServer.handleUploadScreenshotResult(result);
        return true;
    }
}
