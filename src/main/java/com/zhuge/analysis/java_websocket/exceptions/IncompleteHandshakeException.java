package com.zhuge.analysis.java_websocket.exceptions;

/**
 * Unchecked, so it can pass through methods that declare nothing; carries a buffer size hint, 0
 * when none was given.
 */
public class IncompleteHandshakeException extends RuntimeException {

    private static final long serialVersionUID = 7906596804233893092L;

    /**
     * Preferred size for the buffer
     */
    private int preferredSize;

    /**
     * Constructor for the IncompleteHandshakeException
     */
    public IncompleteHandshakeException() {
        this.preferredSize = 0;
    }

    /**
     * Constructor for the IncompleteHandshakeException with a preferred size for a buffer
     *
     * @param preferredSize The prefered size for a buffer as int
     */
    public IncompleteHandshakeException(int preferredSize) {
        this.preferredSize = preferredSize;
    }

    /**
     * Returns the size given to the constructor, or 0 from the no-argument form.
     */
    public int getPreferedSize() {
        return preferredSize;
    }


}
