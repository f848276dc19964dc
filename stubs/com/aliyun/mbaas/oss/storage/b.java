// Stands in for aliyun OSS's OSSBucket (the name the code calls it by): a named bucket of the storage.
package com.aliyun.mbaas.oss.storage;

public class b {
	private final String bucketName;

	public b(String bucketName) {
		this.bucketName = bucketName;
	}

	public String getBucketName() {
		return bucketName;
	}
}
