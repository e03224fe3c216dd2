/*
 * Abstract base for nodes that carry a public boolean flag, return themselves from asNode, and
 * leave reading a value from a DataReader to subclasses.
 */
package com.zaldator.m18mobile;

import java.io.IOException;

public abstract class AbstractNode implements Holder {

    public boolean flag;

    public AbstractNode() {
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public AbstractNode asNode() {
        return this;
    }

    public abstract Object read(DataReader reader) throws IOException;
}
