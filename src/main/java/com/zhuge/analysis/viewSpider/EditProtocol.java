/*
 * Declares the checked exceptions used when edit instructions or edit assets cannot be handled,
 * and two shared empty constants.
 */
package com.zhuge.analysis.viewSpider;

import java.util.Collections;
import java.util.List;

class EditProtocol {
    /**
     * A zero-length array and an immutable empty list, each created once and reusable wherever an
     * empty value is needed.
     */
    private static final Class<?>[] emptyClasses = new Class<?>[0];
    private static final List<Pathfinder.PathElement> emptyPathElements = Collections.emptyList();

    public static class CantGetEditAssetsException extends Exception {
        public CantGetEditAssetsException(String message) {
            super(message);
        }

        public CantGetEditAssetsException(String message, Throwable cause) {
            super(message, cause);
        }
    }

    /**
     * Because it extends BadInstructionsException, a catch of BadInstructionsException also
     * catches this type.
     */
    public static class InapplicableInstructionsException extends BadInstructionsException {
        public InapplicableInstructionsException(String message) {
            super(message);
        }

        private static final long serialVersionUID = 3977056710817909104L;
    }

    public static class BadInstructionsException extends Exception {
        public BadInstructionsException(String message) {
            super(message);
        }

        public BadInstructionsException(String message, Throwable cause) {
            super(message, cause);
        }

        private static final long serialVersionUID = -4062004792184145311L;
    }

}
