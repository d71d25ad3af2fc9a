/*
 * Holds a name, a flag string (extStr) and a value as public String fields with no accessors, and is serializable.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class ReportColumnEntity implements Serializable {
    private static final long serialVersionUID = -7324673739812078920L;
    public String name;
    public String extStr;
    public String value;
}
