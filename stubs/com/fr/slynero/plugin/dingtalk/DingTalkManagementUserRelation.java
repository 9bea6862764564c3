// Stand-in for the DingTalk plugin's user relation.
package com.fr.slynero.plugin.dingtalk;

public class DingTalkManagementUserRelation {
	private String dingTalkUser;
	private String fsUser;

	public String getFsUser() {
		return fsUser;
	}
}
