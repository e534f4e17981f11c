/*
 * Adapts OkHttp to Volley's HttpStack so Volley requests run on an OkHttp client. For each
 * request, performRequest derives a client with Volley's timeout and copies every header onto an
 * OkHttp builder. It then maps Volley's method code to an OkHttp method and executes the call
 * synchronously. The OkHttp response is then rebuilt as an Apache BasicHttpResponse: a status line
 * from the protocol, code and message, a streaming entity from the body, and every response
 * header.
 */
package unnamed;

import com.android.volley.toolbox.HttpStack;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public class OkHttpStack implements HttpStack {

	/**
	 * The base client. Each request derives its own copy through newBuilder, so this instance is
	 * never changed by request timeouts.
	 */
	private final OkHttpClient okHttpClient;

	public OkHttpStack(OkHttpClient client) {
		okHttpClient = client;
	}

	/**
	 * The entity wraps the body's live byte stream rather than a buffered copy, so the stream must
	 * be read and closed by whoever consumes the response. Content length is whatever OkHttp
	 * reports, which is -1 when unknown.
	 */
	private static HttpEntity toHttpEntity(Response okHttpResponse)
			throws IOException {
		BasicHttpEntity entity = new BasicHttpEntity();
		ResponseBody body = okHttpResponse.body();
		entity.setContent(body.byteStream());
		entity.setContentLength(body.contentLength());
		entity.setContentEncoding(okHttpResponse.header(StringDecoder.decode(
				new byte[] {}, new byte[] {})));
		if (body.contentType() != null) {
			// Only MediaType.type() is kept, so a body typed as text/html; charset=utf-8 is
			// recorded as text.
			entity.setContentType(body.contentType().type());
		}
		return entity;
	}

	private static org.apache.http.ProtocolVersion toProtocolVersion(
			Protocol protocol) {
		// Major and minor numbers per protocol: 1.0, 1.1, 3.1 for SPDY_3 and 2.0 for HTTP_2. Any
		// other Protocol value skips the switch and reaches the throw below.
		switch (protocol) {
		case HTTP_1_0:
			return new org.apache.http.ProtocolVersion(
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					1, 0);
		case HTTP_1_1:
			return new org.apache.http.ProtocolVersion(
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					1, 1);
		case SPDY_3:
			return new org.apache.http.ProtocolVersion(
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					3, 1);
		case HTTP_2:
			return new org.apache.http.ProtocolVersion(
					StringDecoder.decode(new byte[] {}, new byte[] {}),
					2, 0);
		}

		throw new IllegalAccessError(
				StringDecoder.decode(new byte[] {}, new byte[] {}));
	}

	/**
	 * A null Volley body becomes an empty body with no media type, because OkHttp's post, put and
	 * patch need a non-null RequestBody.
	 */
	private static RequestBody buildRequestBody(Request r)
			throws AuthFailureError {
		byte[] body = r.getBody();
		if (body == null)
			return RequestBody.create(null, new byte[0]);
		return RequestBody.create(MediaType.parse(r.getBodyContentType()), body);
	}

	private static void applyRequestMethod(
			okhttp3.Request.Builder builder, Request<?> r)
			throws IOException, AuthFailureError {
		// Codes follow Volley's Request.Method constants: -1 deprecated GET-or-POST, 0 GET, 1
		// POST, 2 PUT, 3 DELETE, 4 HEAD, 5 OPTIONS, 6 TRACE and 7 PATCH. Any other code throws.
		switch (r.getMethod()) {
		case -1:
			byte[] postBody = r.getPostBody();
			// With no post body nothing is set, so the builder keeps its default GET method.
			if (postBody != null) {
				builder.post(RequestBody.create(
						MediaType.parse(r.getPostBodyContentType()), postBody));
			}
			break;
		case 0:
			builder.get();
			break;
		case 1:
			builder.post(buildRequestBody(r));
			break;
		case 2:
			builder.put(buildRequestBody(r));
			break;
		case 3:
			builder.delete();
			break;
		case 4:
			builder.head();
			break;
		case 5:
			// Method name comes from the decoded constant and the body is null.
			builder.method(StringDecoder.decode(new byte[] {}, new byte[] {}),
					null);
			break;
		case 6:
			builder.method(StringDecoder.decode(new byte[] {}, new byte[] {}),
					null);
			break;
		case 7:
			builder.patch(buildRequestBody(r));
			break;
		default:
			throw new IllegalStateException(
					StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
	}

	@Override
	public HttpResponse performRequest(Request<?> r,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError {
		int timeoutMs = r.getTimeoutMs();
		// The single Volley timeout is applied separately to each phase. For example, getTimeoutMs
		// of 2500 allows 2500 ms to connect, 2500 ms per read and 2500 ms per write, not 2500 ms
		// in total.
		OkHttpClient client = okHttpClient.newBuilder()
				.readTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.connectTimeout(timeoutMs, TimeUnit.MILLISECONDS)
				.writeTimeout(timeoutMs, TimeUnit.MILLISECONDS).build();

		okhttp3.Request.Builder okHttpRequestBuilder = new okhttp3.Request.Builder();

		// The request's own headers go first, then additionalHeaders. addHeader appends rather
		// than replaces, so a name present in both maps is sent twice.
		Iterator<?> iterator = r.getHeaders().entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = (Entry<String, String>) iterator
					.next();
			okHttpRequestBuilder.addHeader(entry.getKey(),
					entry.getValue());
		}
		iterator = additionalHeaders.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = (Entry<String, String>) iterator
					.next();
			okHttpRequestBuilder.addHeader(entry.getKey(),
					entry.getValue());
		}

		// Method and body are set before build, and the URL is set in the same build call.
		applyRequestMethod(okHttpRequestBuilder, r);

		okhttp3.Request okHttpRequest = okHttpRequestBuilder.url(r.getUrl())
				.build();
		Call okHttpCall = client.newCall(okHttpRequest);
		// execute blocks the calling thread until the response headers arrive, and it throws
		// IOException on network failure.
		Response okHttpResponse = okHttpCall.execute();

		org.apache.http.StatusLine responseStatus = new BasicStatusLine(
				toProtocolVersion(okHttpResponse.protocol()),
				okHttpResponse.code(), okHttpResponse.message());
		BasicHttpResponse response = new BasicHttpResponse(responseStatus);
		response.setEntity(toHttpEntity(okHttpResponse));

		Headers responseHeaders = okHttpResponse.headers();
		// Headers are copied by index, so repeated names such as several Set-Cookie lines each
		// become their own Apache header, in the same order.
		for (int i = 0, len = responseHeaders.size(); i < len; i++) {
			final String name = responseHeaders.name(i), value = responseHeaders
					.value(i);
			if (name != null) {
				response.addHeader(new org.apache.http.message.BasicHeader(
						name, value));
			}
		}

		return response;
	}
}
