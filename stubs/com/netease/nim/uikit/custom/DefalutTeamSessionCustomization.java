// Stand-in for the chat UI kit's team session customization (no own copy in the tree).
package com.netease.nim.uikit.custom;

import java.io.Serializable;

public class DefalutTeamSessionCustomization implements Serializable {
}
