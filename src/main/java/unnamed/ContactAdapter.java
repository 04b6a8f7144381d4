package unnamed;

import java.util.HashMap;

/**
 * Loads the contacts of one relation type and gives each its letter key.
 */
public final class ContactAdapter extends ApiRequest<ContactModel> {
	public ContactModel.Type type;

	public ContactAdapter(RequestHost host) {
		super(host);
	}

	@Override
	protected ApiResult<ListResult<ContactModel>> createDataSource() {
		return new ContactParser();
	}

	@Override
	protected String getUrl() {
		return ApiUrls.FRIEND_URL;
	}

	// The list has no load more, so one page holds all contacts
	@Override
	protected HashMap<String, Object> getParams(int page) {
		HashMap<String, Object> params = new HashMap<>();
		params.put("type", Friend.FriendStatus.friend.getValue());
		params.put("pageindex", page);
		params.put("pagesize", 1000);
		return params;
	}

	@Override
	protected ApiCallback<ContactModel> newCallback(ResponseHandler<ListResult<ContactModel>> handler) {
		return new KeyCallback(this, handler);
	}

	static final class ContactParser extends ArrayJsonParser<ContactModel> {
	}

	/**
	 * Keys each contact by the first letter of its nick, "#" when that is not a latin letter.
	 */
	static final class KeyCallback extends ApiCallback<ContactModel> {
		KeyCallback(ApiRequest<ContactModel> loader, ResponseHandler<ListResult<ContactModel>> delegate) {
			super(loader, delegate);
		}

		@Override
		public ListResult<ContactModel> parseList(Request<ListResult<ContactModel>> request, String content) {
			// The parent parses first; a null result passes through without keys.
			ListResult<ContactModel> result = super.parseList(request, content);
			if (result != null) {
				for (ContactModel c : result.getArray()) {
					// A null or empty nick counts as '#'. For example, "bob" gives 'B' and "张三"
					// gives a non-latin character.
					char first = c.nick == null || c.nick.isEmpty() ? '#' : Character.toUpperCase(c.nick.charAt(0));
					// Only A to Z become keys, so digits and other scripts group under "#".
					c.key = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
				}
			}
			return result;
		}
	}
}
