package com.baidu.tieba.enterForum.d;

import java.util.ArrayList;

/**
 * The tabs of the enter-forum page: the page hands this list out as
 * CustomResponsedMessage(2016461) for plug-ins to add their tab delegates to.
 */
public class EnterForumTabList extends ArrayList<EnterForumTabDelegate> {
}
