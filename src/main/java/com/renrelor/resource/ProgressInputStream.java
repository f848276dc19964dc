/*
 * Input stream decorator that forwards reads to a wrapped stream. After each read call it adds the
 * returned count to a Progress sized by the declared content length and hands that Progress to the
 * listener. available, mark, markSupported and close delegate directly. reset rewinds the wrapped
 * stream and replaces the Progress, so counting restarts from zero. skip is delegated without
 * counting, so skipped bytes never show up in progress.
 */
package com.renrelor.resource;

import com.renrelor.network.ProgressRequest;

import java.io.IOException;
import java.io.InputStream;

public class ProgressInputStream extends InputStream {
    ProgressRequest.Progress progress;
    ProgressRequest listener;
    /**
     * Kept so reset can build a new Progress with the same total.
     */
    long contentLength;

    InputStream stream;

    public ProgressInputStream(InputStream inputStream, long contentLength, ProgressRequest listener) throws IOException {
        // A null stream is rejected up front, so later delegation cannot fail on it.
        if (inputStream == null) {
            throw new IOException();
        }
        this.contentLength = contentLength;
        this.listener = listener;
        this.progress = new ProgressRequest.Progress(contentLength);
        this.stream = inputStream;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        int i = stream.read();
        // The single-byte read counts one byte per call.
        progress.add(1L);
        if (listener != null) listener.statusCallback(progress);
        return i;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        int i = stream.read(buffer);
        // The listener is optional; with null, progress is still tracked but nobody is told.
        progress.add(i);
        if (listener != null) listener.statusCallback(progress);
        return i;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int i = stream.read(buffer, offset, count);
        progress.add(i);
        if (listener != null) listener.statusCallback(progress);
        return i;
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
        progress = new ProgressRequest.Progress(contentLength);
        if (listener != null) listener.statusCallback(progress);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return stream.skip(byteCount);
    }
}
