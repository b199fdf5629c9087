/*
 * Runs one HTTP request on a background thread and hands the response back on the UI thread
 * through callbacks. executeRequest starts the task on a thread pool shared by all instances.
 * onPreExecute calls the pre-execute listener on the UI thread, doInBackground calls sendRequest,
 * which fires the start listener and does a GET or POST, and onPostExecute passes the result to
 * deliverResult. Set listeners before executeRequest, since each is read only when its step fires.
 */
package com.ga.g.sdk.m.p.f.http;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * HTTP 请求异步任务
 */
public final class HttpTask extends AsyncTask<HttpRequest, Integer, HttpResponse> {

	private static final ExecutorService executor;
	/**
	 * Pool size is the processor count capped at 20: 8 cores give 8 threads, 32 cores give 20.
	 */
	private static int poolSize = Runtime.getRuntime().availableProcessors();

	private final boolean isByPost;
	private final ResponseCallback responseCallback;
	private PreExecuteListener preExecuteListener;
	private CancelListener cancelListener;
	private StartListener startListener;

	static {
		if (poolSize >= 20) {
			// max:20
			poolSize = 20;
		}
		executor = Executors.newFixedThreadPool(poolSize);
	}

	/**
	 * 回到UI线程, 得到接口响应数据
	 */
	public interface ResponseCallback {
		void onResponse(HttpResponse response);
	}

	public interface PreExecuteListener {
		void onPreExecute2();
	}

	public interface CancelListener {
		void onCancel();
	}

	public interface StartListener {
		void onStart();
	}

	public HttpTask(boolean isByPost, ResponseCallback responseCallback) {
		this.isByPost = isByPost;
		this.responseCallback = responseCallback;
	}

	public void setPreExecuteListener(PreExecuteListener preExecuteListener) {
		this.preExecuteListener = preExecuteListener;
	}

	public void setCancelListener(CancelListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setStartListener(StartListener startListener) {
		this.startListener = startListener;
	}

	@Override
	protected HttpResponse doInBackground(HttpRequest... params) {
		return sendRequest(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (this.preExecuteListener != null) {
			this.preExecuteListener.onPreExecute2();
		}
	}

	@Override
	protected void onPostExecute(HttpResponse response) {
		this.deliverResult(response);
	}

	/**
	 * 发送请求
	 * @param params HTTP请求
	 */
	protected HttpResponse sendRequest(HttpRequest... params) {
		// This runs on the worker thread, not the UI thread, so the start listener must not touch
		// views.
		if (this.startListener != null) {
			this.startListener.onStart();
		}
		// Only the first request is sent; with no arguments, null is passed on to HttpClient.
		HttpRequest request = params != null && params.length > 0 ? params[0]
				: null;
		return this.isByPost ? HttpClient.post(request)
				: HttpClient.get(request);
	}

	/**
	 * 回到UI线程, 得到接口响应数据
	 */
	protected void deliverResult(HttpResponse response) {
		super.onPostExecute(response);
		if (this.responseCallback != null) {
			this.responseCallback.onResponse(response);
		}
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (this.cancelListener != null) {
			this.cancelListener.onCancel();
		}
	}

	/**
	 * 执行请求处理
	 * @param params HTTP请求
	 */
	public AsyncTask<HttpRequest, Integer, HttpResponse> executeRequest(
			HttpRequest params) {
		// On API 11 and above the task runs on the shared pool, so several requests can run in
		// parallel; older versions use the default execute.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			return this.executeOnExecutor(executor, params);
		} else {
			return this.execute(params);
		}
	}
}
