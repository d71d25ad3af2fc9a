/*
 * Serializable type whose only member is its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class SearchDoctDeptResEntity implements Serializable{

    private static final long serialVersionUID = 6018617317834949727L;
}
