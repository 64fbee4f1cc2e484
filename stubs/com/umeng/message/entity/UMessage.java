package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for Umeng's push message.
 */
public class UMessage {

    public String custom;
    public Map<String, String> extra;
    public String text;
    public String ticker;
    public String msg_id;
}
