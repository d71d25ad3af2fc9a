/*
 * Lists account registration kinds and maps integer values to them.
 */
package com.talvetor.server.entity;

public enum RegisterType {
    PHONE, EMAIL, TAOBAO;
    public static RegisterType fromValue(int type) {
        // Starting at PHONE means values outside 1 to 3, such as 0 or 4, also return PHONE; the
        // accepted values are one more than each ordinal.
        RegisterType rt = PHONE;
        switch (type) {
            case 1:
                rt = PHONE;
                break;
            case 2:
                rt = EMAIL;
                break;
            case 3:
                rt = TAOBAO;
                break;
        }
        return rt;
    }
}
