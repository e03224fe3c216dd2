/*
 * Holds an EncodedSequence and an IntegerValue and converts them to and from a two-element
 * SequenceEncoding, algorithm first and value second.
 */
package com.zaldator.m18mobile;

import java.math.BigInteger;

public class KeyAlgorithmInfo
        extends AbstractEncoding2
{
    public EncodedSequence    algorithm;
    public IntegerValue value;

    /**
     * Reads only two things from info: the algorithm comes from getIssuer() and the value from
     * getIssuerUniqueId().
     */
    public KeyAlgorithmInfo(
            CertificateSequence    info)
    {
        this.algorithm = info.getIssuer();
        this.value = info.getIssuerUniqueId();
    }

    public KeyAlgorithmInfo(
            EncodedSequence    algorithm,
            BigInteger      keySize)
    {
        this.algorithm = algorithm;
        this.value = new IntegerValue(keySize);
    }

    public KeyAlgorithmInfo(
            SequenceContents    seq)
    {
        // Element 0 is passed through EncodedSequence.getInstance. Element 1 is cast directly, so
        // a second element that is not an IntegerValue throws ClassCastException. Any elements
        // after index 1 are ignored.
        this.algorithm = EncodedSequence.getInstance(seq.getObjectAt(0));
        this.value = (IntegerValue)seq.getObjectAt(1);
    }

    public static KeyAlgorithmInfo fromObject(
            Object    obj)
    {
        // Returns an existing instance unchanged and returns null for null. Anything else is
        // parsed through SequenceContents.getInstance.
        if (obj instanceof KeyAlgorithmInfo)
        {
            return (KeyAlgorithmInfo)obj;
        }

        if (obj != null)
        {
            return new KeyAlgorithmInfo(SequenceContents.getInstance(obj));
        }

        return null;
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive()
    {
        VectorBuilder    v = new VectorBuilder(2);

        // This order must match the parsing constructor, which reads the algorithm from index 0
        // and the value from index 1.
        v.add(algorithm);
        v.add(value);

        return new SequenceEncoding(v);
    }
    public EncodedSequence getAlgorithm()
    {
        return algorithm;
    }
    public IntegerValue getValue()
    {
        return value;
    }

}
