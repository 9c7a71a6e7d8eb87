// Stand-in for the common library's StrictLineReader (com.baijiahulian.common.cache.disk): the charset its line buffer decodes with.
package com.baijiahulian.common.cache.disk;

import java.nio.charset.Charset;

public class StrictLineReader {
    public final Charset charset;

    public StrictLineReader(Charset charset) {
        this.charset = charset;
    }
}
