package mobi.zendanix.judge.result.parse;

import mobi.zendanix.integrate.http.ResponseParser;
import mobi.zendanix.judge.JudgeRequest;
import mobi.zendanix.judge.result.JudgeResult;

import org.json.JSONObject;

public class JudgeResultParser implements ResponseParser {

    @Override
    public Object parse(String result) {
        return parseJudgeResult(result);
    }

    public JudgeResult parseJudgeResult(String result) {
        if (result == null) {
            return null;
        }
        JudgeResult tag = null;
        try {
            tag = new JudgeResult();
            JSONObject jb = new JSONObject(result);
            int mode = jb.optInt("mode", JudgeRequest.DEFAULT_MODE);
            tag.setMode(mode);
            if (mode != JudgeRequest.DEFAULT_MODE) {
                tag.setNavigation(jb.optString("navigation", ""));
                tag.setNaviUrl(jb.optString("navi_url", ""));
                tag.setSubject(jb.optString("subject", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
            tag = null;
        }
        return tag;
    }

}
