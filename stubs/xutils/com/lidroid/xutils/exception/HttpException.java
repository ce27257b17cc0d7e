// Stand-in for xUtils' HttpException (see HttpUtils).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	/**
	 * No exception code, unlike xUtils.
	 */
	public HttpException(Throwable cause) {
		super(cause);
	}
}
