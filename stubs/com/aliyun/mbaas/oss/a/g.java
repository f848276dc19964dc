// Stands in for aliyun OSS's SaveCallback (the name the code calls it by): the end of an upload (a(key) done, a(key, error) failed, a(key, bytes, total) progress).
package com.aliyun.mbaas.oss.a;

import com.aliyun.mbaas.oss.model.OSSException;

public abstract class g {

	public abstract void a(String objectKey);

	public abstract void a(String objectKey, OSSException exception);

	public abstract void a(String objectKey, int byteCount, int totalSize);
}
