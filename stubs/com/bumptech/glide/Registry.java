package com.bumptech.glide;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Glide's Registry: one model loader factory for each model and data class.
 */
public class Registry {

    private final Map<List<Class<?>>, ModelLoaderFactory<?, ?>> factories = new HashMap<>();

    /** The factory takes the place of any registered for the same classes. */
    public synchronized <M, D> Registry replace(Class<M> modelClass, Class<D> dataClass, ModelLoaderFactory<M, D> factory) {
        // Keeps one factory per model and data class pair; Glide's Registry holds a list per pair
        // and also offers append and prepend.
        factories.put(Arrays.asList(modelClass, dataClass), factory);
        return this;
    }

    /** A loader from the registered factory. */
    @SuppressWarnings("unchecked")
    synchronized <M, D> ModelLoader<M, D> getLoader(Class<M> modelClass, Class<D> dataClass) {
        ModelLoaderFactory<M, D> factory = (ModelLoaderFactory<M, D>) factories.get(Arrays.asList(modelClass, dataClass));
        if (factory == null) {
            throw new IllegalStateException("No loader registered for " + modelClass + " -> " + dataClass);
        }
        return factory.build();
    }
}
