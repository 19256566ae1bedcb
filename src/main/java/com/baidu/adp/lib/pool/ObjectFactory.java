package com.baidu.adp.lib.pool;

/** Makes, checks out, checks in and destroys the objects of an ObjectPool. */
public interface ObjectFactory<T> {
    T makeObject();

    void destroyObject(T obj);

    /**
     * Its return value, not the argument, is what borrowObject hands out; passivateObject's is
     * what the pool keeps.
     */
    T activateObject(T obj);

    T passivateObject(T obj);
}
