/*
 * Holds one feed comment as plain values set once in the constructor. It is Serializable so a list
 * of them can travel in an Intent, as FeedDetailActivity reads its "comments" extra.
 */
package com.qualatro.moequest.model.feed;

import java.io.Serializable;

/**
 * One comment of a feed: who wrote it, when, and what.
 */
public class Feed implements Serializable {

    /**
     * userName is public and has no getter, unlike the other fields.
     */
    public String userName;
    private String userId;
    private String createTime;
    private String content;
    private String headimage;

    public Feed(String userName, String userId, String createTime, String content, String headimage) {
        this.userName = userName;
        this.userId = userId;
        this.createTime = createTime;
        this.content = content;
        this.headimage = headimage;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getHeadimage() {
        return headimage;
    }
}
