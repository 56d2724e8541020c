/*
 * Request parameters for a new message, tying it to an order and naming both ends of the exchange.
 * Sender and receiver each carry an id and a nickname in separate fields, so the two can disagree.
 * Every field is a String set and read only through plain accessors.
 */
package com.solvavo.rec.model.c2s;

/**
 * 
 * <功能大概描述> 发送新消息
 * 
 */
public class C2sCreadMessageInfo extends C2sBase {
    private String fldOrderid;
    /**
     * Free-form String; this class enforces no set of allowed values.
     */
    private String fldType;
    /**
     * Sender id and nickname are independent fields, and neither accessor checks that they match.
     */
    private String fldSenderid;
    private String fldSendernickname;
    /**
     * Receiver id and nickname mirror the sender pair and are also unchecked against each other.
     */
    private String fldRecvid;
    private String fldRecvnickname;
    /**
     * Content and photo path are separate and both may be null, since nothing here requires either
     * one.
     */
    private String fldContent;
    private String fldPhotopath;

    public String getFldOrderid() {
        return fldOrderid;
    }

    public void setFldOrderid(String fldOrderid) {
        this.fldOrderid = fldOrderid;
    }

    public String getFldType() {
        return fldType;
    }

    public void setFldType(String fldType) {
        this.fldType = fldType;
    }

    public String getFldSenderid() {
        return fldSenderid;
    }

    public void setFldSenderid(String fldSenderid) {
        this.fldSenderid = fldSenderid;
    }

    public String getFldSendernickname() {
        return fldSendernickname;
    }

    public void setFldSendernickname(String fldSendernickname) {
        this.fldSendernickname = fldSendernickname;
    }

    public String getFldRecvid() {
        return fldRecvid;
    }

    public void setFldRecvid(String fldRecvid) {
        this.fldRecvid = fldRecvid;
    }

    public String getFldRecvnickname() {
        return fldRecvnickname;
    }

    public void setFldRecvnickname(String fldRecvnickname) {
        this.fldRecvnickname = fldRecvnickname;
    }

    public String getFldContent() {
        return fldContent;
    }

    public void setFldContent(String fldContent) {
        this.fldContent = fldContent;
    }

    public String getFldPhotopath() {
        return fldPhotopath;
    }

    public void setFldPhotopath(String fldPhotopath) {
        this.fldPhotopath = fldPhotopath;
    }
}
