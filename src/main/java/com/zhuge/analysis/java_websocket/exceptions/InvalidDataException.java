package com.zhuge.analysis.java_websocket.exceptions;

/**
 * Checked exception that pairs a failure with the close code the connection is meant to close
 * with; every constructor takes the code, so it is never left unset.
 */
public class InvalidDataException extends Exception {

    private static final long serialVersionUID = 3731842424390998726L;

    /**
     * The close code which is meant to be used for this particular exception
     */
    private int closecode;

    /**
     * Constructor for the InvalidDataException
     *
     * @param closecode The close code as int
     */
    public InvalidDataException(int closecode) {
        this.closecode = closecode;
    }

    /**
     * Constructor for the InvalidDataException with a message and the close code type
     *
     * @param closecode The close code as int
     * @param s         The message as String
     */
    public InvalidDataException(int closecode, String s) {
        super(s);
        this.closecode = closecode;
    }

    /**
     * Constructor for the InvalidDataException with a message, the close code type and a Throwable
     *
     * @param closecode The close code as int
     * @param s         The message as String
     * @param t         The Throwable which gets forwarded to the super constructor
     */
    public InvalidDataException(int closecode, String s, Throwable t) {
        super(s, t);
        this.closecode = closecode;
    }

    /**
     * Constructor for the InvalidDataException with a Throwable and a close code type
     *
     * @param closecode The close code as int
     * @param t         The Throwable as a Throwable
     */
    public InvalidDataException(int closecode, Throwable t) {
        // With only a cause, the message becomes the cause's toString().
        super(t);
        this.closecode = closecode;
    }

    /**
     * Getter for the closecode
     *
     * @return The close code type as int
     */
    public int getCloseCode() {
        return closecode;
    }
}
