// Stand-in for the common library's BJNetRequestManager (com.baijiahulian.common.networkv2): the progress callbacks by request tag.
package com.baijiahulian.common.networkv2;

import java.util.HashMap;
import java.util.Map;

public class BJNetRequestManager {
    public final Map<Object, BJProgressCallback> mProgressCallbacks = new HashMap<>();
}
