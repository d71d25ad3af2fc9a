/*
 * Holds one favourite-hospital record as four Strings and is serializable; toString is the only
 * reader of its fields and prints a null field as the text null.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class FavHospEntity implements Serializable {

    private static final long serialVersionUID = 2477752663280544308L;
    private String id;
    private String hospId;
    private String hospName;
    private String hospLevel;
    @Override
    public String toString() {
        return "FavHospEntity [id=" + id + ", hospId=" + hospId
                + ", hospName=" + hospName + ", hospLevel=" + hospLevel + "]";
    }
}
