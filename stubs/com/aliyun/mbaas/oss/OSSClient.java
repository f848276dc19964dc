// Stands in for aliyun OSS's OSSClient: the global settings of the storage. The stand-in keeps what is uploaded on this machine, in the folder given by the system property oss.store.dir, else in the app's files folder under "oss", as <folder>/<bucket>/<object key>.
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.AccessControlList;
import com.aliyun.mbaas.oss.model.TokenGenerator;

import java.io.File;

public class OSSClient {
	private static Context applicationContext;
	private static TokenGenerator tokenGenerator;
	private static String hostId;
	private static AccessControlList defaultAcl = AccessControlList.PRIVATE;

	public static synchronized void setApplicationContext(Context context) {
		applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized void setGlobalDefaultTokenGenerator(TokenGenerator generator) {
		tokenGenerator = generator;
	}

	public static synchronized void setGlobalDefaultHostId(String id) {
		hostId = id;
	}

	public static synchronized void setGlobalDefaultACL(AccessControlList acl) {
		defaultAcl = acl;
	}

	public static synchronized String getGlobalDefaultHostId() {
		return hostId;
	}

	public static synchronized AccessControlList getGlobalDefaultACL() {
		return defaultAcl;
	}

	/** Where a stored object lies: <folder>/<bucket>/<object key>. */
	public static synchronized File getStoredFile(String bucketName, String objectKey) {
		String dir = System.getProperty("oss.store.dir");
		File root;
		if (dir != null && dir.length() > 0) {
			root = new File(dir);
		} else if (applicationContext != null) {
			root = new File(applicationContext.getFilesDir(), "oss");
		} else {
			root = new File(System.getProperty("java.io.tmpdir"), "oss");
		}
		return new File(new File(root, bucketName), objectKey);
	}
}
