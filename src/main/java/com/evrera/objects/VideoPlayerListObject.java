/*
 * Mutable video record whose eleven String fields each have a getter and a setter named after the
 * field, the shape that bean-style mappers use to read and write properties by name. It is built
 * empty and filled afterwards. Every value is text, ids included, and nothing here parses or
 * checks them.
 */
package com.evrera.objects;

/**
 * A video record stored under VideoList in Firebase; property names are the database keys.
 */
public class VideoPlayerListObject {

    /**
     * Property names follow the accessor names, so renaming a field's getter or setter changes the
     * key a name-based mapper reads and writes, and records stored under the old key would no
     * longer fill that field.
     */
    private String createvideotitle;
    private String createvideourl;
    private String createtename;
    /**
     * The teacher, class, section, subject and school ids are kept as text, so comparing them with
     * numeric ids needs an explicit conversion.
     */
    private String createteId;
    private String createteclassid;
    private String createtesectionid;
    private String createsubjectid;
    private String createsubjetname;
    private String createteschollid;
    private String createvideosubtitle;
    /**
     * Set by the caller; nothing here generates the video id or checks that it is unique.
     */
    private String createvideoid;

    /**
     * Leaves every field null until a mapper or caller fills it through the setters.
     */
    public VideoPlayerListObject() {
    }

    public String getCreatevideotitle() {
        return createvideotitle;
    }

    public void setCreatevideotitle(String createvideotitle) {
        this.createvideotitle = createvideotitle;
    }

    public String getCreatevideourl() {
        return createvideourl;
    }

    public void setCreatevideourl(String createvideourl) {
        this.createvideourl = createvideourl;
    }

    public String getCreatetename() {
        return createtename;
    }

    public void setCreatetename(String createtename) {
        this.createtename = createtename;
    }

    public String getCreateteId() {
        return createteId;
    }

    public void setCreateteId(String createteId) {
        this.createteId = createteId;
    }

    public String getCreateteclassid() {
        return createteclassid;
    }

    public void setCreateteclassid(String createteclassid) {
        this.createteclassid = createteclassid;
    }

    public String getCreatetesectionid() {
        return createtesectionid;
    }

    public void setCreatetesectionid(String createtesectionid) {
        this.createtesectionid = createtesectionid;
    }

    public String getCreatesubjectid() {
        return createsubjectid;
    }

    public void setCreatesubjectid(String createsubjectid) {
        this.createsubjectid = createsubjectid;
    }

    public String getCreatesubjetname() {
        return createsubjetname;
    }

    public void setCreatesubjetname(String createsubjetname) {
        this.createsubjetname = createsubjetname;
    }

    public String getCreateteschollid() {
        return createteschollid;
    }

    public void setCreateteschollid(String createteschollid) {
        this.createteschollid = createteschollid;
    }

    public String getCreatevideosubtitle() {
        return createvideosubtitle;
    }

    public void setCreatevideosubtitle(String createvideosubtitle) {
        this.createvideosubtitle = createvideosubtitle;
    }

    public String getCreatevideoid() {
        return createvideoid;
    }

    public void setCreatevideoid(String createvideoid) {
        this.createvideoid = createvideoid;
    }
}
