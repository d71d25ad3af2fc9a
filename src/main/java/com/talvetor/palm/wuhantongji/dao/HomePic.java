package com.talvetor.palm.wuhantongji.dao;

/**
 * Entity mapped to table HOME_PIC. Nothing in the app reads or writes its rows; only the key is
 * declared.
 */
public class HomePic {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
