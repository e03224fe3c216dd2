/*
 * Wraps a three-element sequence as a certificate. getInstance returns the argument unchanged if
 * it is already one, and otherwise converts it through SequenceContents.getInstance. The
 * constructor parses all three parts up front. Most getters then delegate to the TbsCertificate
 * taken from element 0.
 */
package com.zaldator.m18mobile;

public class CertificateSequence extends AbstractEncodable2 {
    private TbsCertificate tbsCertificate;
    private CryptoProvider signatureAlgorithm;
    private BaseByteString signature;
    private SequenceContents sequence;

    public static CertificateSequence getInstance(Object obj) {
        if (obj instanceof CertificateSequence) {
            return (CertificateSequence)obj;
        } else {
            // A null argument gives null rather than an exception, so callers must check the
            // result.
            return obj != null ? new CertificateSequence(SequenceContents.getInstance(obj)) : null;
        }
    }

    public CertificateSequence(SequenceContents seq) {
        this.sequence = seq;
        // Any size other than exactly 3 throws IllegalArgumentException before any element is
        // parsed; sequence has already been stored by then, but the object never reaches a caller.
        if (seq.size() != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        } else {
            this.tbsCertificate = TbsCertificate.getInstance(seq.getObjectAt(0));
            this.signatureAlgorithm = CryptoProvider.getInstance(seq.getObjectAt(1));
            this.signature = BaseByteString.getInstance(seq.getObjectAt(2));
        }
    }

    @Override
    public ASN1Primitive2 toAsn1Primitive() {
        // Returns the sequence object it was built from, so encoding reproduces the input as
        // received and is not rebuilt from the parsed fields.
        return this.sequence;
    }

    public TbsCertificate getTbsCertificate() {
        return this.tbsCertificate;
    }

    public int getVersion() {
        return this.tbsCertificate.getVersion();
    }

    public SerialNumber getSerialNumber() {
        return this.tbsCertificate.getSerialNumber();
    }

    public EncodedSequence getIssuer() {
        return this.tbsCertificate.getIssuer();
    }

    public Time getNotBefore() {
        return this.tbsCertificate.getNotBefore();
    }

    public Time getNotAfter() {
        return this.tbsCertificate.getNotAfter();
    }

    public EncodedSequence getSubject() {
        return this.tbsCertificate.getSubject();
    }

    public IntegerValue getIssuerUniqueId() {
        return this.tbsCertificate.getIssuerUniqueId();
    }

    public BaseByteString getSignature() {
        return this.signature;
    }

    public CryptoProvider getSignatureAlgorithm() {
        return this.signatureAlgorithm;
    }
}
