package com.zaldator.m18mobile;

public enum ClassKind2 {
    /**
     * Describes class.
     */
    CLASS,

    /**
     * Describes interface.
     */
    INTERFACE,

    /**
     * Describes enum class.
     */
    ENUM_CLASS,

    /**
     * Describes enum entry.
     */
    ENUM_ENTRY,

    /**
     * Describes annotation class.
     */
    ANNOTATION_CLASS,

    /**
     * Describes singleton object.
     */
    OBJECT;

    /**
     * Object and enum entry kinds count as singletons; the other kinds do not.
     */
    public boolean isSingleton() {
        return (this == ClassKind2.OBJECT || this == ENUM_ENTRY);
    }
}
