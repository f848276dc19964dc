// Stands in for aliyun OSS's OSSFile (the name the code calls it by): one object of a bucket; a(path, type) names the file to upload, b(callback) uploads it on a worker thread into the stand-in's store (see OSSClient).
package com.aliyun.mbaas.oss.storage;

import com.aliyun.mbaas.oss.OSSClient;
import com.aliyun.mbaas.oss.a.g;
import com.aliyun.mbaas.oss.model.OSSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class c {
	private final b bucket;
	private final String objectKey;
	private String uploadFilePath;
	private String contentType;

	public c(b bucket, String objectKey) {
		this.bucket = bucket;
		this.objectKey = objectKey;
	}

	/** The file to upload and its content type. */
	public void a(String filePath, String contentType) {
		this.uploadFilePath = filePath;
		this.contentType = contentType;
	}

	/** Uploads in the background; the callback hears the end. */
	public void b(final g callback) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					File from = new File(uploadFilePath);
					File to = OSSClient.getStoredFile(bucket.getBucketName(), objectKey);
					int total = (int) from.length();
					copy(from, to);
					callback.a(objectKey, total, total);
					callback.a(objectKey);
				} catch (Exception e) {
					callback.a(objectKey, new OSSException(objectKey, e));
				}
			}
		}, "OSSUpload");
		thread.start();
	}

	public String getContentType() {
		return contentType;
	}

	private static void copy(File from, File to) throws IOException {
		to.getParentFile().mkdirs();
		InputStream in = new FileInputStream(from);
		try {
			OutputStream out = new FileOutputStream(to);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}
