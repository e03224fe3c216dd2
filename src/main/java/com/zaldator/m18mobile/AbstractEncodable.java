/*
 * Abstract encodable base that carries a toggle flag and leaves byte encoding to subclasses.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class AbstractEncodable extends ToggleState implements Encodable {

    public AbstractEncodable(boolean val) {
        super(val);
    }

    @Override
    public abstract byte[] getEncoded() throws IOException;
}
