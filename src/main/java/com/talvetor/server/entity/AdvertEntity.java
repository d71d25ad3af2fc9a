/*
 * Serializable type with no data fields, only a fixed serialVersionUID.
 */
package com.talvetor.server.entity;

import java.io.Serializable;

public class AdvertEntity implements Serializable {

	private static final long serialVersionUID = 777752120859705057L;

}
