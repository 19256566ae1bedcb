package com.baidu.adp.lib.pool;

/** The name some callers use for ObjectFactory. */
public interface ObjectPoolFactory<T> extends ObjectFactory<T> {
}
