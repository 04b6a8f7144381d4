package unnamed;

public final class ResultParser extends BaseJsonParser<UploadToken> {
    public ResultParser() {
    }

    /**
     * Lets callers override the parsed success flag.
     */
    public final void setSuccess(boolean success) {
        this.success = success;
    }
}
