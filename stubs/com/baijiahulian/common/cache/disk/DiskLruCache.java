// Stand-in for the common library's DiskLruCache (com.baijiahulian.common.cache.disk): the journal state its trim task reads.
package com.baijiahulian.common.cache.disk;

import java.io.IOException;
import java.io.Writer;

public class DiskLruCache {
    public Writer journalWriter;
    public int redundantOpCount;

    public void trimToSize() throws IOException {
    }

    /** A rebuild pays off once the journal holds 2000 redundant operations. */
    public boolean journalRebuildRequired() {
        return redundantOpCount >= 2000;
    }

    public void rebuildJournal() throws IOException {
    }
}
