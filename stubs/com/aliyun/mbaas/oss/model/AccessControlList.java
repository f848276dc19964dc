// Stands in for aliyun OSS's AccessControlList: who may read and write the stored objects.
package com.aliyun.mbaas.oss.model;

public enum AccessControlList {
	PRIVATE, PUBLIC_READ, PUBLIC_READ_WRITE
}
