/*
 * PrivateKey that wraps PrivateKeyParams and an attribute set, which stays null when the key is
 * built from params alone. The other constructor fills both fields through load from a parsed
 * PrivateKeyInfoData. Both fields are transient: serialization writes the bytes from getEncoded,
 * and readObject parses them back through load. Equality and hashing use only the parameter set id
 * and the params' own encoding.
 */
package com.zaldator.m18mobile;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.PrivateKey;

public class Pkcs8PrivateKey implements PrivateKey {
	private static final long serialVersionUID = 1L;

	public transient PrivateKeyParams keyParams;

	public transient KeyAttributeSet attributes;

	public Pkcs8PrivateKey(PrivateKeyParams params) {
		this.keyParams = params;
	}

	public Pkcs8PrivateKey(PrivateKeyInfoData input) throws IOException {
		load(input);
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		load(PrivateKeyInfoData.fromBytes((byte[]) in.readObject()));
	}

	private void writeObject(ObjectOutputStream stream) throws IOException {
		stream.defaultWriteObject();
		stream.writeObject(this.getEncoded());
	}

	public final void load(PrivateKeyInfoData input) throws IOException {
		this.attributes = input.getAttributes();
		// Attributes are read first. A createKey result that is not PrivateKeyParams makes this
		// cast throw ClassCastException.
		this.keyParams = (PrivateKeyParams) WiredPacket.createKey(input);
	}

	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}

		if (o instanceof Pkcs8PrivateKey) {
			Pkcs8PrivateKey dk1 = (Pkcs8PrivateKey) o;

			return keyParams.getParameterSetId() == dk1.keyParams.getParameterSetId()
					&& ByteArrays.areEqual(keyParams.getEncoded(), dk1.keyParams.getEncoded());
		}

		return false;
	}

	public final String getAlgorithm() {
		return ParameterSetNames.nameOf(keyParams.getParameterSetId());
	}

	public byte[] getEncoded() {
		try {
			return KeyInfoFactory.create(keyParams, attributes).getEncoded();
		} catch (IOException e) {
			// An encoding failure gives null instead of an exception.
			return null;
		}
	}

	public String getFormat() {
		return "PKCS#8";
	}

	public Option getKeyParams() {
		return keyParams;
	}

	public AlgorithmNameSpec getParams() {
		return new AlgorithmNameSpec(this.getAlgorithm());
	}

	@Override
	public int hashCode() {
		// Agrees with equals, since both read only the parameter set id and the params' encoding.
		return keyParams.getParameterSetId() + ByteArrays.hashOf(keyParams.getEncoded()) * 37;
	}
}
