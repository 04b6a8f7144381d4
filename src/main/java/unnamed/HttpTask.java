/*
 * Runs one HTTP request on a worker thread pool and reports the outcome to the main thread.
 * execute queues the task and registers it with the request's owner so it can be cancelled. run
 * then calls executeWithRetry, which opens and configures the connection, writes any POST/PUT
 * parts, reads the plain or gzip body, parses it through the ResponseHandler and stores body and
 * result on the Request. Outcomes and progress become Message codes (1000 success, -1 failure,
 * 1010 cancelled, 1020/1025 progress, 1030 invalid) for a MessageHandler on the main looper. The
 * volatile cancelled flag is set by cancel and polled between steps on the worker thread.
 */
package unnamed;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.cloud.habit.Application;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.GZIPInputStream;

/**
 * http请求任务
 */
class HttpTask<TPARSED> implements Cancellable, PriorityTask {

    private static final String TAG = HttpTask.class.getSimpleName();

    /**
     * Carries both the input (tag is the URL, method, params, parts, body format) and the output
     * (body, result, message, state, progress counters) of the request.
     */
    protected Request<TPARSED> request;
    /**
     * Configures the connection, parses the response text and receives the callbacks; every use is
     * guarded because it may be null.
     */
    protected ResponseHandler<TPARSED> listener;

    /**
     * Counts attempts within one run: run resets it to 0 and executeWithRetry post-increments it,
     * so attempts stop once it reaches 3.
     */
    protected int retryCount = 0;

    /**
     * Volatile because cancel is called from another thread than the worker running run, which
     * reads the flag between steps.
     */
    protected volatile boolean cancelled = false;

    /**
     * Bound to the main looper, so state changes and listener callbacks posted from the worker run
     * on the main thread.
     */
    Handler mHandler = new MessageHandler(this, Looper.getMainLooper());

    HttpTask(final Request<TPARSED> request, final ResponseHandler<TPARSED> handler) {
        this.request = request;
        this.listener = handler;
    }

