/*
 * Wraps a DrugEntity list and is serializable.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrescriptionInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<DrugEntity> drugs;

    public List<DrugEntity> getDrugs() {
        // A null field yields a fresh empty list that is not stored, so adding to it doesn't
        // change this entity.
        return drugs == null ? new ArrayList<DrugEntity>() : drugs;
    }

    public void setDrugs(List<DrugEntity> drugs) {
        this.drugs = drugs;
    }

}
