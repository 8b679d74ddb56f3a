package mobi.zendanix.judge.result;

public class JudgeResult {
    private int mode;
    private int id;
    private String zoneId = "1";
    private boolean isChange = false;
    private String navigation;
    private String subject;
    private String naviUrl;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean isChange) {
        this.isChange = isChange;
    }

    public String getNavigation() {
        return navigation;
    }

    public void setNavigation(String navigation) {
        this.navigation = navigation;
    }

    public String getNaviUrl() {
        return naviUrl;
    }

    public void setNaviUrl(String naviUrl) {
        this.naviUrl = naviUrl;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "JudgeResult{" +
                "mode=" + mode +
                ", id=" + id +
                ", navigation='" + navigation + '\'' +
                ", subject='" + subject + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", isChange=" + isChange +
                ", naviUrl='" + naviUrl + '\'' +
                '}';
    }
}
