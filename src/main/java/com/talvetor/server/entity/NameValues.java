/*
 * Extends the name and value pair with memo and remark strings, which start empty, and redeclares
 * name and value so its overridden accessors use its own fields.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class NameValues extends NameValuePair implements Serializable {

    private static final long serialVersionUID = -1262525219765677058L;
    /**
     * These shadow the parent's private fields; because all four accessors are overridden, the
     * parent's copies stay null and only these fields are read or written.
     */
    private String name;
    private String value;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    private String memo = "";
    private String remark = "";

    @Override
    public String toString() {
        return "NameValuePair [name=" + name + ", value=" + value + "]";
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
