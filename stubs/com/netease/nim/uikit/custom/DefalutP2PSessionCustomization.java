// Stand-in for the chat UI kit's P2P session customization (no own copy in the tree).
package com.netease.nim.uikit.custom;

import java.io.Serializable;

public class DefalutP2PSessionCustomization implements Serializable {
}
