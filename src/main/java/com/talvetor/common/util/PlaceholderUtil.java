/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.talvetor.common.util;

public class PlaceholderUtil {

}
