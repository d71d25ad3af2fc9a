/*
 * Lists order kinds with fixed codes that differ from their ordinals; for example,
 * SUBSCRIPTIONORDER has ordinal 2 but code 1.
 */
package com.talvetor.server.entity;

public enum OrderType {

    ALLORDER(0),
    GUAHAOORDER(2),
    SUBSCRIPTIONORDER(1);

    private int code;

    OrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
