package com.evrera.objects;

/**
 * One tile of the teacher module grid: icon, name, unread count and list position.
 */
public class TecherListModuleObject {

    private int image;
    private String name;
    private int notiCount;
    private int moduelPos;

    public TecherListModuleObject() {
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotiCount() {
        return notiCount;
    }

    public void setNotiCount(int notiCount) {
        this.notiCount = notiCount;
    }

    public int getModuelPos() {
        return moduelPos;
    }

    public void setModuelPos(int moduelPos) {
        this.moduelPos = moduelPos;
    }
}
