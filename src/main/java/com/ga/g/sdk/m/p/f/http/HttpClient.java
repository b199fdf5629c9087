/*
 * Runs one blocking HTTP exchange. send opens the connection and writes the body only when the
 * request has one. It then reads the whole response as UTF-8 text from the input or error stream,
 * and always disconnects.
 */
package com.ga.g.sdk.m.p.f.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one HTTP request with HttpURLConnection and blocks until the whole response is read.
 * A request that fails on the network gives a null response.
 */
public final class HttpClient {

	public static HttpResponse get(HttpRequest request) {
		return send(request, "GET");
	}

	public static HttpResponse post(HttpRequest request) {
		return send(request, "POST");
	}

	private static HttpResponse send(HttpRequest request, String method) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			connection.setRequestMethod(method);
			// A null body sends no content, so GET requests and body-less POSTs never open the
			// output stream.
			if (request.getBody() != null) {
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			int statusCode = connection.getResponseCode();
			// HttpURLConnection throws on getInputStream for codes from 400 up, so the error
			// stream is read there instead. The error stream may be null, which leaves the body
			// empty.
			InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1; ) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			return new HttpResponse(statusCode, body.toString("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
