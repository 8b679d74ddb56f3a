package mobi.zendanix.judge;

import android.content.Context;

import mobi.zendanix.integrate.core.net.RequestClient;
import mobi.zendanix.integrate.http.RequestTask;
import mobi.zendanix.integrate.http.ResultCallback;
import mobi.zendanix.integrate.util.ParamUtil;
import mobi.zendanix.judge.result.JudgeResult;
import mobi.zendanix.judge.result.parse.JudgeResultParser;

import org.json.JSONObject;

public class JudgeRequest {
    public static final String KEY = "YOUR_SECRET_KEY";
    public static final int DEFAULT_MODE = 1;

    public static void requestJudge(Context context, String url, int gameId,
                                    int packetId, String loginAccount, String channelLabel, String versions,
                                    final JudgeCallback callback) {
        RequestTask<JudgeResult> task = new RequestTask<JudgeResult>(context,
                new RequestClient(context),
                new JudgeResultParser(), new ResultCallback<JudgeResult>() {
            @Override
            public void onSuccess(JudgeResult result) {
                handleResult(result);
            }

            public void handleResult(JudgeResult result) {
                if (result != null) {
                    callback.onJudgeResult(result);
                } else {
                    onError(-1, "");
                }
            }

            @Override
            public void onError(int code, String message) {
                // any failure falls back to the default mode
                JudgeResult defaultOption = new JudgeResult();
                defaultOption.setMode(DEFAULT_MODE);
                callback.onJudgeResult(defaultOption);
            }
        });
        JSONObject jsonObject = ParamUtil.buildParams(context, "", true);
        if (jsonObject != null) {
            try {
                jsonObject.put("core_user", loginAccount);
                String param = jsonObject.toString();
                task.execute(url, param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
