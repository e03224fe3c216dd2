/*
 * Holds an object identifier together with an encoded parameters value, read from the first two
 * elements of a sequence. getInstance returns an existing pair as it is, parses any other non-null
 * object as a sequence, and gives null for null. toAsn1Primitive rebuilds a two-element sequence
 * with the identifier first and the parameters second.
 */
package com.zaldator.m18mobile;

public class ObjectIdentifierPair extends AbstractEncodable2 {
    public ObjectIdentifier oid;
    public EncodedValue parameters;

    public ObjectIdentifierPair(SequenceContents encodables) {
        oid = ObjectIdentifier.getInstance(encodables.getObjectAt(0));
        // Element 0 has to convert to an object identifier and element 1 has to be an
        // EncodedValue, or the cast throws.
        parameters = (EncodedValue) encodables.getObjectAt(1);
    }

    public static ObjectIdentifierPair getInstance(Object obj) {
        if (obj instanceof ObjectIdentifierPair) {
            return (ObjectIdentifierPair) obj;
        } else if (obj != null) {
            return new ObjectIdentifierPair(SequenceContents.getInstance(obj));
        }
        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        // The builder is sized for exactly two elements, in the same order the constructor reads
        // them.
        VectorBuilder builder = new VectorBuilder(2);
        builder.add(oid);
        builder.add(parameters);
        return new SequenceEncoding(builder);
    }

    public EncodedValue getParameters() {
        return parameters;
    }

    public ObjectIdentifier getOid() {
        return oid;
    }
}
