package org.cocos2dx.javascript.mySDK.model;

/**
 * The head of every server reply: code 1 means success, data and config are passed on as JSON.
 */
public class DataHead {

    private int code;
    private Object data;
    private Object config;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }

    public Object getConfig() {
        return config;
    }
}
