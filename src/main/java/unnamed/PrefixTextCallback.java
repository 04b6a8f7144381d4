/*
 * Wraps a plain ResponseHandler as a TextCallback for postTextWithCallback. Its debug text is the
 * prefix field, which the constructor sets to null.
 */
package unnamed;

final class PrefixTextCallback extends TextRequest.TextCallback {
    final TextRequest outer;

    PrefixTextCallback(final TextRequest outer, final ResponseHandler callback) {
        super(callback);
        this.outer = outer;
        this.prefix = null;
    }

    @Override
    protected final String getDebugText() {
        return prefix;
    }

    private final String prefix;
}
