/*
 * Holds the response of the 检验 report list request: status code, message, record count, user name
 * and the items. Only the item list is readable; the other four fields have setters alone.
 */
package com.talvetor.palmHospital.reports;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 检验 报告列表实体类
 */
public class JianYanReportListEntity implements Serializable {
    /**
     * Same value as JianChaReportListEntity's. Serialization also matches by class name, so the
     * two classes stay distinct.
     */
    private static final long serialVersionUID = -8310332230124469152L;
    private int code;
    private String message;
    private int recordCount;
    private String userName;
    /**
     * Null until setItems is called.
     */
    private ArrayList<JianYanReportListItemEntity> items;
    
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
    
    public ArrayList<JianYanReportListItemEntity> getItems() {
        return items;
    }
    public void setItems(ArrayList<JianYanReportListItemEntity> items) {
        this.items = items;
    }
    
}
