package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parser of the server envelope {"code":"0","msg":...}: holds code, message and success, and
 * turns the reply into the result.
 */
public abstract class ApiResult<T> {

	protected String code;
	protected String message;
	protected boolean success;
	protected Gson gson = new Gson();

	public final boolean isSuccess() {
		return success;
	}

	public final String getMessage() {
		return message;
	}

	public final String getCode() {
		return code;
	}

	/**
	 * By default Gson reads the JSON into the type argument the parser class declares, e.g.
	 * UserInfo for a parser extending BaseJsonParser<UserInfo>.
	 */
	public T parseResponse(String json) {
		// Needs a direct superclass with a concrete type argument. If getGenericSuperclass gives a
		// plain Class, for a raw subclass, the cast throws.
		Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
		return gson.fromJson(json, type);
	}
}
