package com.talvetor.server.entity;

/**
 * A page of a list, as the order lists and the doctor search keep it.
 */
public class PagedEntity<T> extends PagedResult<T> {
}
