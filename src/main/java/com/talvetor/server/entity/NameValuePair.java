/*
 * Holds one name and value pair of Strings and is serializable, with plain accessors and a
 * toString of the form NameValuePair [name=..., value=...].
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class NameValuePair implements Serializable {

    private static final long serialVersionUID = 6789984789425536520L;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * These are declared below the accessors; Java field order doesn't affect them, and both start
     * null.
     */
    private String name;
    private String value;

    @Override
    public String toString() {
        return "NameValuePair [name=" + name + ", value=" + value + "]";
    }
}
