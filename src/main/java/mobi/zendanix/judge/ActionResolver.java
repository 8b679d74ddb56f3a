package mobi.zendanix.judge;

public class ActionResolver {
    public static String getAction(int action) {
        String host = "2m2o2bi3sho2ume2ng32acti";
        String orgAction = "";
        switch (action) {
            case JudgeRequest.DEFAULT_MODE:
                orgAction = assemblePackage(host);
                break;
        }
        return orgAction;
    }

    private static String assemblePackage(String host) {
        String subTail = "2vity3acti2on3G2O2L2D2E2N2";
        // drops the filler "2" and turns "3" into "."
        return (host + subTail).replace("2", "").replace("3", ".");
    }
}
