package com.soltavel.analogclocklivewallpaper.model;

/**
 * One row of the contact list: its title, description and icon resource.
 */
public class ContactItem {
    private String title;
    private String desc;
    private int image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
