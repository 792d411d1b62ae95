/*
 * Carries one media item's text and addresses as mutable fields filled by setters, so an item can
 * be built up one field at a time from a server list. Title, content, picture address and media
 * address each have a getter and a setter. The id and the time have setters but no getters, so
 * nothing reads them back through this class.
 */
package com.qualatro.moequest.model.video;

/**
 * One media item of the content server's list.
 */
public class Video {

    private String videoId;
    private String videoTitle;
    private String videoContent;
    private String videoImageUrl;
    private String videoUrl;
    private String videoTime;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoContent() {
        return videoContent;
    }

    public void setVideoContent(String videoContent) {
        this.videoContent = videoContent;
    }

    public String getVideoImageUrl() {
        return videoImageUrl;
    }

    public void setVideoImageUrl(String videoImageUrl) {
        this.videoImageUrl = videoImageUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }
}
