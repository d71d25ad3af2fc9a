/*
 * A checked exception for storage that is not available. It carries an optional error code that
 * defaults to 0; FileUtil throws it with code -1.
 */
package com.talvetor.common.util;

/**
 * 自定义SDcard异常类
 */
public class SDCardCheckException extends Exception {

	
	private static final long serialVersionUID = 6102115359903974727L;
	
	
	private int errorCode = 0;
	
	public SDCardCheckException (String msg) {
		super(msg);
	}
	
	public SDCardCheckException (String msg,int errorCode) {
		this(msg);
		this.errorCode = errorCode;
	}
	
}
