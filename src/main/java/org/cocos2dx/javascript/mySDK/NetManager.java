/*
 * Sends JSON POST requests with OkHttp and delivers the server's reply to a ResultCallback on the
 * main thread. postNet serialises the payload with Gson and hands the request to dealNet, which
 * runs it asynchronously, unwraps the DataHead envelope and chooses success or failure. Both
 * outcomes are posted through a Handler on the main looper, so callbacks may touch views but
 * should not block.
 */
package org.cocos2dx.javascript.mySDK;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.cocos2dx.javascript.mySDK.constant.ServerInterFace;
import org.cocos2dx.javascript.mySDK.model.DataHead;

/**
 * 处理网络
 */
public class NetManager {

    /**
     * Bound to the main looper, so each callback posted through it runs on the UI thread, not on
     * OkHttp's worker thread.
     */
    private Handler mHandler;
    /**
     * One client serves all requests, so its connection and thread pools are reused; connect and
     * read time out after 15 seconds, writes after 20.
     */
    private OkHttpClient mOkHttpClient;
    private static NetManager instance;
    public final static MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json");

    /**
     * onFailed receives the callback itself along with the error.
     */
    public static abstract class ResultCallback {
        public abstract void success(String data,String config);
        public abstract void onFailed(ResultCallback callback, Exception error);
    }

    public static NetManager getInstance() {
        if(instance == null) {
            synchronized (NetManager.class) {
                if(instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    public NetManager() {
        Log.i("ttttt", "111");
        mHandler = new Handler(Looper.getMainLooper());
        Log.i("ttttt", "2222");
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)//设置连接超时时间
                .writeTimeout(20, TimeUnit.SECONDS)//设置写入超时时间
                .readTimeout(15, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        Log.i("ttttt", "3333");
    }


    /**
     * A transport error calls onFailed with the IOException. A reply counts as success only when
     * it is read whole, parses, its code is 1 and its data is non-null; otherwise onFailed gets a
     * null error.
     * Data and config are passed on re-serialised as JSON, and a missing config becomes an empty
     * string.
     */
    private void dealNet(final Request request, final NetManager.ResultCallback callback){
        // enqueue runs the call on OkHttp's own threads and returns at once.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                System.out.println("dealNet onFailure:");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(callback, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                String postDataString = "";
                String postConfigString = "";
                boolean code = true;
                //请求体其实是返回的Json 格式的
                System.out.println("dealNet:");
                DataHead json;
                try {
                    // The HTTP status code is not inspected; only the code field of the parsed
                    // body decides the outcome.
                    String bodyString = response.body().string();
                    System.out.println(bodyString);
                    // Gson returns null for an empty body, which the null check below turns into a
                    // failure.
                    json = new Gson().fromJson(bodyString, DataHead.class);
                    if(json != null && json.getCode() == ServerInterFace.HttpOK ) {
                        Object data = json.getData();
                        Object config = json.getConfig();
                        System.out.println(data);
                        // Example: a body whose code equals HttpOK and whose data is {"a":"x"}
                        // passes the string {"a":"x"} to success, while the same body with null
                        // data goes to onFailed.
                        if(data != null)
                        {
                            postDataString = new Gson().toJson(data);
                            System.out.println("postDataString:");
                            System.out.println(postDataString);
                        }
                        else
                            code = false;
                        if(config != null)
                        {
                            postConfigString = new Gson().toJson(config);
                        }
                    }
                    else {
                        code = false;
                    }
                }
                catch (IOException | JsonParseException e) {
                    // Read or parse errors only print a stack trace; the caller sees them as a
                    // rejected reply, not as this exception.
                    e.printStackTrace();
                    code = false;
                }
                System.out.println("dealNet0000:");
                System.out.println(postDataString);
                System.out.println(postConfigString);
                if(code) {
                    System.out.println(postDataString);
                    // Copied into finals so the posted Runnable can capture them.
                    final String postDataStringFinish = postDataString;
                    final String postConfigStringFinish = postConfigString;
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.success(postDataStringFinish, postConfigStringFinish);
                        }
                    });
                }
                else {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailed(callback, null);
                        }
                    });
                }
            }
        });
    }


    public void postNet(String url, Object objData, final NetManager.ResultCallback callback) {
        // A null payload is sent as an empty body, still marked with the JSON media type;
        // otherwise Gson serialises the object as it is.
        String postBody = "";
        if(objData != null)
            postBody = new Gson().toJson(objData);
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, postBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        dealNet(request, callback);
    }


}
