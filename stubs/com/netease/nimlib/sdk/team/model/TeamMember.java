// Stand-in for the chat SDK's TeamMember model.
package com.netease.nimlib.sdk.team.model;

public interface TeamMember {
}
