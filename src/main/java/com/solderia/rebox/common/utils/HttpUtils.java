/*
 * Sends form-encoded HTTP requests and reads the JSON replies that come back. PostData adds a
 * "language" entry to the caller's map. It builds the body with getRequestData, posts it, and on a
 * 200 reply returns the body read by dealResponseResult; on any other status or an IOException it
 * retries. GetData puts the same encoded string in the query and makes a single attempt. The
 * remaining helpers parse a reply string and treat it as a success when its "code" field reads
 * "0".
 */
package com.solderia.rebox.common.utils;

import android.text.TextUtils;

import com.solderia.rebox.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    public static String PostData(String urlpath ,Map<String, Object> params){
        return PostData(urlpath, params, "utf-8");

    }
    /**
     * Starts the retry counter at 0 with "utf-8" as the encoding, so the full overload makes up to
     * four attempts.
     */
    public static String PostData(String urlpath ,Map<String, Object> params,String agentcyCode){
        return PostData(urlpath, params, "utf-8", 0);

    }

    public static String PostData(String urlpath ,final Map<String, Object> params,final String agentcyCode,int count){
        String lang = ApplicationUtil.getGlobeApplication().getResources().getString(R.string.current_lang);
        // This writes into the caller's map, so the map must be mutable. Each retry puts the same
        // key again, which overwrites the entry rather than adding a second one.
        params.put("language", lang);
        LogUtils.e("POST_REQUEST"," -> lang: "+lang);
        HttpURLConnection connection = null;

        try {
            URL requestURL = new URL(urlpath);
            // The body is encoded once here for the log and again below for sending.
            LogUtils.e("PostData"," url-> " +requestURL.toString()+"?"+getRequestData(params, agentcyCode).toString());
            connection = (HttpURLConnection)requestURL.openConnection();
            connection.setConnectTimeout(3000);
            connection.setDoInput(true);    // 可以从服务器接收数据
            connection.setDoOutput(true);   // 可以向服务器发送数据
            connection.setRequestMethod("POST");        // HTTP method
            connection.setUseCaches(false);     // 不使用缓存
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            // Content-Length is taken from the byte array, not the string, so the header matches
            // exactly what is written.
            byte[] data = getRequestData(params, agentcyCode).toString().getBytes();
            connection.setRequestProperty("Content-Length", String.valueOf(data.length));
            connection.getOutputStream().write(data);

            // getResponseCode sends the request and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            // Only exactly 200 counts as a success. Any other status, including other 2xx codes,
            // falls through to the retry.
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String responseResult = dealResponseResult(inputStream); // 处理服务器的响应结果
                return responseResult;
            }else{
                LogUtils.e("NET_ERROR","FAILED -> "+responseCode+", count "+count);
            }
        } catch (IOException e) {
            LogUtils.e("NET_ERROR","err: "+ e.getMessage()+", count "+count);
        }
        // 失败时重试，最多重试3次
        if (count<3){
            return PostData(urlpath, params, "utf-8", count+1);
        }else{
            return null;
        }
    }
   /**
    * Unlike PostData, this adds no language parameter, never retries, and returns "" rather than
    * null on failure.
    */
   public static String GetData(String urlpath,Map<String, Object> params,String agentcyCode){
        String param=getRequestData(params, agentcyCode).toString();
        try {
            // With an empty parameter string the URL simply ends in "?".
            URL requestURL = new URL(urlpath + "?" + param);
            LogUtils.e("AuthActivity","api/authority/ url-> "+requestURL.toString());
            HttpURLConnection connection = (HttpURLConnection) requestURL.openConnection();
            connection.setConnectTimeout(3000);
            connection.setDoInput(true);    // 可以从服务器接收数据
            connection.setRequestMethod("GET");        // HTTP method

            int responseCode = connection.getResponseCode();
            if (responseCode == 200) {
                InputStream inputStream = connection.getInputStream();
                String responseResult = dealResponseResult(inputStream); // 处理服务器的响应结果
                return responseResult;
            }
        } catch (IOException e) {

        }
        return "";
    }

    /**
     * Entries with null values are skipped and other values are turned into text with +"". For
     * example, {a=1, b=null, c="x y"} gives "a=1&c=x+y", in the map's iteration order.
     */
    public static StringBuffer getRequestData(Map<String, Object> params,String agentcyCode) {

        StringBuffer stringBuffer = new StringBuffer();        // 存储封装好的请求体信息
        try {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue()==null)
            continue;
            stringBuffer.append(entry.getKey())
                    .append("=")
                    .append(URLEncoder.encode(entry.getValue()+"", agentcyCode))
                    .append("&");
        }
        // When nothing was appended the length is 0, so this throws; the catch below swallows it
        // and the empty buffer is returned.
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);    // 删除最后的一个 "&"
        } catch (Exception e) {
        }

        return stringBuffer;
    }

    /**
     * 处理服务器的响应结果（将输入流转化成字符串）
     * @param inputStream 服务器的响应输入流
     */
    public static String dealResponseResult(InputStream inputStream) {
        // Reads in 1 KB chunks. If the stream fails midway, the bytes already read are still
        // returned, decoded with the platform default charset.
        String resultData = null;      // 存储处理结果
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {

        }
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }
    /**
     * 判断接口的code是否是0
     * @param data
     * @return
     */
    public static boolean isCommonSuccess(String data){
        if (TextUtils.isEmpty(data)){
            return false;
        }
        try {
            JSONObject jsonObject=new JSONObject(data);
            // org.json's getString turns a numeric value into text, so both "code":0 and
            // "code":"0" pass. A missing "code" throws and gives false.
            if (jsonObject.getString("code").equals("0")){
                return true;
            }
        } catch (JSONException e) {

        }
        return false;
    }
    /**
     * 直接判断获取字符串格式的data
     * @param data
     * @return
     */
    public static String getStringData(String data){
        if (TextUtils.isEmpty(data)){
            return null;
        }
        try {
            JSONObject jsonObject=new JSONObject(data);
            if (jsonObject.getString("code").equals("0")){
                // A nested object or array under "data" comes back as its JSON text, and a missing
                // "data" gives null.
                return jsonObject.getString("data");
            }
        } catch (JSONException e) {

        }

        return null;
    }
    public static String getExtraData(String data){
        if (TextUtils.isEmpty(data)){
            return null;
        }
        try {
            JSONObject jsonObject=new JSONObject(data);
            if (jsonObject.getString("code").equals("0")){
                // Same as getStringData but reads the "extendData" field.
                return jsonObject.getString("extendData");
            }
        } catch (JSONException e) {

        }

        return null;
    }
    /**
     * 直接判断获取boolean格式的data
     * @param data
     * @return
     */
    public static boolean getBooleanData(String data){
        // There is no emptiness check here. Unparseable input, a non-zero code, or a "data" value
        // that is not a boolean all end as false.
        try {
            JSONObject jsonObject=new JSONObject(data);
            if (jsonObject.getString("code").equals("0")){
                return jsonObject.getBoolean("data");
            }
        } catch (JSONException e) {

        }

        return false;
    }
    /**
     * "msg" is returned whatever the "code" is. The fixed fallback text is used only for empty
     * input, unparseable JSON, or a missing "msg".
     */
    public static String getMsg(String json){
        if (TextUtils.isEmpty(json)){
            return "网络异常";
        }
        String msg="";
        try {
            JSONObject jsonObject=new JSONObject(json);
           msg=jsonObject.getString("msg");
            return msg;
        } catch (JSONException e) {

        }
        return "网络异常";
    }
}
