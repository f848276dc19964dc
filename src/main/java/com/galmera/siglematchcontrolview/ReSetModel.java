/*
 * Serializable wrapper holding one list of EditModel entries, kept by reference as passed and null
 * until setEdits is called.
 */
package com.galmera.siglematchcontrolview;

import java.io.Serializable;
import java.util.List;

public class ReSetModel implements Serializable {
    private static final long serialVersionUID = 1;
    private List<EditModel> edits;

    public List<EditModel> getEdits() {
        return this.edits;
    }

    public void setEdits(List<EditModel> edits) {
        this.edits = edits;
    }
}
