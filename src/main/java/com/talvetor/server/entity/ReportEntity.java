/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class ReportEntity implements Serializable {
    private static final long serialVersionUID = 7674143230164441366L;
}
