/*
 * Callable that runs one maintenance pass on a disk cache while holding the cache's lock: it trims
 * the cache, then rebuilds the journal if the cache asks for that.
 */
package app.cache.disk;

import com.baijiahulian.common.cache.disk.DiskLruCache;

import java.util.concurrent.Callable;

public class JournalTrimTask implements Callable<Void> {
    public final DiskLruCache cache;

    public JournalTrimTask(DiskLruCache diskLruCache) {
        this.cache = diskLruCache;
    }

    @Override public Void call() throws Exception {
        synchronized (cache) {
            // A null journal writer ends the pass with no work done.
            if (cache.journalWriter == null) {
                return null;
            }
            cache.trimToSize();
            if (cache.journalRebuildRequired()) {
                cache.rebuildJournal();
                cache.redundantOpCount = 0;
            }
        }
        return null;
    }
}
