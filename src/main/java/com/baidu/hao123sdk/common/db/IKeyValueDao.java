/*
 * Declares string lookup by key, optionally with a default, and string storage by key.
 */
package com.baidu.hao123sdk.common.db;

/**
 * keyvalue 存取接口
 *
 */
public interface IKeyValueDao {

	public String getValue(String key);
	
	public String getValue(String key, String defValue);
	
	public void setValue(String key, String value);

}
