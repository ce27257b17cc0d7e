// Stand-in for xUtils' ResponseInfo (see HttpUtils): the response body.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
	/**
	 * Only the body; no status code or headers, unlike xUtils.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
