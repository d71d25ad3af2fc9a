/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class PayTypeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
