// Stands in for aliyun OSS's TokenGenerator: signs each request to the storage.
package com.aliyun.mbaas.oss.model;

public interface TokenGenerator {
	String generateToken(String httpMethod, String md5, String type, String date, String ossHeaders, String resource);
}
