// Stand-in for the WeiXin plugin's user relation.
package com.fr.wei.plugin.weixin;

public class WeiXinManagementUserRelation {
	private String weiXinUser;
	private String fsUser;

	public String getFsUser() {
		return fsUser;
	}
}
