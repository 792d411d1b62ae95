package com.qualatro.moequest;

import java.lang.reflect.Field;

/**
 * Reads a private field of the app's, for what a person would see or hear but no view shows.
 */
public final class Peek {

    private Peek() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
