package com.talvetor.server.exception;

/**
 * A server call that did not succeed. code is the server's reply code (-1 system error, -2 token
 * invalid, -6 token used elsewhere, -4 app version too low, ...); status is -2 when the login
 * session has ended, else 0.
 */
public class OperationFailedException extends Exception {

	private static final long serialVersionUID = 1L;

	private int code;
	private int status;

	public OperationFailedException(String msg) {
		super(msg);
	}

	public OperationFailedException(String msg, int code, int status) {
		super(msg);
		this.code = code;
		this.status = status;
	}

	public int getCode() {
		return code;
	}

	public int getErrorCode() {
		return code;
	}
}
