/*
 * A mutable int box. The value field is public, so it can be changed directly even though only a
 * getter is given.
 */
package com.zaldator.m18mobile;

public class IntHolder {

    public int value;

    public IntHolder(int startValue){
        this.value = startValue;
    }

    public int getValue(){
        return value;
    }



}
