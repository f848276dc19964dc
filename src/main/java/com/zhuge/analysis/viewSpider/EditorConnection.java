/*
 * Holds an IOException wrapper for connection failures and a shared zero-capacity buffer.
 */
package com.zhuge.analysis.viewSpider;

import java.io.IOException;
import java.nio.ByteBuffer;

class EditorConnection {
    public class EditorConnectionException extends IOException {
        /**
         * Only the cause's message is kept; the cause itself is not chained.
         */
        public EditorConnectionException(Throwable cause) {
            super(cause.getMessage());
        }

        private static final long serialVersionUID = -1884953175346045636L;
    }

    private static final ByteBuffer emptyBuffer = ByteBuffer.allocate(0);
}
