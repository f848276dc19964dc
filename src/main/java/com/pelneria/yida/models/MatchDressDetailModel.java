/*
 * Holds one item record for a detail view as seven String fields, each set and read only through
 * its own plain accessor with no checks or conversion. Every value, including counts and flags,
 * stays text, so callers parse or compare the strings themselves; toString lists all seven fields
 * for logging.
 */
package com.pelneria.yida.models;

import java.io.Serializable;

public class MatchDressDetailModel implements Serializable {

    /**
     * Fixed at 1 so serialized copies keep loading after edits that keep field types compatible;
     * renaming or retyping fields still breaks them.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 单品ID
     */
    private String id;
    /**
     * 单品图片
     */
    private String image;
    /**
     * 点赞次数
     */
    private String pickup_count;
    /**
     * 用户是否点赞
     */
    private String self_pickup;
    /**
     * 描述
     */
    private String label;
    /**
     * 描述
     */
    private String info;
    private String user_name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns the count as the raw string; a null or non-numeric value reaches the caller
     * unchanged.
     */
    public String getPickup_count() {
        return pickup_count;
    }

    public String getSelf_pickup() {
        return self_pickup;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPickup_count(String pickup_count) {
        this.pickup_count = pickup_count;
    }

    public void setSelf_pickup(String self_pickup) {
        this.self_pickup = self_pickup;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "MatchDressDetailModel [id=" + id + ", image=" + image
                + ", pickup_count=" + pickup_count + ", self_pickup="
                + self_pickup + ", label=" + label + ", info=" + info
                + ", user_name=" + user_name + "]";
    }

}
