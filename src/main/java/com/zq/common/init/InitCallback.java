/*
 * AppInitializer.init calls it only when the file directory cannot be created.
 */
package com.zq.common.init;

/**
 * 应用初始化回调，只在初始化失败时以失败原因调用
 */
public interface InitCallback {
	void onResult(String message);
}
