/*
 * Enumerates three genders, each constant supplying its own numeric code through an overridden
 * getCode; fromCode maps a code back to a constant, and getDisplayName picks a fixed label by that
 * code.
 */
package com.talvetor.server.entity;

import android.content.Context;

public enum Gender {

    MALE {
        @Override
        public int getCode() {
            return 1;
        }

    }
    ,
    FEMALE {
        @Override
        public int getCode() {
            return 2;
        }
    },
    UNKNOW {
        @Override
        public int getCode() {
            return 0;
        }
    };

    public abstract int getCode();

    public static Gender fromCode(int code) {
        // Any code other than 1 or 2 falls through to UNKNOW, so 0, -1 and 7 all give UNKNOW.
        if (code == 1)
            return MALE;
        else if (code == 2)
            return FEMALE;
        else
            return UNKNOW;
    }

    public static Gender getUnknown() {
        return fromCode(0);
    }

    public String getDisplayName(Context context) {

        String[] gendes = {"男","女","未知"};
        if (getCode() == 1) {
            return gendes[0];
        } else if (getCode() == 2) {
            return gendes[1];
        } else {
            return gendes[2];
        }

    }
}
