package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP call: what to send (tag is the URL), the parser for the reply, and the parsed result.
 * HttpTask runs it and sets its state.
 */
public class Request<T> extends BaseRequest {

	public T result;
	public HashMap<String, Object> params;
	/** Body parts, byte[] or Uri, written one after another. */
	public ArrayList<Object> parts;
	/** Raw response body. */
	public byte[] body;
	public BodyFormat bodyFormat = BodyFormat.TEXT;
	public BodyType bodyType = BodyType.TEXT;
	public String boundary;
	public int downloaded;
	public int downloadTotal;
	public int uploaded;
	public int uploadTotal;
	private HttpMethod method;
	private ApiResult<T> parser;

	public Request() {
	}

	public final void setMethod(HttpMethod method) {
		this.method = method;
	}

	public final HttpMethod getMethod() {
		return method;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public final void setParser(ApiResult<T> parser) {
		this.parser = parser;
	}

	public final ApiResult<T> getParser() {
		return parser;
	}

	/**
	 * Body size in bytes. A TEXT body is made here from params as a form (k=v&k2=v2, values
	 * URL-encoded as UTF-8); HttpTask asks for the length before it writes the parts.
	 */
	public final int getContentLength() {
		if (parts == null && params != null && bodyFormat == BodyFormat.TEXT) {
			StringBuilder form = new StringBuilder();
			try {
				for (Map.Entry<String, Object> entry : params.entrySet()) {
					if (form.length() > 0) {
						form.append('&');
					}
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
				}
				parts = new ArrayList<>();
				parts.add(form.toString().getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		int length = 0;
		if (parts != null) {
			for (Object part : parts) {
				if (part instanceof byte[]) {
					length += ((byte[]) part).length;
				}
			}
		}
		return length;
	}
}
