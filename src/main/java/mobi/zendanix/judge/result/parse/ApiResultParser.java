package mobi.zendanix.judge.result.parse;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.judge.result.ApiResult;

import org.json.JSONObject;

public class ApiResultParser implements ResponseParser {

    @Override
    public Object parse(String result) {
        return parseApiResult(result);
    }

    public ApiResult parseApiResult(String result) {
        if (result == null) {
            return null;
        }
        ApiResult tag = null;
        try {
            tag = new ApiResult();
            JSONObject jb = new JSONObject(result);
            int code = jb.optInt("code", -1);
            tag.setCode(code);

            tag.setMessage(jb.optString("message", ""));

            tag.setData(jb.optString("data", ""));

        } catch (Exception e) {
            e.printStackTrace();
            tag = null;
        }
        return tag;
    }

}
