/*
 * Immutable pair of URL and optional body. The one-argument constructor leaves the body null,
 * which HttpClient treats as no content.
 */
package com.ga.g.sdk.m.p.f.http;

/**
 * HTTP 请求: the URL and, for POST, the body
 */
public final class HttpRequest {

	private final String url;
	private final String body;

	public HttpRequest(String url) {
		this(url, null);
	}

	public HttpRequest(String url, String body) {
		this.url = url;
		this.body = body;
	}

	public String getUrl() {
		return url;
	}

	public String getBody() {
		return body;
	}
}
