/*
 * Routes reflection requests to one factory chosen once when the class loads: class lookups, type
 * and reference objects, and rendering. It tries to create vo4 reflectively and falls back to a
 * plain uo4. Every static method forwards to that factory.
 */
package com.zaldator.m18mobile;

import kotlin.SinceKotlin;

public class ReflectionUtilKt {

    public static final uo4 factory;

    static {
        uo4 loaded = null;
        try {
            // A failed cast or instantiation leaves loaded null, so the plain factory is used.
            loaded = (uo4) vo4.class.newInstance();
        } catch (ClassCastException | InstantiationException | IllegalAccessException e) {
            // falls back to the base factory below
        }
        factory = loaded == null ? new uo4() : loaded;
    }

    public static rz1 typeOf(ue1 source) {
        return factory.a(source);
    }

    public static ez1 getClassOf(Class clazz) {
        return factory.b(clazz);
    }

    @SinceKotlin(version = "1.4")
    public static kz1 getKotlinClass(Class clazz) {
        // Passes an empty internal name; getKotlinClassWithName lets the caller supply one.
        return factory.c(clazz, "");
    }

    public static kz1 getKotlinClassWithName(Class clazz, String internalName) {
        return factory.c(clazz, internalName);
    }

    public static zz1 getPropertyReference(jf3 propertyReferenceBase) {
        return factory.d(propertyReferenceBase);
    }

    public static h02 getMutablePropertyReference(fg4 mutablePropertyReference) {
        return factory.e(mutablePropertyReference);
    }

    public static j02 getFunctionReference(hg4 functionReference) {
        return factory.f(functionReference);
    }

    @SinceKotlin(version = "1.3")
    public static String renderType(ke1 function) {
        return factory.g(function);
    }

    @SinceKotlin(version = "1.1")
    public static String renderTypeOf(s32 functionBase) {
        return factory.h(functionBase);
    }

    /**
     * A shared zero-length array, which can be reused because it has no elements to change.
     */
    public static final ez1[] emptyClassArray = new ez1[0];

}
