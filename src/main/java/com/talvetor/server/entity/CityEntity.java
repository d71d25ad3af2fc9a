/*
 * Serializable type with no fields beyond its fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class CityEntity implements Serializable {
	private static final long serialVersionUID = 4108463159693044737L;
}
