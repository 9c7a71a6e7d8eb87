/*
 * Retry step for a failed zoomed image load; the adapter, whiteboard, URL and container all come
 * through owner.owner, the ScaleChangeListener that started the zoom.
 */
package app.ppt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Posted on the whiteboard after a zoomed image load fails, to retry through a backup host.
 */
public class ZoomedPageRetry implements Runnable{
    public final ZoomedPageTarget owner;
    /**
     * ZoomedPageTarget passes itself here, so a successful retry still reaches its onResourceReady
     * with the original pivot.
     */
    public final Target glideTarget;

    public ZoomedPageRetry(ZoomedPageTarget owner, Target target) {
        this.owner = owner;
        this.glideTarget = target;
    }

    @Override
    public void run() {
        // Moves to the next backup host and wraps around. For example, index 2 with three hosts
        // becomes 0.
        if (PPTPagerAdapter.getBackupHosts(owner.owner.adapter) != null && PPTPagerAdapter.getBackupHosts(owner.owner.adapter).size() != 0) {
            // With no backup hosts the index stays where it is and the retry asks for the same URL
            // again.
            owner.owner.whiteboard.backupPicHostIndex = (owner.owner.whiteboard.backupPicHostIndex + 1) % PPTPagerAdapter.getBackupHosts(owner.owner.adapter).size();
        }

        // The same target receives the result, so another failure posts another retry.
        Glide.with(owner.owner.container.getContext()).asBitmap().load(PPTPagerAdapter.resolveUrl(owner.owner.adapter, owner.owner.scaledUrl, owner.owner.whiteboard.backupPicHostIndex)).listener(PPTPagerAdapter.getPicListener(owner.owner.adapter)).into(glideTarget);
    }
}
