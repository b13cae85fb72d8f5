/*
 * Wraps server endpoints in static methods that each send one Volley request through
 * HttpRequestBuilder and hand the outcome to a ResultCallback, or only log it. Each method builds
 * its URL by passing AppConfig's base URL, the shared endpointUrl segment and its own decoded path
 * to UrlBuilder.buildUrl. It then fills a JSONObject body from its arguments or constants and
 * executes the request, mostly as POST. A success handler turns the reply into data in one of
 * several ways: the kotlinx Json instance, Gson with GsonExcludeNullFactory, GameJsonParser or
 * DetailResult, a single org.json opt getter, or the raw object. Calls are independent of one
 * another; the only state any method writes is the AdRewardManager flag used by reportUserAction.
 */
package com.lanmelor;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltatix.yhyyb.bean.GameV2BannerBean;
import com.daltatix.yhyyb.bean.GameV2Bean;
import com.daltatix.yhyyb.bean.GameV2CategoryAreaResBean;
import com.daltatix.yhyyb.bean.GameV2CategoryResBean;
import com.daltatix.yhyyb.bean.GameV2CenterBean;
import com.daltatix.yhyyb.bean.GameV2ClassificationResBean;
import com.daltatix.yhyyb.bean.GameV2RecentPlayBean;
import com.daltatix.yhyyb.bean.GameV2SearchInfoBean;
import com.daltatix.yhyyb.bean.GameWidgetResBean;
import com.daltatix.yhyyb.bean.LastGameDetail;
import com.daltatix.yhyyb.bean.WelfareCenterNotificationBean;
import com.daltatix.yhyyb.bean.WelfareCenterWidgetBean;
import com.daltatix.yhyyb.utils.GsonExcludeNullFactory;
import com.daltatix.yhyyb.utils.KotlinxSerializationUtils;
import com.yao.guang.base.beans.ali.AliLoginResult;
import com.yao.guang.base.beans.wx.WxLoginResult;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Where a ResultCallback is involved, onResult gets four arguments. The first is a success flag.
 * The second is the data: parsed, extracted or raw, with null, "", 0L or Boolean.FALSE on failure
 * depending on the method. The third is a message string from StringPool.decode. The fourth is
 * error text: empty on success, otherwise an exception or Volley error message, which can itself
 * be null when the error carries none.
 */
public class RewardApi {

    /**
     * Decoded once at class initialisation and passed as the middle argument of every buildUrl
     * call below. Changing it therefore moves every endpoint of this class together, while each
     * method keeps its own trailing path.
     */
    private static final String endpointUrl = StringPool.decode("");

