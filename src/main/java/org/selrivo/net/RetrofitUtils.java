/*
 * Builds Retrofit services and runs calls asynchronously, turning every outcome into one Message
 * for the caller's Handler. createApi gives a service bound to server_api_url. Request enqueues
 * one of its calls, and the callbacks report through send. send packs type, state and body text
 * into the message data, so one handler can tell several requests apart by type.
 */
package org.selrivo.net;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitUtils {

    /**
     * Each call builds a fresh OkHttpClient with connect and read timeouts of
     * NetConfiguration.TIMEOUT milliseconds. No converter is added, so service methods return
     * Call<ResponseBody>.
     */
    public static <T> T createApi(Context context, Class<T> service) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(NetConfiguration.TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(NetConfiguration.server_api_url)
                .client(client)
                .build()
                .create(service);
    }

    /**
     * Sends the call and hands the handler one Message whose data holds "type", "state"
     * (NET_RESULT_OK with the body text in "content", or NET_RESULT_ERROR_SERVER when the call
     * fails or the answer is not 2xx).
     */
    public static void Request(Context context, final int type, Call<ResponseBody> call, final Handler handler) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful means a status from 200 to 299; any other status reports a server
                // error even if the body holds JSON.
                if (!response.isSuccessful()) {
                    send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, null);
                    return;
                }
                try {
                    // string() reads the whole body into memory; a read failure is reported the
                    // same way as a failed call.
                    send(handler, type, NetConfiguration.NET_RESULT_OK, response.body().string());
                } catch (IOException e) {
                    send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                send(handler, type, NetConfiguration.NET_RESULT_ERROR_SERVER, null);
            }
        });
    }

    private static void send(Handler handler, int type, int state, String content) {
        Bundle data = new Bundle();
        data.putInt("type", type);
        data.putInt("state", state);
        data.putString("content", content);
        // obtainMessage ties the message to this handler. Its what field stays 0, so receivers
        // must read type from the data.
        Message msg = handler.obtainMessage();
        msg.setData(data);
        handler.sendMessage(msg);
    }
}
