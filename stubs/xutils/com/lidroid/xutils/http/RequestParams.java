// Stand-in for xUtils' RequestParams (see HttpUtils): form fields sent as a UTF-8 POST body.
package com.lidroid.xutils.http;

import java.net.URLEncoder;

/**
 * Only form text; the xUtils class also carries headers, files and query parameters.
 */
public class RequestParams {
	private final StringBuilder form = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		try {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(value == null ? "" : URLEncoder.encode(value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public String toForm() {
		return form.toString();
	}
}
