package com.qualatro.moequest.model.meizitu;

/**
 * One grid cell: its icon (a drawable id), its title and the tone or video it stands for.
 */
public class MeiziTu {

    private int groupid;
    private String title;
    private String url;

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
