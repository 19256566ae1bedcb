/*
 * Plain holder for one visited page: its title, URL and visit count.
 */
package com.baidu.hao123sdk.common.entity;

public class History {
	public String	title;
	public String	url;
	public int		visits;
}
