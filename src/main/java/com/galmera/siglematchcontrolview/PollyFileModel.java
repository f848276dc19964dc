/*
 * Serializable data holder for one file record: eight string fields and a list of AddOutModel
 * entries, each with a plain getter and setter. No setter validates or converts its value, so any
 * field stays null until set, and the field names use snake case such as file_id and img_url.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;
import java.util.List;

public class PollyFileModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable while the class's fields stay
     * compatible.
     */
    private static final long        serialVersionUID = 1L;
    private String file_id;
    private String title;
    private String info;
    private String img_url;
    private String image;
    private String style;
    private String scene;
    private String brand;
    private String body;
    private List<AddOutModel> list;

    public String getBody() {
        return body;
    }

    public String getBrand() {
        return brand;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getImage() {
        return image;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getInfo() {
        return info;
    }

    public List<AddOutModel> getList() {
        return list;
    }

    public String getScene() {
        return scene;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Stores the caller's list reference as is, and getList returns that same reference, so
     * changes made through either side are shared.
     */
    public void setList(List<AddOutModel> list) {
        this.list = list;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Lists every field; null fields print as "null", and list prints through List.toString, which
     * calls each AddOutModel's toString.
     */
    @Override
    public String toString() {
        return "PollyFileModel [file_id=" + file_id + ", title=" + title + ", info=" + info + ", image=" + image
                + ", img_url=" + img_url + ", brand=" + brand + ", style=" + style + ", scene=" + scene + ", body="
                + body + ", list=" + list + "]";
    }

}
