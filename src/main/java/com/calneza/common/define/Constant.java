/*
 * Groups the enums for HTTP failure kinds, request kinds and list-loading states.
 */
package com.calneza.common.define;

public final class Constant {

	public enum HttpError {
		/**
		 * 没有错误
		 */
		ERROR_NONE,

		/**
		 * HTTP请求正确，但HTTP返回状态非200
		 */
		ERROR_HTTP,

		/**
		 * 连接错误
		 */
		ERROR_CONNECT_ERROR,

		/**
		 * 连接超时
		 */
		ERROR_CONNECT_TIME_OUT,

		/**
		 * 获取返回结果信息失败
		 */
		ERROR_GET_DATA,

		/**
		 * 解析数据失败
		 */
		ERROR_PARSE_JSON,

		/**
		 * 其他异常
		 */
		ERROR_OTHER
	}

	public enum RequestType {
		/**
		 * 首次加载
		 */
		REQUEST_LOADING,

		/**
		 * 刷新数据，重新加载
		 */
		REQUEST_LOADING_REFRESH,

		/**
		 * 加载更多
		 */
		REQUEST_LOADING_MORE
	}

	/**
	 * Adds an error state and a completed state to the three constant names that RequestType also
	 * declares.
	 */
	public enum RecordType {

		/**
		 * 首次加载
		 */
		REQUEST_LOADING,

		/**
		 * 加载错误
		 */
		REQUEST_LOADING_ERROR,

		/**
		 * 刷新数据，重新加载
		 */
		REQUEST_LOADING_REFRESH,

		/**
		 * 加载更多
		 */
		REQUEST_LOADING_MORE,

		/**
		 * 全部数据已经加载完成
		 */
		REQUEST_LOADING_COMPLETED
	}
}
