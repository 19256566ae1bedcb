package com.baidu.tbadk.core;

import com.baidu.adp.base.BasePageContext;

/** The name some callers use for a page's context (TbPageContext is one). */
public interface PageContext extends BasePageContext {
}
