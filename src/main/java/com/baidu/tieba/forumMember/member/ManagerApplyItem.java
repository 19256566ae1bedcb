/*
 * Data for the application row: remaining counts and apply URLs for the manager and assistant
 * entries, with one TYPE shared by all instances.
 */
package com.baidu.tieba.forumMember.member;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.lib.util.StringUtils;

public class ManagerApplyItem implements com.baidu.adp.widget.ListView.AdapterItem {

	public final static BdUniqueId TYPE = BdUniqueId.gen();

	/**
	 * -1 marks a count that was never set; isEmpty treats any negative count as missing.
	 */
	private int managerLeftCount = -1;
	private int assistLeftCount = -1;
	private String managerApplyUrl;
	private String assistApplyUrl;
	
	@Override
	public BdUniqueId getType() {
		return TYPE;
	}

	public int getManagerLeftCount() {
		return managerLeftCount;
	}

	public void setManagerLeftCount(int managerLeftCount) {
		this.managerLeftCount = managerLeftCount;
	}
	
	public int getAssistLeftCount() {
		return assistLeftCount;
	}

	public void setAssistLeftCount(int assistLeftCount) {
		this.assistLeftCount = assistLeftCount;
	}

	public String getManagerApplyUrl() {
		return managerApplyUrl;
	}

	public void setManagerApplyUrl(String managerApplyUrl) {
		this.managerApplyUrl = managerApplyUrl;
	}

	public String getAssistApplyUrl() {
		return assistApplyUrl;
	}

	public void setAssistApplyUrl(String assistApplyUrl) {
		this.assistApplyUrl = assistApplyUrl;
	}
	
	/**
	 * True if either URL fails StringUtils.isNull or either count is negative. For example, counts
	 * 2 and 0 with both URLs set give false, so the row is shown.
	 */
	public boolean isEmpty() {
		return (StringUtils.isNull(managerApplyUrl) || StringUtils.isNull(assistApplyUrl) || managerLeftCount < 0 || assistLeftCount < 0) ;
	}
}
