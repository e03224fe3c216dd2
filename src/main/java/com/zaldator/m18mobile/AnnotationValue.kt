/*
 * Wraps a raw annotation member value in the AnnotationValue subclass matching its runtime kind.
 */
package com.zaldator.m18mobile

import java.lang.annotation.Annotation

public abstract class AnnotationValue(override val name: ValueName?): NamedElement {
    companion object Factory {
        fun create(value: Any, name: ValueName?): AnnotationValue = when {
            // Enums are tested first, and any value matching none of the checks becomes a
            // ConstantValue.
            isEnumClass(value.javaClass) -> EnumValue(name, value as Enum<*>)
            value is Annotation -> AnnotationInstance(name, value)
            value is Array<*> -> ArrayValue(name, value)
            value is Class<*> -> ClassValue(name, value)
            else -> ConstantValue(name, value)
        }
    }
}
