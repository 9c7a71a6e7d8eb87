// Stand-in for the player SDK's GPUImageFilter (com.ixtavan.baijiashilian.liveplayer): the filter type its uniform tasks take.
package com.ixtavan.baijiashilian.liveplayer;

public class GPUImageFilter {
}
