/*
 * Reports property-loading failures, such as the null Context and wrapped resource errors raised
 * by AppProperties; every constructor forwards to BaseException.
 */
package com.calneza.common.exception;

/**
 * 
 * 自定义属性信息处理的异常
 *
 */
public class PropertiesException extends BaseException{

	private static final long serialVersionUID = -197317034642408763L;

	public PropertiesException() {
		super();
	}

	public PropertiesException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public PropertiesException(String detailMessage) {
		super(detailMessage);
	}

	public PropertiesException(Throwable throwable) {
		super(throwable);
	}

}