    public static void fetchShowLimitConfig(@NonNull ResultCallback<ShowLimitConfig> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ShowLimitConfig res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ShowLimitConfig.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    // A null error object becomes an empty error string. A non-null one passes
                    // getMessage through, so callers can still receive null for Volley errors
                    // built without a message; the same rule holds for every error handler in this
                    // class.
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Same request and decoding flow as fetchShowLimitConfig, with GameList2 as the target type
     * and its own path. No arguments reach the body, so the reply depends only on the path chosen
     * here.
     */
    public static void fetchGameList(@NonNull ResultCallback<GameList2> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameList2 res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GameList2.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends the four ints under four separate decoded keys and maps the reply to GameV2CenterBean
     * with Gson. The null check on callback guards only the body-building failure; both network
     * handlers call it directly, so a callback must be supplied whenever the request is actually
     * sent.
     */
    public static void requestGameCenterByRange(int first, int second, int third, int fourth, ResultCallback<GameV2CenterBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
            jsonRequest.put(StringPool.decode(""), third);
            jsonRequest.put(StringPool.decode(""), fourth);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                String errorMsg = e.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    // A new Gson is built for each reply. GsonExcludeNullFactory wraps a plain
                    // Gson and is registered as a type adapter factory, so Gson consults it for
                    // each type it resolves while reading GameV2CenterBean. The same construction
                    // recurs in every Gson-based method below.
                    GameV2CenterBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CenterBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Builds a body of two ints, an optional text and a numeric flag, then parses the reply into
     * GameV2CenterBean with the same Gson setup as requestGameCenterByRange. Here the callback is
     * not null-checked anywhere, so it must always be supplied.
     */
    public static void requestGameCenterFull(int first, int second, @Nullable String text, boolean flag, ResultCallback<GameV2CenterBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
            // StringUtils.isEmpty is true for both null and "", so either leaves the key out of
            // the body rather than sending an empty or null value. For example, "abc" is sent, ""
            // is omitted.
            if (!StringUtils.isEmpty(text)) {
                jsonRequest.put(StringPool.decode(""), text);
            }
            // The boolean goes over the wire as a number under one decoded key: true becomes 1 and
            // false becomes 0, so the key is present in both cases.
            if (flag) {
                jsonRequest.put(StringPool.decode(""), 1);
            } else {
                jsonRequest.put(StringPool.decode(""), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2CenterBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CenterBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    public static void requestGameCenter(int first, int second, int third, int fourth, @NonNull String text,
                                         @NonNull ResultCallback<GameV2CenterBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // The first constant is added in its own try block before any argument is written, so
            // it is already in the body when the argument fields are added.
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
            jsonRequest.put(StringPool.decode(""), third);
            jsonRequest.put(StringPool.decode(""), fourth);
            // text is declared @NonNull. If null is passed anyway, put(String, Object) removes the
            // key instead of writing JSON null, so the field would simply be absent from the
            // request.
            jsonRequest.put(StringPool.decode(""), text);
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2CenterBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CenterBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends value under one key and returns a single string field of the reply instead of a
     * decoded object. The success flag is true for any successful reply, even when that field is
     * missing and the data is "". Failures pass "" rather than null as data.
     */
    public static void requestStringValue(@NonNull String value,
                                          @NonNull ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, "", StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resData = "";
                    // isNull is true both when the key is missing and when it holds an explicit
                    // JSON null. Checking it first keeps an explicit null away from optString,
                    // which would otherwise render it as the four-letter text "null"; both cases
                    // leave resData as "".
                    if (response != null && !response.isNull(StringPool.decode(""))) {
                        resData = response.optString(StringPool.decode(""), "");
                    }
                    callback.onResult(true, resData, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, "", StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends value and maps the whole reply to GameV2Bean with Gson and GsonExcludeNullFactory. A
     * null value is dropped from the body by put(String, Object) rather than sent as JSON null.
     */
    public static void requestGameV2Bean(String value,
                                         @NonNull ResultCallback<GameV2Bean> callback) {

        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2Bean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2Bean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();

    }

    /**
     * Parsing is delegated to DetailResult.parse, and the outcome follows from it: a non-null
     * result is reported as success, a null one as failure with empty error text. The callback may
     * be null here, since both handlers check it before use.
     */
    public static void requestDetailResult(String value, ResultCallback<DetailResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        DetailResult res = DetailResult.parse(response);
                        boolean isSuccess = res != null;
                        // The ternary chooses the decoded message by outcome, so the message
                        // argument differs between the parsed and unparsed cases while the error
                        // text stays empty in both.
                        callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).build().execute();
    }

    /**
     * Sends text and two ints, with text put first, and parses the GameV2CenterBean reply with
     * Gson. Unlike requestGameCenterFull, the text is not checked for emptiness: "" is sent as an
     * empty string, while null is dropped by put.
     */
    public static void requestGameCenterPage(int first, int second,
                                             String text,
                                             @NonNull ResultCallback<GameV2CenterBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), text);
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2CenterBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CenterBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * The mode argument decides the body's shape, and only mode itself is sent in every case. The
     * reply is parsed into GameV2CenterBean with the shared Gson construction.
     */
    public static void requestGameCenterFiltered(int first, int second, int mode,
                                                 ResultCallback<GameV2CenterBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // With mode 1 the body holds only mode, and first and second are ignored. Any other
            // mode sends all three. Example: (5, 20, 1) sends just the mode value 1, while (5, 20,
            // 2) sends 5, 20 and 2.
            if (mode != 1) {
                jsonRequest.put(StringPool.decode(""), first);
                jsonRequest.put(StringPool.decode(""), second);
            }
            jsonRequest.put(StringPool.decode(""), mode);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                String errorMsg = ex.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2CenterBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CenterBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sent only until the server has accepted it once.
     */
    public static void reportUserAction(String value) {
        // The flag is read before any work, so once a report has succeeded every later call
        // returns here at once. There is no callback, so callers cannot tell whether a given call
        // sent anything.
        if (AdRewardManager.getInstance().isFlagL2()) {
            return;
        }
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Returning here leaves the flag unset, so a later call with a valid value can still
            // send the report; the only trace of this failure is the stack trace.
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    // The flag is set only inside the success handler, so it records server
                    // acceptance rather than an attempt. A failed request only logs through
                    // Logger3 and leaves the next call free to try again.
                    AdRewardManager.getInstance().setFlagL2();
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + errorMsg);
                }).build().execute();

    }

    /**
     * Sends a long and reads one string field from the reply. Success requires that string to be
     * non-empty, and a null callback is tolerated by both handlers.
     */
    public static void requestStringByLong(long value,
                                           ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (JSONException ex) {
        }

        // The DefaultRetryPolicy added to this chain sets a 10000 ms first timeout and one retry.
        // With backoff multiplier 1.0, Volley adds 10000 × 1.0 to the timeout before retrying, so
        // the second attempt may wait up to 20000 ms. Other methods that show the same three
        // arguments retry the same way.
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        String resData = "";
                        if (response != null) {
                            resData = response.optString(StringPool.decode(""), "");
                        }
                        // TextUtils.isEmpty treats null and "" alike. A missing field, for which
                        // optString falls back to "", therefore gives success = false with "" as
                        // data, even though the HTTP exchange itself worked.
                        boolean isSuccess = !TextUtils.isEmpty(resData);
                        callback.onResult(isSuccess, resData, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Reads a boolean field from the reply only when a numeric field in the same reply equals 2;
     * otherwise the result is false.
     */
    public static void fetchFlagEquals2(
            ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    boolean res = false;
                    // optInt falls back to 1 when the key is missing or not numeric, so a missing
                    // field can never match 2. Example: number 2 with boolean true yields true;
                    // number 3 yields false without reading the boolean. The success flag stays
                    // true in both cases, and only the error branch reports failure.
                    if (response != null && response.optInt(StringPool.decode(""), 1) == 2) {
                        res = response.optBoolean(StringPool.decode(""), false);
                    }
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    public static void requestRewardResult(
            Long number,
            String value,
            @NonNull ResultCallback<OperationResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // Because number is a boxed Long, passing null goes through put(String, Object), which
            // removes the key. For example, requestRewardResult(null, "x") sends only the string
            // field.
            jsonRequest.put(StringPool.decode(""), number);
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The error text passed here is empty rather than the exception message, so a failed
            // body build looks the same to the caller as an empty reply.
            callback.onResult(false, null, StringPool.decode(""), "");
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            // length() counts top-level keys, so an empty object {} counts as failure with null
            // data instead of being decoded; a null reply takes the same branch.
            if (response != null && response.length() > 0) {
                String resString = response.toString();
                OperationResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(OperationResult.Companion.serializer(), resString);
                callback.onResult(true, res, StringPool.decode(""), "");
            } else {
                callback.onResult(false, null, StringPool.decode(""), "");
            }
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Returns one nested object from the reply rather than the whole reply. Success is reported as
     * true even when that nested object is absent.
     */
    public static void fetchOptionalJson(@NonNull ResultCallback<JSONObject> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (response != null) {
                // optJSONObject returns null when the key is missing or holds something other than
                // an object. The caller then gets (true, null), just as it does for a null reply
                // below, and must check the data itself.
                callback.onResult(true, response.optJSONObject(StringPool.decode("")), StringPool.decode(""), "");
            } else {
                callback.onResult(true, null, StringPool.decode(""), "");
            }
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Writes five values under five keys in an order that differs from the parameter order. It
     * reports only whether a reply arrived; the data argument is null on every path. It uses the
     * same one-retry policy as requestStringByLong.
     */
    public static void submitRewardParams(
            String first,
            double amount,
            String second,
            String third,
            String fourth,
            ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // JSONObject.put rejects non-finite doubles. An amount of NaN or infinity, for example
            // 0.0 / 0.0, throws JSONException here, so the caller gets a failure with that message
            // and no request is sent.
            jsonRequest.put(StringPool.decode(""), amount);
            jsonRequest.put(StringPool.decode(""), fourth);
            jsonRequest.put(StringPool.decode(""), second);
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), third);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                String errorMsg = ex.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        // isSuccess depends only on the reply being non-null; its contents are
                        // never read.
                        boolean isSuccess = response != null;
                        callback.onResult(isSuccess, null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Sends the boolean as 1 or 0 together with value, and parses the reply with
     * GameJsonParser.parseGameInfo. A non-null GameInfo2 counts as success and null as failure.
     * The callback may be null, and the request carries the one-retry policy.
     */
    public static void requestGameInfo(boolean flag, String value, ResultCallback<GameInfo2> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), flag ? 1 : 0);
            jsonRequest.put(StringPool.decode(""), value);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        GameInfo2 res = GameJsonParser.parseGameInfo(response);
                        boolean isSuccess = res != null;
                        callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * 启动时用设备激活得到的 deviceId、token 拉取用户信息
     */
    public static void requestUserInfo(String deviceId, String token, ResultCallback<GameInfo2> callback) {
        // Parses the reply exactly as requestGameInfo does, with GameJsonParser.parseGameInfo, the
        // same success rule and the same retry policy. Only the body differs.
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // Unlike the other body builders in this class, these two keys are literal strings
            // rather than StringPool values. A null deviceId or token is dropped from the body by
            // put(String, Object).
            jsonRequest.put("deviceId", deviceId);
            jsonRequest.put("token", token);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        GameInfo2 res = GameJsonParser.parseGameInfo(response);
                        boolean isSuccess = res != null;
                        callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Sends an int and a string, and reports Boolean.TRUE for any successful reply without reading
     * it. An error reports Boolean.FALSE with the error message.
     */
    public static void submitStringWithInt(String value, int number,
                                           @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), number);
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends text first and then the two ints, and decodes the whole reply into SettingsWrapper
     * with the kotlinx Json instance. A failure while building the body is reported with its
     * message and nothing is sent.
     */
    public static void fetchSettingsWrapper(int first, int second, String text,
                                            @NonNull ResultCallback<SettingsWrapper> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), text);
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    SettingsWrapper res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(SettingsWrapper.Companion.serializer(),
                            resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends identifiers from a WeChat login result and reports only whether a reply arrived; the
     * data is null on every path. The callback may be null, and the request carries the one-retry
     * policy.
     */
    public static void bindWxAccount(
            WxLoginResult wxLoginResult,
            ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        // A null login result does not stop the call. The request still goes out with an empty
        // body, and the outcome is decided by the server's reply.
        if (wxLoginResult != null) {
            try {
                jsonRequest.put(StringPool.decode(""), wxLoginResult.getOpenId());
                jsonRequest.put(StringPool.decode(""), wxLoginResult.getUnionId());
                // The icon URL and nickname are added only when user info is present. A result
                // without user info sends just the open id and union id, and any null id among
                // them is dropped by put.
                if (wxLoginResult.getUserInfo() != null) {
                    jsonRequest.put(StringPool.decode(""), wxLoginResult.getUserInfo().getIconUrl());
                    jsonRequest.put(StringPool.decode(""), wxLoginResult.getUserInfo().getNickName());
                }
            } catch (JSONException ex) {
            }
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        boolean isSuccess = response != null;
                        callback.onResult(isSuccess, null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Sends two ints and decodes PageResponse only from a reply with at least one key. An empty or
     * null reply is reported as failure with null data.
     */
    public static void fetchPageResponse(
            int first,
            int second,
            @NonNull ResultCallback<PageResponse> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (response != null && response.length() > 0) {
                String resString = response.toString();
                PageResponse res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(PageResponse.Companion.serializer(), resString);
                callback.onResult(true, res, StringPool.decode(""), "");
            } else {
                callback.onResult(false, null, StringPool.decode(""), "");
            }
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends the id, the two ints, an optional text and a constant false, then decodes ConfigBundle
     * with the kotlinx Json instance.
     */
    public static void fetchConfigBundle(long id, int first, int second, @NonNull String text, @NonNull ResultCallback<ConfigBundle> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), id);
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
            // The text is omitted when empty, so "" and null both produce a body without that key
            // even though the parameter is @NonNull.
            if (!StringUtils.isEmpty(text)) {
                jsonRequest.put(StringPool.decode(""), text);
            }
            // A constant boolean false is written on every call, as a JSON boolean rather than the
            // 0/1 numbers used by the flag-taking methods.
            jsonRequest.put(StringPool.decode(""), false);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            ConfigBundle res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ConfigBundle.Companion.serializer(), resString);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends one boxed Long and hands the reply object to the callback unparsed. A null value is
     * dropped from the body by put, so the request still goes out.
     */
    public static void fetchRawJson(Long value,
                                    @NonNull ResultCallback<JSONObject> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            // The reply is passed as received, so callers read fields from the JSONObject
            // themselves; a null reply is reported as success with null data.
            callback.onResult(true, response, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and returns the reply JSONObject as is, with success true for any reply
     * that reaches the success handler.
     */
    public static void fetchRawJsonObject(
            @NonNull ResultCallback<JSONObject> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            callback.onResult(true, response, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends an optional string and maps the reply to LastGameDetail with Gson. An empty reply is
     * still treated as a success.
     */
    public static void fetchLastGameDetail(String second,
                                           @NonNull ResultCallback<LastGameDetail> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // Null and "" both leave the body as {}, so the request is sent without the key rather
            // than failing.
            if (!StringUtils.isEmpty(second)) {
                jsonRequest.put(StringPool.decode(""), second);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    // An empty or null reply gives (true, null), unlike fetchPageResponse, which
                    // reports failure for the same input. Callers must treat null data as "nothing
                    // to show" rather than as an error.
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        LastGameDetail res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString,
                                LastGameDetail.class);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes PrivacyTypes from the reply. A null reply is reported as success with null data,
     * while an error reports failure.
     */
    public static void fetchPrivacyTypes(@NonNull ResultCallback<PrivacyTypes> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        String resString = response.toString();
                        PrivacyTypes res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(PrivacyTypes.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends a single string and reports Boolean.TRUE for any successful reply without reading it.
     */
    public static void submitStringCheck(String value,
                                         @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    if (error != null) {
                        error.getMessage();
                    }
                    // Error text is passed as "" no matter what the error was, so callers can only
                    // detect failure through the false flag and the FALSE data.
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), "");
                }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to GameV2BannerBean with Gson and
     * GsonExcludeNullFactory. The callback is not null-checked.
     */
    public static void fetchBanners(ResultCallback<GameV2BannerBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2BannerBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2BannerBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends the fixed values 1 and 10 under two decoded keys; nothing from the caller reaches the
     * body. The reply is parsed into GameV2RecentPlayBean with Gson. Only the body-building
     * failure checks for a null callback.
     */
    public static void fetchRecentPlay(ResultCallback<GameV2RecentPlayBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
            jsonRequest.put(StringPool.decode(""), 10);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                String errorMsg = ex.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            GameV2RecentPlayBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2RecentPlayBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends the fixed values 1 and 20 and parses the reply with GameJsonParser.parseRecommendList.
     * A non-null list counts as success. The listener may be null, because every path checks it
     * before calling.
     */
    public static void requestRecommendList(ResultCallback<GameRecommendList> listener) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
            jsonRequest.put(StringPool.decode(""), 20);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                String errorMsg = e.getMessage();
                listener.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (listener != null) {
                        GameRecommendList res = GameJsonParser.parseRecommendList(response);
                        boolean isSuccess = res != null;
                        listener.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (listener != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        listener.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).build().execute();
    }

    /**
     * Sends the boolean as 1 or 0 under one key and decodes ActivityBanner from the reply with the
     * kotlinx Json instance.
     */
    public static void fetchActivityBannerByFlag(boolean flag, @NonNull ResultCallback<ActivityBanner> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), flag ? 1 : 0);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ActivityBanner res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ActivityBanner.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Same decoding as fetchActivityBannerByFlag, but with an empty body and its own path, so no
     * flag is sent.
     */
    public static void fetchActivityBanner(
            @NonNull ResultCallback<ActivityBanner> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ActivityBanner res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ActivityBanner.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Reads one boolean field from the reply. A missing field gives (true, false), while a network
     * error gives null data rather than Boolean.FALSE, so callers unboxing the value must check
     * the success flag first.
     */
    public static void fetchIntegerBool(
            @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest)
                .onSuccess(response -> {
                    boolean res = false;
                    if (response != null) {
                        // optBoolean accepts a real boolean or the strings "true" and "false" in
                        // any case; any other value, or a missing key, gives false.
                        res = response.optBoolean(StringPool.decode(""), false);
                    }
                    callback.onResult(true, res, StringPool.decode(""), "");
                })
                .onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends a constant 1 under one key and maps the reply to GameV2ClassificationResBean with Gson
     * and GsonExcludeNullFactory.
     */
    public static void fetchClassification(
            @NonNull ResultCallback<GameV2ClassificationResBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2ClassificationResBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2ClassificationResBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends a string, logs the outcome through Logger3 and reports TRUE or FALSE. The error
     * message goes only to the log; the callback receives empty error text.
     */
    public static void reportStringAndNotify(String value,
                                             ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    Logger3.log(StringPool.decode(""), StringPool.decode(""));
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + errorMsg);
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), "");
                }).build().execute();
    }

    /**
     * Sends only the id of the given GameFeedItem. Any successful reply is reported as TRUE.
     */
    public static void submitGameFeedItem(GameFeedItem item,
                                          @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            // A null item throws NullPointerException inside this try. The catch turns it into a
            // failure callback carrying that exception's message, and no request is sent.
            jsonRequest.put(StringPool.decode(""), item.getId());
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends one int and logs success or failure with that value included in the Logger3 message.
     * The callback receives TRUE or FALSE, and on failure its error text is empty.
     */
    public static void reportIntAndNotify(int value,
                                          ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                String errorMsg = ex.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + value + StringPool.decode(""));
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + value + StringPool.decode("") + errorMsg);
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), "");
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes the whole reply into ProductList with the kotlinx Json
     * instance.
     */
    public static void fetchProductList(@NonNull ResultCallback<ProductList> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ProductList res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ProductList.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes GuildListData only from a reply with at least one key; {} or null is reported as
     * failure with null data.
     */
    public static void fetchGuildListData(
            @NonNull ResultCallback<GuildListData> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (response != null && response.length() > 0) {
                String resString = response.toString();
                GuildListData res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GuildListData.Companion.serializer(), resString);
                callback.onResult(true, res, StringPool.decode(""), "");
            } else {
                callback.onResult(false, null, StringPool.decode(""), "");
            }
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and decodes the reply into ActivityListBean with the kotlinx Json
     * instance.
     */
    public static void fetchActivityList(
            @NonNull ResultCallback<ActivityListBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ActivityListBean res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ActivityListBean.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Reads one string field, falling back to another decoded string when the field is missing.
     * The callback is not null-checked.
     */
    public static void fetchStringValue(
            ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        String res = response.optString(StringPool.decode(""), StringPool.decode(""));
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        // A null reply is reported as failure with "" as data, while a reply that
                        // lacks the field still succeeds with the fallback string.
                        callback.onResult(false, "", StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    // The error message is logged through Logger3 but not forwarded; the callback
                    // gets empty error text and "" as data.
                    Logger3.log(StringPool.decode(""), StringPool.decode("") + errorMsg);
                    callback.onResult(false, "", StringPool.decode(""), "");
                }).build().execute();
    }

    /**
     * Sends one string and decodes GuildList from the reply with the kotlinx Json instance.
     */
    public static void requestGuildList(String value,
                                        @NonNull ResultCallback<GuildList> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GuildList res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GuildList.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();

    }

    /**
     * Fires a request with an empty body and ignores the outcome, since both handlers are empty.
     * The caller gets no signal of success or failure.
     */
    public static void sendEmptyRequest() {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                }).onError(error -> {
                }).build().execute();
    }

    /**
     * Reads one long field. Both a missing field and a network error yield 0L, so only the success
     * flag distinguishes "server said 0" from "request failed".
     */
    public static void fetchLongValue(
            @NonNull ResultCallback<Long> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest)
                .onSuccess(response -> {
                    Long res = 0L;
                    if (response != null) {
                        // optLong converts numeric strings and truncates fractions. For example,
                        // 3.9 or "3.9" becomes 3, and a non-numeric value falls back to 0L.
                        res = response.optLong(StringPool.decode(""), 0L);
                    }
                    callback.onResult(true, res, StringPool.decode(""), "");
                })
                .onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, 0L, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends the list supplied by StringListProvider for the application context as one JSON array,
     * then decodes ListSubmitResult from the reply.
     */
    public static void submitLocalList(@NonNull ResultCallback<ListSubmitResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            // Reading the list inside the try means a failure in the provider, or a null list
            // through size(), is reported to the callback and no request is made.
            List<String> list = StringListProvider.INSTANCE.getList(AppInfo.getContext());
            JSONArray array = new JSONArray();
            // Elements are copied in list order, one array slot each. An empty list sends an empty
            // array rather than omitting the key.
            for (int i = 0; i < list.size(); i++) {
                array.put(list.get(i));
            }
            jsonRequest.put(StringPool.decode(""), array);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ListSubmitResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ListSubmitResult.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Uses GET rather than POST and reports only whether a reply arrived; the data is null on
     * every path. The callback may be null, and the request carries the one-retry policy.
     */
    public static void pingStatus(ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.GET).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        boolean isSuccess = response != null;
                        callback.onResult(isSuccess, null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Logs the value before sending and again on success. On error it logs both the error message
     * and the value. There is no callback, so the outcome is visible only in the log.
     */
    public static void reportEvent(String value) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        Logger3.log(StringPool.decode(""),
                StringPool.decode("") + value);
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            // A body that cannot be built ends the call after the first log line, so the log shows
            // an attempt with no matching success or error entry.
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    Logger3.log(StringPool.decode(""),
                            StringPool.decode("") + value);
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    Logger3.log(StringPool.decode(""),
                            StringPool.decode("") + errorMsg
                                    + StringPool.decode("") + value);
                }).build().execute();
    }

    /**
     * Decodes StatusResult only from a reply with at least one key; {} or null gives failure with
     * null data.
     */
    public static void fetchStatusResult(@NonNull ResultCallback<StatusResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        StatusResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(StatusResult.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends the ids as one JSON array and decodes IdsQueryResult only from a non-empty reply.
     */
    public static void queryIds(List<Long> ids, @NonNull ResultCallback<IdsQueryResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            // Ids are copied in list order. A null list throws inside the try and becomes a
            // failure callback with empty error text.
            for (int i = 0; i < ids.size(); i++) {
                array.put(ids.get(i));
            }
            jsonRequest.put(StringPool.decode(""), array);
        } catch (Exception ex) {
            ex.printStackTrace();
            callback.onResult(false, null, StringPool.decode(""), "");
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        IdsQueryResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(IdsQueryResult.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends text first and then two ints, and decodes PageResponse2 from the reply. The body is
     * built in the same order as requestGameCenterPage and fetchSettingsWrapper.
     */
    public static void fetchKeywordPage(int first, int second, String text,
                                        @NonNull ResultCallback<PageResponse2> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), text);
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    PageResponse2 res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(PageResponse2.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes OverviewResult from the reply with the kotlinx Json
     * instance.
     */
    public static void fetchOverview(@NonNull ResultCallback<OverviewResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    OverviewResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(OverviewResult.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes DisplayInfo from the reply, and a null reply is reported as success with null data.
     */
    public static void fetchDisplayInfo(@NonNull ResultCallback<DisplayInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        String resString = response.toString();
                        DisplayInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(DisplayInfo.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to GameV2CategoryResBean with Gson, the same type
     * fetchCategories parses from a request that carries two constant values.
     */
    public static void fetchAllCategories(ResultCallback<GameV2CategoryResBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            GameV2CategoryResBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CategoryResBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and decodes SummaryResult from the reply.
     */
    public static void fetchSummary(@NonNull ResultCallback<SummaryResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    SummaryResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(SummaryResult.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes ListingResult from the reply.
     */
    public static void fetchListing(@NonNull ResultCallback<ListingResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ListingResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ListingResult.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends a constant 1 under one key and decodes PageOneResult from the reply.
     */
    public static void fetchPageOne(@NonNull ResultCallback<PageOneResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
            return;
        }
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    PageOneResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(PageOneResult.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to WelfareCenterWidgetBean with Gson and
     * GsonExcludeNullFactory.
     */
    public static void fetchWelfareWidget(@NonNull ResultCallback<WelfareCenterWidgetBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        final JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            WelfareCenterWidgetBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, WelfareCenterWidgetBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to GameWidgetResBean with Gson. The callback is not
     * annotated or null-checked.
     */
    public static void fetchGameWidget(ResultCallback<GameWidgetResBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        final JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            GameWidgetResBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameWidgetResBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to WelfareCenterNotificationBean with Gson and
     * GsonExcludeNullFactory.
     */
    public static void fetchWelfareNotification(@NonNull ResultCallback<WelfareCenterNotificationBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        final JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            WelfareCenterNotificationBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, WelfareCenterNotificationBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends the constant 1 under two decoded keys and maps the reply to GameV2CategoryResBean with
     * Gson. Only the body-building failure checks for a null callback.
     */
    public static void fetchCategories(ResultCallback<GameV2CategoryResBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                String errorMsg = e.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            GameV2CategoryResBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CategoryResBean.class);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends a constant 1 under one key and maps the reply to GameV2CategoryAreaResBean with Gson.
     */
    public static void fetchCategoryArea(
            ResultCallback<GameV2CategoryAreaResBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), 1);
        } catch (Exception e) {
            e.printStackTrace();
            String errorMsg = e.getMessage();
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2CategoryAreaResBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2CategoryAreaResBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and maps the reply to GameV2SearchInfoBean with Gson.
     */
    public static void fetchSearchInfo(
            @NonNull ResultCallback<GameV2SearchInfoBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2SearchInfoBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2SearchInfoBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();

    }

    /**
     * Parses the same GameV2SearchInfoBean type as fetchSearchInfo but calls its own path, so both
     * can be used side by side.
     */
    public static void fetchSearchInfoAlt(
            @NonNull ResultCallback<GameV2SearchInfoBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameV2SearchInfoBean res = new GsonBuilder().registerTypeAdapterFactory(new GsonExcludeNullFactory(new Gson())).create().fromJson(resString, GameV2SearchInfoBean.class);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes BannerListBean from the reply with the kotlinx Json
     * instance.
     */
    public static void fetchBannerList(
            @NonNull ResultCallback<BannerListBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    BannerListBean res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(BannerListBean.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes VideoListResponse from the reply.
     */
    public static void fetchVideoList(@NonNull ResultCallback<VideoListResponse> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            VideoListResponse res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(VideoListResponse.Companion.serializer(), resString);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Decodes TabList from the reply, and a null reply is reported as success with null data.
     */
    public static void fetchTabList(
            @NonNull ResultCallback<TabList> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        String resString = response.toString();
                        TabList res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(TabList.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes ClassifyListBean from the reply.
     */
    public static void fetchClassifyList(
            @NonNull ResultCallback<ClassifyListBean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            ClassifyListBean res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ClassifyListBean.Companion.serializer(), resString);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();

    }

    /**
     * Decodes IdWrapper through IdWrapper.Companion.idSerializer() rather than a serializer()
     * accessor, and only from a non-empty reply; {} or null gives failure.
     */
    public static void fetchIdWrapper(
            @NonNull ResultCallback<IdWrapper> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (response != null && response.length() > 0) {
                String resString = response.toString();
                IdWrapper res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(IdWrapper.Companion.idSerializer(), resString);
                callback.onResult(true, res, StringPool.decode(""), "");
            } else {
                callback.onResult(false, null, StringPool.decode(""), "");
            }
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Posts an empty body and decodes ItemBatch from the reply. The callback is not annotated or
     * null-checked.
     */
    public static void fetchItemBatch(ResultCallback<ItemBatch> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            ItemBatch res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ItemBatch.Companion.serializer(), resString);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Decodes WelfareCenterInfo from the reply, and a null reply is reported as success with null
     * data.
     */
    public static void fetchWelfareCenterInfo(
            @NonNull ResultCallback<WelfareCenterInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        String resString = response.toString();
                        WelfareCenterInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(WelfareCenterInfo.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes UpgradeInfo only from a reply with at least one key; {} or null is reported as
     * failure with null data.
     */
    public static void fetchUpgradeInfo(
            @NonNull ResultCallback<UpgradeInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        final JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        UpgradeInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(UpgradeInfo.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes GameChangeInfo through GameChangeInfo.Companion.kSerializer(), and only from a
     * non-empty reply.
     */
    public static void fetchGameChangeInfo(
            @NonNull ResultCallback<GameChangeInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        final JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        GameChangeInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GameChangeInfo.Companion.kSerializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends two ints and parses the reply with GameJsonParser.parsePage; a non-null GamePage is
     * success. The callback may be null, and the request uses the one-retry policy.
     */
    public static void fetchGamePage(int first, int second,
                                     ResultCallback<GamePage> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (callback != null) {
                GamePage res = GameJsonParser.parsePage(response);
                boolean isSuccess = res != null;
                callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
            }
        }).onError(error -> {
            if (callback != null) {
                String errorMsg = error != null ? error.getMessage() : "";
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
        }).retryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f)).build().execute();
    }

    /**
     * Sends and parses exactly as fetchGamePage does, with the same retry policy. A failure while
     * building the body is reported to the callback and stops the call.
     */
    public static void fetchGamePageWithRetry(int first, int second,
                                              ResultCallback<GamePage> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (callback != null) {
                String errorMsg = ex.getMessage();
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            if (callback != null) {
                GamePage res = GameJsonParser.parsePage(response);
                boolean isSuccess = res != null;
                callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
            }
        }).onError(error -> {
            if (callback != null) {
                String errorMsg = error != null ? error.getMessage() : "";
                callback.onResult(false, null, StringPool.decode(""), errorMsg);
            }
        }).retryPolicy(new DefaultRetryPolicy(
                10000,
                1,
                1.0f)).build().execute();
    }

    /**
     * Uses GET and passes the whole reply on as text, but only when two fields look valid. The
     * request uses the one-retry policy.
     */
    public static void checkPendingStatus(ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.GET).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        // The numeric field falls back to -1 and must be positive, and the string
                        // field must be non-empty. Example: 3 with "abc" succeeds, and the data is
                        // response.toString(). Either 0 or a missing string fails with null data.
                        boolean isSuccess = response != null && response.optInt(StringPool.decode(""), -1) > 0 && !TextUtils.isEmpty(response.optString(StringPool.decode("")));
                        callback.onResult(isSuccess, isSuccess ? response.toString() : null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Parses the reply with GameJsonParser.parseGameInfo like requestGameInfo, but sends an empty
     * body with no retry policy. The callback is used without null checks.
     */
    public static void fetchGameInfo(
            @NonNull ResultCallback<GameInfo2> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            GameInfo2 res = GameJsonParser.parseGameInfo(response);
            boolean isSuccess = res != null;
            callback.onResult(isSuccess, res, StringPool.decode(isSuccess ? "" : ""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();
    }

    /**
     * Sends three strings and reports only whether a reply arrived, with null data. Null strings
     * are dropped from the body by put. The request carries the one-retry policy.
     */
    public static void submitThreeStrings(String first, String second, String third,
                                          ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
            jsonRequest.put(StringPool.decode(""), third);
        } catch (Exception ignored) {
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        boolean isSuccess = response != null;
                        callback.onResult(isSuccess, null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).retryPolicy(new DefaultRetryPolicy(
                        10000,
                        1,
                        1.0f)).build().execute();
    }

    /**
     * Sends the Alipay user id and reports only whether a reply arrived. A null login result sends
     * an empty body, and no retry policy is set.
     */
    public static void bindAliAccount(AliLoginResult aliLoginResult,
                                      ResultCallback<String> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        if (aliLoginResult != null) {
            try {
                jsonRequest.put(StringPool.decode(""), aliLoginResult.getAliUserId());
            } catch (JSONException ex) {
            }
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (callback != null) {
                        boolean isSuccess = response != null;
                        callback.onResult(isSuccess, null, StringPool.decode(isSuccess ? "" : ""), "");
                    }
                }).onError(error -> {
                    if (callback != null) {
                        String errorMsg = error != null ? error.getMessage() : "";
                        callback.onResult(false, null, StringPool.decode(""), errorMsg);
                    }
                }).build().execute();
    }

    /**
     * Decodes AllowResult only from a non-empty reply; {} or null is reported as failure.
     */
    public static void fetchAllowResult(@NonNull ResultCallback<AllowResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        AllowResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(AllowResult.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes GameDescription from the reply.
     */
    public static void fetchGameDescription(@NonNull ResultCallback<GameDescription> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameDescription res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GameDescription.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes HotKeywordsAndProducts from the reply.
     */
    public static void fetchHotKeywordsAndProducts(@NonNull ResultCallback<HotKeywordsAndProducts> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    HotKeywordsAndProducts res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(HotKeywordsAndProducts.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Reads one double field. A missing field gives (true, 0.0), while a network error gives null
     * data, so callers must check the flag before unboxing.
     */
    public static void fetchDouble(
            @NonNull ResultCallback<Double> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest)
                .onSuccess(response -> {
                    Double res = 0d;
                    if (response != null) {
                        // optDouble parses numeric strings as well as numbers. For example, "2.5"
                        // becomes 2.5, and a non-numeric value falls back to 0.0.
                        res = response.optDouble(StringPool.decode(""), 0d);
                    }
                    callback.onResult(true, res, StringPool.decode(""), "");
                })
                .onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends one string and reports TRUE for any successful reply without reading it. A body that
     * cannot be built returns with only a stack trace.
     */
    public static void submitStringFlag(String value,
                                        @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();

        try {
            jsonRequest.put(StringPool.decode(""), value);
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and reports TRUE for any successful reply without reading its contents.
     */
    public static void fetchBoolFlag(@NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Reads one boolean field with false as the fallback. A null reply reports failure with FALSE,
     * unlike fetchIntegerBool, which never checks for that case as a failure.
     */
    public static void fetchBooleanOrFalse(
            @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));

        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null) {
                        boolean res = response.optBoolean(StringPool.decode(""), false);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, Boolean.FALSE, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Sends the integers as one JSON array and reports TRUE for any successful reply.
     */
    public static void submitIntegerList(List<Integer> values,
                                         @NonNull ResultCallback<Boolean> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            for (int i = 0; i < values.size(); i++) {
                Integer number = values.get(i);
                // Values are appended in list order. A null element is stored as is and written as
                // JSON null, while a null list throws inside the try and becomes a failure
                // callback.
                array.put(number);
            }
            jsonRequest.put(StringPool.decode(""), array);
        } catch (Exception ex) {
            ex.printStackTrace();
            String errorMsg = ex.getMessage();
            callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
            return;
        }

        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, Boolean.TRUE, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, Boolean.FALSE, StringPool.decode(""), errorMsg);
                }).build().execute();

    }

    /**
     * Sends two ints and decodes PagedRecords from the reply with the kotlinx Json instance.
     */
    public static void fetchPagedRecords(int first, int second,
                                         @NonNull ResultCallback<PagedRecords> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put(StringPool.decode(""), first);
            jsonRequest.put(StringPool.decode(""), second);
        } catch (JSONException ex) {
        }

        HttpRequestBuilder.create(AppInfo.getContext()).url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
            String resString = response.toString();
            PagedRecords res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(PagedRecords.Companion.serializer(), resString);
            callback.onResult(true, res, StringPool.decode(""), "");
        }).onError(error -> {
            String errorMsg = error != null ? error.getMessage() : "";
            callback.onResult(false, null, StringPool.decode(""), errorMsg);
        }).build().execute();

    }

    /**
     * Posts an empty body and decodes WelfareStatus from the reply.
     */
    public static void fetchWelfareStatus(@NonNull ResultCallback<WelfareStatus> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    WelfareStatus res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(WelfareStatus.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes ProductGroup from the reply.
     */
    public static void fetchProductGroup(@NonNull ResultCallback<ProductGroup> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ProductGroup res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ProductGroup.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes ClassifyAndRandomInfo from the reply.
     */
    public static void fetchClassifyAndRandomInfo(@NonNull ResultCallback<ClassifyAndRandomInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    ClassifyAndRandomInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(ClassifyAndRandomInfo.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes MineGuildsInfo from a non-empty reply. An empty or null reply gives (true, null)
     * rather than failure, unlike fetchGuildApplyResult just below.
     */
    public static void fetchMineGuildsInfo(@NonNull ResultCallback<MineGuildsInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        MineGuildsInfo res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(MineGuildsInfo.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(true, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Decodes SearchResult only from a non-empty reply; {} or null is reported as failure with
     * null data.
     */
    public static void fetchGuildApplyResult(@NonNull ResultCallback<SearchResult> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    if (response != null && response.length() > 0) {
                        String resString = response.toString();
                        SearchResult res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(SearchResult.Companion.serializer(), resString);
                        callback.onResult(true, res, StringPool.decode(""), "");
                    } else {
                        callback.onResult(false, null, StringPool.decode(""), "");
                    }
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Posts an empty body and decodes the reply into GameList, a different type from the GameList2
     * returned by fetchGameList.
     */
    public static void fetchWinningPopGame(@NonNull ResultCallback<GameList> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    String resString = response.toString();
                    GameList res = KotlinxSerializationUtils.INSTANCE.getJson().decodeFromString(GameList.Companion.serializer(), resString);
                    callback.onResult(true, res, StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

    /**
     * Wraps the reply JSONObject in a new AccountInfo instead of decoding it. Any reply that
     * reaches the success handler is reported as success, and AccountInfo's constructor alone
     * decides how the fields are read.
     */
    public static void fetchAccountInfo(@NonNull ResultCallback<AccountInfo> callback) {
        String url = UrlBuilder.buildUrl(AppConfig.getBaseUrl(), endpointUrl, StringPool.decode(""));
        JSONObject jsonRequest = new JSONObject();
        HttpRequestBuilder.create(AppInfo.getContext())
                .url(url).method(Request.Method.POST).body(jsonRequest).onSuccess(response -> {
                    callback.onResult(true, new AccountInfo(response), StringPool.decode(""), "");
                }).onError(error -> {
                    String errorMsg = error != null ? error.getMessage() : "";
                    callback.onResult(false, null, StringPool.decode(""), errorMsg);
                }).build().execute();
    }

}
