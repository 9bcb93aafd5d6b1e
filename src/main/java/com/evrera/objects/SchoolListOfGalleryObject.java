/*
 * Mutable bean whose constructor does no work, so gName, albumId and gImage read null until their
 * setters run. Each setter stores its String as passed.
 */
package com.evrera.objects;

/**
 * A gallery album: name, id and cover image url.
 */
public class SchoolListOfGalleryObject {

    private String gName;
    private String albumId;
    private String gImage;

    public SchoolListOfGalleryObject() {
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getgImage() {
        return gImage;
    }

    public void setgImage(String gImage) {
        this.gImage = gImage;
    }
}
