// Stands in for aliyun OSS's OSSClient under the short name the code also calls it by; each call goes to the stand-in OSSClient.
package com.aliyun.mbaas.oss;

import android.content.Context;

import com.aliyun.mbaas.oss.model.AccessControlList;
import com.aliyun.mbaas.oss.model.TokenGenerator;

public class a_2 {

	public static void a(Context context) {
		OSSClient.setApplicationContext(context);
	}

	public static void a(TokenGenerator generator) {
		OSSClient.setGlobalDefaultTokenGenerator(generator);
	}

	public static void a(String hostId) {
		OSSClient.setGlobalDefaultHostId(hostId);
	}

	public static void a(AccessControlList acl) {
		OSSClient.setGlobalDefaultACL(acl);
	}
}