    /**
     * 读取普通的数据
     */
    private byte[] readPlainBody(HttpURLConnection connection) throws Exception {
        // Reads the whole response in 8 KB chunks and returns null when the task is cancelled
        // mid-read.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        int size = 8 * 1024;
        byte[] data = new byte[size];
        int got = in.read(data);
        int j = 0;
        while (got != -1) {
            // On cancel it disconnects and nulls the body so null is returned; the caller checks
            // cancelled before null, so it posts 1010 rather than a failure.
            if (cancelled) {
                connection.disconnect();
                body = null;
                break;
            }
            body.write(data, 0, got);
            // Download progress is posted on every second chunk (j = 1, 3, 5 …); with full
            // 8192-byte reads, the message at j = 1 carries arg1 = 8192 + 8192 = 16384, and arg2
            // is the declared length, -1 when the server sends none.
            if ((j + 1) % 2 == 0) {
                Message msg = Message.obtain();
                // 下载进度
                msg.what = 1020;
                msg.arg1 = j * size + got;
                msg.arg2 = connection.getContentLength();
                mHandler.sendMessage(msg);
            }
            j++;
            got = in.read(data);
        }
        // Close errors are only printed; the bytes already read are still returned.
        try {
            if (body != null) {
                body.flush();
            }
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (body == null) ? null : body.toByteArray();
    }

    /**
     * 读取GZIP的数据
     */
    private byte[] readGzipBody(HttpURLConnection connection)
            throws Exception {
        // Chains raw stream → CRC32 checksum → gzip decompression → buffer, so the returned bytes
        // are the decompressed body; unlike the plain reader it posts no progress while reading.
        InputStream in = connection.getInputStream();
        CheckedInputStream cis = new CheckedInputStream(in, new CRC32());
        GZIPInputStream gis = new GZIPInputStream(cis);
        BufferedInputStream bis = new BufferedInputStream(gis);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        int size = 8 * 1024;
        byte[] data = new byte[size];
        int got = bis.read(data);
        while (got != -1) {
            // Same cancel rule as the plain reader: disconnect and return null.
            if (cancelled) {
                connection.disconnect();
                body = null;
                break;
            }
            body.write(data, 0, got);
            got = bis.read(data);
        }
        try {
            if (body != null) {
                body.flush();
            }
            // Streams are closed from the outermost wrapper inward, then the raw stream.
            bis.close();
            gis.close();
            cis.close();
            if (in != null) {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The array is taken before the output stream is closed.
        byte[] result = (body == null) ? null : body.toByteArray();
        if (body != null) {
            body.close();
        }
        return result;
    }

    /**
     * Builds the connection from the request URL and bytes mode, sets the verb (null method means
     * GET), timeouts and headers, then lets the listener adjust it.
     */
    private HttpURLConnection openConnection() {
        HttpURLConnection connection = null;
        try {
            connection = NetworkUtils.createConnection(request.tag, isBytesMode());
            try {
                HttpMethod method = request.getMethod();
                if (method == null) {
                    method = HttpMethod.Get;
                }
                switch (method) {
                    case Post:
                        connection.setRequestMethod("POST");
                        break;
                    case Put:
                        connection.setRequestMethod("PUT");
                        break;
                    case Delete:
                        connection.setRequestMethod("DELETE");
                        break;
                    case Get:
                    default:
                        connection.setRequestMethod("GET");
                        break;
                }
                // The second switch picks timeouts and headers: POST and PUT send a body, while
                // GET, DELETE and unknown methods fall to the default branch.
                switch (method) {
                    case Post:
                    case Put: {
                        // Slow networks get 20 s connect and 30 s read timeouts instead of 10 s
                        // and 20 s.
                        if (NetworkUtils.isSlowNetwork(Application.getContext())) {
                            connection.setConnectTimeout(20 * 1000);
                            connection.setReadTimeout(30 * 1000);
                        } else {
                            connection.setConnectTimeout(10 * 1000);
                            connection.setReadTimeout(20 * 1000);
                        }
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Connection", "Keep-Alive");
                        // The declared length comes from request.getContentLength, and
                        // writeRequestBody reports the same number as the upload total.
                        connection.setRequestProperty("Content-Length", String.valueOf(request.getContentLength()));
                        // MULTIPART bodies send the request's boundary; BYTES bodies send
                        // multipart/form-data with no boundary; anything else is sent as
                        // form-urlencoded.
                        if (request.bodyFormat == BodyFormat.MULTIPART) {
                            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + request.boundary);
                        } else if (request.bodyFormat == BodyFormat.BYTES) {
                            connection.setRequestProperty("Content-Type", "multipart/form-data");
                        } else {
                            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        }
                    }
                    break;
                    default:
                        // Without a body, the response kind decides: BYTES responses get 25 s/30 s
                        // timeouts and an octet-stream type, others 15 s/15 s and text/plain.
                        if (request.bodyType == BodyType.BYTES) {
                            connection.setConnectTimeout(25 * 1000);
                            connection.setReadTimeout(30 * 1000);
                            connection.setRequestProperty("Connection", "Keep-Alive");
                            connection.setRequestProperty("Content-Type", "application/octet-stream");
                        } else {
                            connection.setConnectTimeout(15 * 1000);
                            connection.setReadTimeout(15 * 1000);
                            connection.setRequestProperty("Content-Type", "text/plain");
                        }
                        break;
                }
            } catch (Exception e) {
                // A failure while configuring is only logged; the connection is still returned
                // with the settings made so far.
                LogUtil.e(TAG, e.getMessage());
            }
            // The listener hook runs after the defaults, so its settings override them.
            if (listener != null) {
                listener.configureConnection(connection);
            }
        } catch (Exception e) {
            // When createConnection itself throws, null is returned; connect() then throws in
            // executeWithRetry, which leaves responseCode at 0 and so can lead to a retry.
            LogUtil.error(TAG, e);
        }
        return connection;
    }

    /**
     * Tolerates null and swallows errors, since it is called both before a retry and in the
     * finally block.
     */
    private static void disconnectQuietly(HttpURLConnection connection) {
        try {
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Exception e) {
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Bytes mode means the response is read raw, without gzip handling or parsing.
     */
    private boolean isBytesMode() {
        return request.bodyType == BodyType.BYTES;
    }

    /**
     * Only for POST and PUT: posts upload progress 0 of total, streams every part, then posts
     * total of total.
     */
    private void writeRequestBody(HttpURLConnection connection) {
        try {
            if (request.getMethod() == HttpMethod.Post || request.getMethod() == HttpMethod.Put) {
                sendUploadProgress(0, request.getContentLength());
                LogUtil.i(TAG, "request contentLength = " + request.getContentLength());

                DataOutputStream out = new DataOutputStream(connection.getOutputStream());

                // The debug preference logs params as key=value joined by '&', e.g. {a=1} gives
                // "a=1"; Byte[] values are logged with an empty value, and HashMap order is not
                // fixed.
                boolean isdebug = PreferenceUtils.getBoolean("isdebug", false);
                if (isdebug) {
                    //形成Post数据用于debug
                    HashMap<String, Object> params = request.params;
                    StringBuilder postData = new StringBuilder();
                    if (params != null) {
                        for (Map.Entry<String, Object> entry : params.entrySet()) {
                            String k = entry.getKey();
                            Object v = entry.getValue();
                            postData.append("&").append(k).append("=");
                            if (!(v instanceof Byte[])) {
                                postData.append(v.toString());
                            }
                        }
                    }
                    LogUtil.i(TAG, "request postData = " + (postData.length() > 0 ? postData.substring(1) : ""));
                }

                // Parts are byte arrays or content Uris; nulls and other types are skipped, and a
                // cancel stops before the next part, though the stream is still flushed and closed
                // below.
                ArrayList<Object> parts = request.parts;
                int progress = 0;
                if (parts != null) {
                    // j counts chunks across all parts, so upload progress is posted on every
                    // second chunk of the whole body.
                    int j = 0;
                    for (int i = 0; i < parts.size(); i++) {
                        Object item = parts.get(i);
                        if (item == null) {
                            continue;
                        } else if (cancelled) {
                            break;
                        }

                        //流
                        InputStream in = null;
                        // A Uri is opened through the ContentResolver; if that throws, the outer
                        // catch turns it into an IllegalStateException.
                        if (item instanceof byte[]) {
                            in = new BytesInputStream((byte[]) item);
                        } else if (item instanceof Uri) {
                            in = Application.getContext().getContentResolver().openInputStream((Uri) item);
                        }
                        if (in != null) {
                            try {
                                byte[] buffer = new byte[8 * 1024];
                                int got = in.read(buffer);
                                while (got != -1) {
                                    out.write(buffer, 0, got);
                                    // progress is cumulative: parts of 10240 and 6144 bytes are
                                    // read as 8192, 2048, 6144, posting one message (j = 1) with
                                    // progress 10240.
                                    progress += got;
                                    if ((j + 1) % 2 == 0) {
                                        Message msg = Message.obtain();
                                        // 上传进度
                                        msg.what = 1025;
                                        msg.arg1 = progress;
                                        msg.arg2 = request.getContentLength();
                                        mHandler.sendMessage(msg);
                                    }
                                    j++;
                                    got = in.read(buffer);
                                }
                            } finally {
                                // closes the part's stream, whether it was written or failed
                                in.close();
                            }
                        }
                    }
                }
                // Flushing and closing completes the body before the status is read.
                out.flush();
                out.close();
                // The last message reports the declared length as both progress and total.
                sendUploadProgress(request.getContentLength(), request.getContentLength());
            }
        } catch (Exception e) {
            // Write failures are logged and thrown on, so the caller does not read a reply to an
            // incomplete body.
            LogUtil.e(TAG, e.getMessage());
            // executeWithRetry catches this in its generic handler, leaving responseCode at 0, so
            // an enabled request is retried.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Attempts are limited by the post-increment: calls with retryCount 0, 1 and 2 proceed and the
     * fourth call fails with the retry message. Retries recurse after a 500 ms pause, and each
     * nested call posts its own outcome.
     */
    private void executeWithRetry() {
        String errorMsg = "";
        if (this.retryCount++ < 3) {
            HttpURLConnection connection = null;
            try {
                String url = request.tag;
                // An empty URL fails at once, without retrying.
                if (url == null || "".equals(url)) {
                    errorMsg = "connection url is empty";
                } else {
                    LogUtil.i(TAG, "request [" + request.getMethod() + "] url = " + url);
                    // No network also fails without retrying; MessageHandler then records state
                    // -2.
                    if (!NetworkUtils.isNetworkAvailable(Application.getContext())) {
                        errorMsg = "network not available";
                    } else {
                        connection = openConnection();
                        int responseCode = 0;
                        try {
                            // Cancel is checked before connecting and again after the body is
                            // written; either way 1010 is posted and the finally block
                            // disconnects.
                            if (cancelled) {
                                mHandler.sendEmptyMessage(1010);
                                return;
                            } else {
                                connection.connect();
                                writeRequestBody(connection);
                            }
                            if (cancelled) {
                                mHandler.sendEmptyMessage(1010);
                                return;
                            }
                            responseCode = connection.getResponseCode();
                        } catch (UnknownHostException e) {
                            // After any exception responseCode stays 0 and errorMsg holds the
                            // cause.
                            errorMsg = "UnknownHostException : " + e.getMessage();
                        } catch (SocketTimeoutException e) {
                            errorMsg = "SocketTimeoutException : " + e.getMessage();
                        } catch (Exception e) {
                            errorMsg = "Exception : " + e.getMessage();
                        }
                        LogUtil.i(TAG, "response code = " + responseCode);
                        // Only statuses 200 to 206 are read as a reply.
                        if (responseCode >= HttpURLConnection.HTTP_OK && responseCode <= HttpURLConnection.HTTP_PARTIAL) {
                            try {
                                LogUtil.i(TAG, "response contentLength = " + connection.getContentLength());
                                sendDownloadProgress(0, connection.getContentLength());
                                byte[] data = null;

                                // Bytes mode stores the raw body and skips parsing, so success is
                                // posted with no result set.
                                if (isBytesMode()) {
                                    data = readPlainBody(connection);
                                    if (cancelled) {
                                        mHandler.sendEmptyMessage(1010);
                                        return;
                                    } else if (data == null) {
                                        errorMsg = "data is null";
                                    } else {
                                        sendDownloadProgress(data.length, data.length);
                                        request.body = data;
                                    }
                                } else {
                                    String encoding = connection.getContentEncoding();
                                    LogUtil.i(TAG, "response encoding = " + encoding);
                                    // Decompression is used only when the Content-Encoding header
                                    // says gzip.
                                    if (encoding != null && "gzip".equalsIgnoreCase(encoding)) {
                                        data = readGzipBody(connection);
                                    } else {
                                        data = readPlainBody(connection);
                                    }
                                    if (cancelled) {
                                        mHandler.sendEmptyMessage(1010);
                                        return;
                                    } else if (data == null) {
                                        errorMsg = "data is null";
                                    } else {
                                        sendDownloadProgress(data.length, data.length);
                                        request.body = data;

                                        // A parse failure posts the failure (-1), not a success
                                        // without a result.
                                        try {
                                            if (listener != null) {
                                                // The body is decoded as UTF-8 whatever charset the
                                                // server declares.
                                                String rawData = new String(data, "UTF-8");
                                                LogUtil.i(TAG, "response result = " + rawData);
                                                TPARSED result = listener.parseResponse(request, rawData);
                                                request.result = result;
                                            }
                                        } catch (Exception e) {
                                            LogUtil.e(TAG, e.getMessage());
                                            errorMsg = "parse error : " + e.getMessage();
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                errorMsg = e.getMessage();
                            }
                            // This branch posts exactly one outcome, and return skips the shared
                            // failure post at the end.
                            if (!TextUtils.isEmpty(errorMsg)) {
                                request.setMessage(errorMsg);
                                mHandler.sendEmptyMessage(-1);
                                LogUtil.e(TAG, errorMsg);
                            } else {
                                mHandler.sendEmptyMessage(1000);
                            }
                            return;
                        } else if (request.enabled && ((responseCode <= 0) || (responseCode >= HttpURLConnection.HTTP_INTERNAL_ERROR && responseCode <= HttpURLConnection.HTTP_VERSION))) {
                            LogUtil.e(TAG, "retry connect, prev response code:" + responseCode);
                            disconnectQuietly(connection);
                            // Nulled so the finally block of this frame does not disconnect again
                            // after the recursive attempt returns.
                            connection = null;
                            Thread.sleep(500);
                            executeWithRetry();
                            return;
                        } else if (TextUtils.isEmpty(errorMsg)) {
                            // An exception message, when present, is kept in place of this text.
                            errorMsg = "No Exception, response code:" + responseCode;
                        }
                    }
                }
            } catch (Exception e) {
                // Also catches an interrupted sleep between attempts.
                errorMsg = e.getMessage();
            } finally {
                disconnectQuietly(connection);
            }
        } else {
            errorMsg = "connection has runout max retry time";
        }
        // Paths that fall through end here with one failure post.
        if (!TextUtils.isEmpty(errorMsg)) {
            request.setMessage(errorMsg);
            mHandler.sendEmptyMessage(-1);
            LogUtil.e(TAG, errorMsg);
        }
    }

    /**
     * Progress goes through the handler, so the request's counters are only written on the main
     * thread.
     */
    private void sendDownloadProgress(int progress, int count) {
        Message msg = Message.obtain();
        msg.what = 1020;
        msg.arg1 = progress;
        msg.arg2 = count;
        mHandler.sendMessage(msg);
    }

    private void sendUploadProgress(int progress, int count) {
        Message msg = Message.obtain();
        msg.what = 1025;
        msg.arg1 = progress;
        msg.arg2 = count;
        mHandler.sendMessage(msg);
    }

    /**
     * Queues the task, then registers it with the request's owner for cancellation; a null request
     * does nothing.
     */
    @Override
    public final void execute() {
        if (request != null) {
            WorkerThreadPool.getInstance().execute(this);
            if (request.getOwner() != null) {
                request.getOwner().addCancellable(this);
            }
        }
    }

    /**
     * Called by MessageHandler on success, failure and cancel only, to unregister from the owner.
     */
    protected final void notifyFinished() {
        if (request.getOwner() != null) {
            request.getOwner().removeCancellable(this);
        }
    }

    @Override
    public final void cancel() {
        // Also drops the task from the pool's queue; a running task sees the flag at its next
        // check.
        cancelled = true;
        WorkerThreadPool.getInstance().remove(this);
        LogUtil.i(TAG, "cancel task url : " + request.tag);
    }

    @Override
    public final int getPriority() {
        // Priority for the pool; 5 when there is no request.
        return request != null ? request.priority : 5;
    }

    @Override
    public final boolean isValid() {
        // A cancelled task is invalid with no message; otherwise the request's validator decides,
        // and an invalid result posts 1030, which sets state but does not unregister the task.
        boolean bool = true;
        if (cancelled) {
            bool = false;
        } else if (request != null) {
            if (request.validator != null) {
                bool = request.validator.isValid();
            }
            if (!bool) {
                // 已失效
                mHandler.sendEmptyMessage(1030);
            }
        }
        return bool;
    }

    /**
     * Progress numbers are stored in the request's downloaded/downloadTotal fields.
     */
    protected final void setDownloadProgress(int current, int total) {
        // Called by MessageHandler on the main thread.
        request.downloaded = current;
        request.downloadTotal = total;
    }

    /**
     * Upload progress is stored in uploaded/uploadTotal, in the same way as download progress.
     */
    protected final void setUploadProgress(int current, int total) {
        request.uploaded = current;
        request.uploadTotal = total;
    }

    @Override
    public void run() {
        // An empty URL posts failure and a cancelled task posts 1010, both without attempting the
        // request.
        try {
            if (TextUtils.isEmpty(request.tag)) {
                request.setMessage("base url is empty");
                mHandler.sendEmptyMessage(-1);
            } else if (cancelled) {
                mHandler.sendEmptyMessage(1010);
            } else {
                long startTime = System.currentTimeMillis();
                // Reset so each run gets its three attempts.
                retryCount = 0;
                executeWithRetry();
                long endTime = System.currentTimeMillis();
                LogUtil.i(TAG, "execute task time = " + (endTime - startTime) + "ms");
            }
        } catch (OutOfMemoryError e) {
            // Out-of-memory is only logged; no message is posted from here.
            LogUtil.error(TAG, e);
        }
    }

    /**
     * Serves a byte-array part to writeRequestBody, which reads it only through read(byte[]).
     */
    final class BytesInputStream extends InputStream {
        private byte[] bytes;
        private int offset;

        public BytesInputStream(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public final int read() throws IOException {
            return -1;
        }

        @Override
        public final int read(byte[] buffer) {
            // Copies the smaller of what remains and the buffer size; 20000 bytes with an 8192
            // buffer read as 8192, 8192, 3616, then -1.
            int got = Math.min(bytes.length - offset, buffer.length);
            if (got <= 0) {
                return -1;
            }
            System.arraycopy(bytes, offset, buffer, 0, got);
            offset += got;
            return got;
        }
    }
}
