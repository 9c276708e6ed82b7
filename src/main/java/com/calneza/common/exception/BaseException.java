/*
 * Checked exception base with the four standard Throwable constructors, each passing its message
 * and cause straight to Exception.
 */
package com.calneza.common.exception;

/**
 * 
 * 自定义异常的基类
 *
 */
public class BaseException extends Exception {

	private static final long serialVersionUID = 4218338393394458021L;

	public BaseException() {
		super();
	}

	public BaseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public BaseException(String detailMessage) {
		super(detailMessage);
	}

	public BaseException(Throwable throwable) {
		super(throwable);
	}

}
