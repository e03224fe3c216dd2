/*
 * Lookup table from a pair of containing type and field number to an extension definition.
 * addExtension files each extension under a key built from its own containing type and number.
 * findExtension rebuilds the same key to fetch it and returns null when there is no match.
 */
package com.zaldator.m18mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionRegistry {
    /**
     * Shared empty registry backed by Collections.emptyMap, so calling addExtension on it throws
     * UnsupportedOperationException.
     */
    public static final ExtensionRegistry EMPTY = new ExtensionRegistry(true);
    public final Map<ExtensionKey, ExtensionMessage.Extension<?, ?>> extensionsByKey;

    public ExtensionRegistry() {
        this.extensionsByKey = new HashMap<>();
    }

    /**
     * The flag is ignored: any call gets a registry whose map is immutable and empty.
     */
    public ExtensionRegistry(final boolean disable) {
        this.extensionsByKey = Collections.emptyMap();
    }

    public static ExtensionRegistry getEmptyRegistry() {
        return EMPTY;
    }

    public static ExtensionRegistry newRegistry() {
        return new ExtensionRegistry();
    }

    public final void addExtension(final ExtensionMessage.Extension<?, ?> extension) {
        // A second extension with the same type and number replaces the first.
        this.extensionsByKey.put(new ExtensionKey(extension.getContainingType(), extension.getNumber()), extension);
    }

    public <ContainingType extends ProtoMessage> ExtensionMessage.Extension<ContainingType, ?> findExtension(final ContainingType containingType, final int nr) {
        // Unchecked cast: the type argument of the stored extension is not verified against
        // containingType.
        return (ExtensionMessage.Extension<ContainingType, ?>) this.extensionsByKey.get(new ExtensionKey(containingType, nr));
    }

    public static final class ExtensionKey {
        public final Object containingType;
        public final int fieldNumber;

        public ExtensionKey(final Object containingType, final int fieldNumber) {
            this.containingType = containingType;
            this.fieldNumber = fieldNumber;
        }

        @Override
        public boolean equals(final Object obj) {
            if (!(obj instanceof ExtensionKey)) {
                return false;
            }
            final ExtensionKey other = (ExtensionKey) obj;
            // Containing types match by identity, not by equals, so two equal but distinct objects
            // give different keys.
            return this.containingType == other.containingType && this.fieldNumber == other.fieldNumber;
        }

        @Override
        public int hashCode() {
            // Uses the identity hash to match equals. For identity hash 2 and field 5 it gives
            // 2*65535+5 = 131075; larger values simply wrap on overflow.
            return System.identityHashCode(this.containingType) * 65535 + this.fieldNumber;
        }
    }
}
