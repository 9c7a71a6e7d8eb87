/*
 * Retry step for a failed whiteboard page load: it advances the whiteboard's backup host index
 * when backup hosts exist, then asks Glide again for the scaled URL resolved against that index.
 */
package app.ppt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Posted on the whiteboard after a normal-size page load fails, to retry through a backup host.
 */
public class PageLoadRetry implements Runnable{
    public final Target glideTarget;
    public final WhiteboardLoadTarget owner;

    public PageLoadRetry(WhiteboardLoadTarget owner, Target target) {
        this.owner = owner;
        this.glideTarget = target;
    }

    @Override
    public void run() {
        // Moves to the next backup host and wraps around. For example, index 1 with two hosts
        // becomes 0.
        if (PPTPagerAdapter.getBackupHosts(owner.adapter) != null && PPTPagerAdapter.getBackupHosts(owner.adapter).size() != 0) {
            // With one backup host the index stays 0, so every retry uses the same host; with
            // none, the index is left untouched.
            this.owner.whiteboard.backupPicHostIndex = (this.owner.whiteboard.backupPicHostIndex + 1) % PPTPagerAdapter.getBackupHosts(this.owner.adapter).size();
        }

        // The same target receives the result, so another failure posts another retry.
        Glide.with(owner.container.getContext()).asBitmap().load(PPTPagerAdapter.resolveUrl(this.owner.adapter, this.owner.scaledUrl, this.owner.whiteboard.backupPicHostIndex)).listener(PPTPagerAdapter.getPicListener(this.owner.adapter)).into(glideTarget);
    }
}
