/*
 * Serializable holder for a loose set of arguments: three strings, one object of any type, a
 * boolean and an int, each with a getter and setter. Strings default to empty, the object to null,
 * the flag to false and the int to 0. Constructors that set only some fields leave the rest at
 * these defaults.
 */
package com.bratetra.common.base;

import java.io.Serializable;

/**
 * 参数
 */
public class Args implements Serializable {
    private  String args1 = "";
    private  String args2 = "";
    private  String args3 = "";
    /**
     * No constructor takes args4, so it can be set only through setArgs4. Because it is typed
     * Object, serializing an Args that holds a non-serializable value throws
     * NotSerializableException.
     */
    private  Object args4 = null;
    private  boolean flag = false;
    private  int flagInt = 0;


    public Args() {
    }

    public Args(String args1) {
        this.args1 = args1;
    }

    public Args(String args1, int flagInt) {
        this.args1 = args1;
        this.flagInt = flagInt;
    }



    public Args(String args1, String args2, String args3) {
        this.args1 = args1;
        this.args2 = args2;
        this.args3 = args3;
    }

    public Args(String args1, String args2, String args3, boolean flag, int flagInt) {
        this.args1 = args1;
        this.args2 = args2;
        this.args3 = args3;
        this.flag = flag;
        this.flagInt = flagInt;
    }

    /**
     * Same as the five-argument constructor, so args4 stays null.
     */
    public static Args create(String args1, String args2, String args3, boolean flag, int flagInt) {
        return new Args(args1, args2, args3, flag, flagInt);
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getFlagInt() {
        return flagInt;
    }

    public void setFlagInt(int flagInt) {
        this.flagInt = flagInt;
    }

    public Object getArgs4() {
        return args4;
    }

    public void setArgs4(Object args4) {
        this.args4 = args4;
    }


    public String getArgs1() {
        return args1;
    }

    public void setArgs1(String args1) {
        this.args1 = args1;
    }

    public String getArgs2() {
        return args2;
    }

    public void setArgs2(String args2) {
        this.args2 = args2;
    }

    public String getArgs3() {
        return args3;
    }

    public void setArgs3(String args3) {
        this.args3 = args3;
    }


    /**
     * Only the three strings appear in the text; args4, flag and flagInt are left out.
     */
    @Override
    public String toString() {
        return "Args{" +
                "args1='" + args1 + '\'' +
                ", args2='" + args2 + '\'' +
                ", args3='" + args3 + '\'' +

                '}';
    }
}
