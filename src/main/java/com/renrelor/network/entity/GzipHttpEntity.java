package com.renrelor.network.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;

/**
 * Wraps another entity and gzips its bytes while writing, declared as gzip content encoding; content
 * type, content and length still come from the wrapped entity, so they describe the uncompressed
 * data.
 */
public class GzipHttpEntity extends AbstractHttpEntity {
	HttpEntity wrappedEntity;

	public GzipHttpEntity(HttpEntity wrappedEntity) {
		this.wrappedEntity = wrappedEntity;
		setContentType(wrappedEntity.getContentType());
		setContentEncoding("gzip");
	}

	@Override
	public InputStream getContent() throws IOException, IllegalStateException {
		return this.wrappedEntity.getContent();
	}

	@Override
	public long getContentLength() {
		return this.wrappedEntity.getContentLength();
	}

	@Override
	public boolean isChunked() {
		// Always chunked, since the compressed size is not known before writing.
		return true;
	}

	@Override
	public boolean isRepeatable() {
		return this.wrappedEntity.isRepeatable();
	}

	@Override
	public boolean isStreaming() {
		return this.wrappedEntity.isStreaming();
	}

	@Override
	public void writeTo(OutputStream outstream) throws IOException {
		GZIPOutputStream gzout = new GZIPOutputStream(outstream);
		this.wrappedEntity.writeTo(gzout);
		// finish() writes the gzip trailer without closing the caller's stream.
		gzout.finish();
	}

}
