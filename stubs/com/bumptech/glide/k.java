package com.bumptech.glide;

import com.bumptech.glide.d.c.n;
import com.bumptech.glide.d.c.o;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Glide's shrunk Registry: one model loader factory for each model and data class.
 */
public class k {

    private final Map<List<Class<?>>, o<?, ?>> factories = new HashMap<>();

    /** replace: the factory takes the place of any registered for the same classes. */
    public synchronized <M, D> k c(Class<M> modelClass, Class<D> dataClass, o<M, D> factory) {
        factories.put(Arrays.asList(modelClass, dataClass), factory);
        return this;
    }

    /** A loader from the registered factory. */
    @SuppressWarnings("unchecked")
    synchronized <M, D> n<M, D> a(Class<M> modelClass, Class<D> dataClass) {
        o<M, D> factory = (o<M, D>) factories.get(Arrays.asList(modelClass, dataClass));
        if (factory == null) {
            throw new IllegalStateException("No loader registered for " + modelClass + " -> " + dataClass);
        }
        return factory.a();
    }
}
