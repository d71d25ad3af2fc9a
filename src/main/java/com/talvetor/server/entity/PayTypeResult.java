/*
 * Holds a package-private list of PayTypeInfo that starts empty and has no accessors.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PayTypeResult implements Serializable {

    private static final long serialVersionUID = 1L;

    List<PayTypeInfo> payTypes = new ArrayList<PayTypeInfo>();
}
