/*
 * Keeps a VersionedKeyInfo and derives keyParams from its algorithm parameters in the constructor.
 * Octet-string parameters are used directly as the raw key bytes; any other parameters are parsed
 * as a KeyAlgorithmInfo that supplies an algorithm and value bytes. getOperator builds the
 * operator from the inherited identity and cryptoProvider together with the payload bytes of the
 * key info.
 */
package com.zaldator.m18mobile;

public class SignatureParametersHolder
    extends ParametersHolderBase
{
    public VersionedKeyInfo parameters;

    public SignatureParametersHolder(VersionedKeyInfo parameters, CryptoProvider algorithmFinder, ContentSource contentEncryptionAlgorithmFinder, HashProvider authAttrsSigner)
    {
        super(parameters.getIdentity(), algorithmFinder, contentEncryptionAlgorithmFinder, authAttrsSigner);

        this.parameters = parameters;

        AlgorithmId algorithmId = parameters.getAlgorithm();
        SignatureKeyParams params;

        // Chooses between the two shapes of parameters: a bare octet string, or an algorithm
        // paired with a value.
        if (algorithmId.getParameters() instanceof OctetValue)
        {
            OctetValue octets = OctetValue.getInstance(algorithmId.getParameters());

            params = new SignatureKeyParams(octets.getBytes());
        }
        else
        {
            KeyAlgorithmInfo orig = KeyAlgorithmInfo.fromObject(algorithmId.getParameters());

            params = new SignatureKeyParams(orig.getAlgorithm(), orig.getValue().getBytes());
        }

        // keyParams is inherited and is set here after the super call has stored the identity and
        // the finders.
        this.keyParams = params;
    }

    @Override
    public EngineOperator getOperator(EngineSpec engineSpec)
        throws FetchException2
    {
        // engineSpec must be a SignatureEngineFactory, or the cast throws ClassCastException.
        return ((SignatureEngineFactory)engineSpec).create(identity, cryptoProvider, parameters.getPayload().getBytes());
    }

}
