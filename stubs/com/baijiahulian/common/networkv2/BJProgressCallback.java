// Stand-in for the common library's BJProgressCallback (com.baijiahulian.common.networkv2): a request's progress callback.
package com.baijiahulian.common.networkv2;

public interface BJProgressCallback {
}
