/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class ReportInfoEntity implements Serializable {
    private static final long serialVersionUID = 5140151061066332914L;

}
