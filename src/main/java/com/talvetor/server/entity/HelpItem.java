/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class HelpItem implements Serializable {

    private static final long serialVersionUID = 1882983129173351461L;
}
