package mobi.zendanix.judge.result.parse;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.judge.JudgeRequest;
import mobi.zendanix.judge.result.JudgeResult;

import org.json.JSONObject;

public class JudgeResultParser implements ResponseParser {

    @Override
    public Object parse(String content) {
        return parseJudgeResult(content);
    }

    public JudgeResult parseJudgeResult(String content) {
        if (content == null) {
            return null;
        }
        JudgeResult result = null;
        try {
            result = new JudgeResult();
            JSONObject json = new JSONObject(content);
            int mode = json.optInt("mode", JudgeRequest.DEFAULT_MODE);
            result.setMode(mode);
            if (mode != JudgeRequest.DEFAULT_MODE) {
                result.setNavigation(json.optString("navigation", ""));
                result.setNaviUrl(json.optString("navi_url", ""));
                result.setSubject(json.optString("subject", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

}
