/*
 * Plain data object for one row of MESSAGE_ENTITY, filled and read by MessageEntityDao through its
 * getters and setters. id is a boxed Long so that null can mean the row is not inserted yet.
 * readState, insertTime and type are primitives matching NOT NULL columns, so a field left unset
 * is stored as 0.
 */
package com.talvetor.palm.wuhantongji.dao;

/**
 * Entity mapped to table MESSAGE_ENTITY: one pushed message kept for the message list. readState
 * is 1 while unread and 2 once read.
 */
public class MessageEntity {

    private Long id;
    private String message;
    /**
     * A new object holds 0 here until it is set; the class comment gives 1 for unread and 2 for
     * read.
     */
    private int readState;
    private String userId;
    private long insertTime;
    private int type;
    private String messageId;
    private String url;

    /**
     * The no-argument constructor is what the DAO's readEntity uses before setting each field from
     * the cursor.
     */
    public MessageEntity() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getReadState() {
        return readState;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
