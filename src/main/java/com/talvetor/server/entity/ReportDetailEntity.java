/*
 * Holds a report title and a column list as public fields; columns is null until assigned.
 */
package com.talvetor.server.entity;

import java.io.Serializable;
import java.util.List;

public class ReportDetailEntity implements Serializable {
    private static final long serialVersionUID = -7961995575255314234L;

    public String title;
    public List<ReportColumnEntity> columns;
}
