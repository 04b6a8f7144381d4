package unnamed;

public final class UploadTokenParser extends BaseJsonParser<UploadToken> {
    public UploadTokenParser() {
    }

    /**
     * Lets callers override the parsed success flag.
     */
    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
