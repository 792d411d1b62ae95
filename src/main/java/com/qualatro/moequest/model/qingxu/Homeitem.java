package com.qualatro.moequest.model.qingxu;

/**
 * One home list entry: its picture, title, text, background picture, track or essay id, and type
 * (1 to 5, which picks AudioActivity's tags).
 */
public class Homeitem {

    private String img;
    private String title;
    private String content;
    private String imgbg;
    private String url;
    private int type;

    public Homeitem(String img, String title, String content, String imgbg, String url, int type) {
        this.img = img;
        this.title = title;
        this.content = content;
        this.imgbg = imgbg;
        this.url = url;
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgbg() {
        return imgbg;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }
}
