package com.baidu.adp.lib.pool;

import java.util.LinkedList;
import java.util.function.Supplier;

/**
 * Keeps up to maxIdle returned objects for reuse; borrowObject hands out a kept one, or a new one
 * when none is kept.
 */
public class ObjectPool<T> {
    private final ObjectFactory<T> factory;
    private final int maxIdle;
    private final LinkedList<T> idle = new LinkedList<>();

    /**
     * Makes min(initIdle, maxIdle) objects up front: initIdle 5 and maxIdle 3 make 3.
     */
    public ObjectPool(ObjectFactory<T> factory, int maxIdle, int initIdle) {
        this.factory = factory;
        this.maxIdle = maxIdle;
        for (int i = 0; i < initIdle && i < maxIdle; i++) {
            this.idle.add(factory.makeObject());
        }
    }

    /** A pool of the objects the maker makes, which need nothing on check-out, check-in or destroy. */
    public ObjectPool(Supplier<T> maker, int maxIdle) {
        // Nothing is made up front, since initIdle is 0.
        this(new ObjectFactory<T>() {
            @Override
            public T makeObject() {
                return maker.get();
            }

            @Override
            public void destroyObject(T obj) {
            }

            @Override
            public T activateObject(T obj) {
                return obj;
            }

            @Override
            public T passivateObject(T obj) {
                return obj;
            }
        }, maxIdle, 0);
    }

    public T borrowObject() {
        // Idle objects go out oldest first, since returned ones are added at the end.
        T obj = this.idle.isEmpty() ? this.factory.makeObject() : this.idle.removeFirst();
        // A null from makeObject is handed out as null, without activation.
        return obj == null ? null : this.factory.activateObject(obj);
    }

    public void returnObject(T obj) {
        if (obj == null) {
            return;
        }
        // Passivated before the size check, so an object about to be destroyed is passivated too.
        obj = this.factory.passivateObject(obj);
        // With maxIdle zero or less, every returned object is destroyed.
        if (this.idle.size() < this.maxIdle) {
            this.idle.add(obj);
        } else {
            this.factory.destroyObject(obj);
        }
    }

    /** Destroys every kept object. */
    public void clear() {
        // Only idle objects are destroyed; borrowed ones are not touched.
        while (!this.idle.isEmpty()) {
            this.factory.destroyObject(this.idle.removeFirst());
        }
    }
}
