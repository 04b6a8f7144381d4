/*
 * Records code, message and success from the envelope and always returns no result.
 */
package unnamed;

public final class DiscardJsonParser extends ObjectJsonParser {
    public DiscardJsonParser() {
    }

    @Override
    public final Object parseResponse(String json) {
        this.parseObject(json);
        return null;
    }
}
