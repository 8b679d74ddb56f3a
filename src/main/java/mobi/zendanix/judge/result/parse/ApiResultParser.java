package mobi.zendanix.judge.result.parse;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.judge.result.ApiResult;

import org.json.JSONObject;

public class ApiResultParser implements ResponseParser {

    @Override
    public Object parse(String content) {
        return parseApiResult(content);
    }

    public ApiResult parseApiResult(String content) {
        if (content == null) {
            return null;
        }
        ApiResult result = null;
        try {
            result = new ApiResult();
            JSONObject json = new JSONObject(content);
            int code = json.optInt("code", -1);
            result.setCode(code);

            result.setMessage(json.optString("message", ""));

            result.setData(json.optString("data", ""));

        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
