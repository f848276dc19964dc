package com.renrelor.network.entity;

import com.renrelor.exception.InternalException;
import com.renrelor.network.MultipartUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * An entity composed of a list of name-value pairs and a file.
 */
public class MultipartEntity extends AbstractHttpEntity {


    /*
     * The boundary for multipart post
     */
    private String boundary = UUID.randomUUID().toString();

    /*
     * The sequence before a field
     */
    private byte[] preamble;

    /*
     * The header of file
     */
    private byte[] partHeader;

    /*
     * The last boundary
     */
    private byte[] trailer;
    /*
     * The input stream of file
     */
    private InputStream fileStream;
    /**
     * Never assigned in this class, so it stays null and writeTo always streams fileStream.
     */
    private byte[] fileBytes;
    /**
     * 带参数的multipart数组
     * <p>
     * Creates an instance with nameValuePairs and charset.
     * </p>
     *
     * @param params List of <code>NameValuePair</code> elements
     * @param charset charset of params
     */
    public MultipartEntity(final List<? extends NameValuePair> params, final String charset) throws InternalException {
        super();
        if (params != null) {
            try {
                final String s;
                try {
                    // Parameters are encoded once here, so the boundary must already be fixed when
                    // the constructor runs.
                    s = MultipartUtils.encodeParams(params, boundary);
                } catch (IllegalArgumentException e) {
                    throw new InternalException(-65534,e);
                }
                try {
                    preamble = s.getBytes(charset);
                } catch (UnsupportedEncodingException e) {
                    throw new InternalException(-65534,e);
                }
                // Only set when params is non-null; with null params trailer stays null and
                // writeTo and getContentLength would fail on it.
                trailer = MultipartUtils.createTrailer(boundary).getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                // An unknown charset for the trailer is only printed, leaving preamble set but
                // trailer null.
                e.printStackTrace();
            }
        }
        setContentType(MultipartUtils.getContentType(boundary));
    }


    /**
     * 文件上传数组
     * <p>
     * Creates an instance with nameValuePairs and an input stream
     * corresponding to a file.
     * </p>
     *
     * @param params   List of <code>NameValuePair</code> elements
     * @param fileStream   A stream corresponding to a file
     * @param formName The name of the field for the file
     * @param fileName The name of the file
     */
    public MultipartEntity(final List<? extends NameValuePair> params, final InputStream fileStream, String formName, String fileName, String charset) throws InternalException {
        super();
        if (params != null) {
            final String s;
            try {
                s = MultipartUtils.encodeParams(params, boundary);
            } catch (IllegalArgumentException e) {
                throw new InternalException(-65534,e);
            }
            try {
                preamble = s.getBytes(charset);
            } catch (UnsupportedEncodingException e) {
                throw new InternalException(-65534,e);
            }
        }
        try {
            // Part header and trailer are built even without params, so a file-only upload still
            // has a complete body.
            partHeader = MultipartUtils.createPartHeader(boundary, formName, fileName).getBytes(charset);
            trailer = MultipartUtils.createTrailer(boundary).getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new InternalException(-65534,e);
        }
        this.fileStream = fileStream;
        setContentType(MultipartUtils.getContentType(boundary));
    }

    /**
     * Gets the content of this entity.
     *
     * @return <code>null</code>
     * @throws IOException              never
     * @throws IllegalStateException    never
     */
    public InputStream getContent() throws IOException, IllegalStateException {
        return null;
    }

    /**
     * Gets the content length.
     * @return the content length, or -1 when a file stream is sent, since its size is not known in advance.
     */
    public long getContentLength() {
        if (fileStream != null) {
            // The stream's total size cannot be known before it is read, so the length is unknown.
            return -1;
        }
        // Length is a long, so sizes above Integer.MAX_VALUE do not overflow.
        long length = preamble == null ? 0 : preamble.length;
        length += trailer.length;
        return length;
    }

    /**
     * Tells that this entity is not repeatable.
     *
     * @return <code>false</code>
     */
    public boolean isRepeatable() {
        // The file stream is consumed by the first write, so the body cannot be sent twice.
        return false;
    }

    /**
     * Tells that this entity is not streaming.
     *
     * @return <code>false</code>
     */
    public boolean isStreaming() {
        return false;
    }

    /**
     *  Writes the data to an output stream.
     */
    public void writeTo(final OutputStream outStream) throws IOException {
        if (preamble != null) {
            outStream.write(preamble);
        }
        // Written before the file bytes; order is preamble, part header, file, trailer.
        if(partHeader != null && partHeader.length > 0) {
            outStream.write(partHeader);
        }

        if (fileStream != null) {
            if (fileBytes != null && fileBytes.length != 0) {
                outStream.write(fileBytes);
            } else {
                byte[] tmp = new byte[4096];
                int l = 0;
                // Copies the stream in 4 KB blocks until end of stream; the stream is not closed
                // here.
                while ((l = fileStream.read(tmp)) != -1) {
                    outStream.write(tmp, 0, l);
                }
                // Early return keeps the trailer from being written a second time below.
                outStream.write(trailer);
                outStream.flush();
                return;
            }
        }
        outStream.write(trailer);
        outStream.flush();
    }
}
