/*
 * Holds the response of the 检查 report list request: a status code, message, record count, user
 * name and the report items. Only the item list has a getter, so the other four fields can be
 * written through this class but not read.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 检查 报告列表实体类
 */
public class JianChaReportListEntity implements Serializable {

    private static final long serialVersionUID = -8310332230124469152L;
    private int code;
    private String message;
    private int recordCount;
    private String userName;
    /**
     * Stays null until setItems is called, so readers of getItems must allow for null.
     */
    private ArrayList<JianChaReportListItemEntity> items;
    
    public void setCode(int code) {
        this.code = code;
    }
    public void setMessage(String message) {
        this.message = message;
    }
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public ArrayList<JianChaReportListItemEntity> getItems() {
        return items;
    }
    public void setItems(ArrayList<JianChaReportListItemEntity> items) {
        this.items = items;
    }
    
}
