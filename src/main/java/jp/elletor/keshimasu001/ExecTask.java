/*
 * Runs one HTTPS request on a background thread: doInBackground takes params[0] as the URL and
 * params[1] as the UTF-8 text body and returns the response body or null. The AsyncTask machinery
 * then passes that value to onPostExecute on the main thread, which forwards only non-null
 * results. A listener set after the task has finished is never called for that run.
 */
package jp.elletor.keshimasu001;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

/**
 * 非同期通信。execute(URL, データ)でデータを本文としてPOSTし、応答の本文をListenerに渡す。
 * 通信に失敗した場合はListenerを呼ばない。
 */
public class ExecTask extends AsyncTask<String, Void, String> {
    /**
     * Stays null unless setListener is called; then results are dropped.
     */
    private Listener listener;

    @Override
    protected String doInBackground(String... params) {
        HttpsURLConnection con = null;
        try {
            // The cast means only https URLs work; any other URL throws ClassCastException, which
            // the catch below turns into null.
            con = (HttpsURLConnection) new URL(params[0]).openConnection();
            con.setRequestMethod("POST");
            // Without output enabled, getOutputStream would throw and no body could be sent.
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(params[1].getBytes(StandardCharsets.UTF_8));
            out.close();
            // Every status other than 200, including redirects and 201, counts as failure.
            if (con.getResponseCode() != HttpsURLConnection.HTTP_OK) {
                return null;
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder result = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine drops line breaks, so a body of "a\nb" arrives as "ab".
                result.append(line);
            }
            reader.close();
            return result.toString();
        } catch (Exception e) {
            Log.d("ExecTask", "" + e);
            return null;
        } finally {
            // Runs on success, on a non-200 status and after an exception alike.
            if (con != null) con.disconnect();
        }
    }

    // メインスレッドで実行される
    @Override
    protected void onPostExecute(String result) {
        // An empty body "" is still a success and reaches the listener.
        if (listener != null && result != null) {
            listener.onSuccess(result);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onSuccess(String result);
    }
}
