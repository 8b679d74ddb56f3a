/*
 * Mutable payment bean that the game fills through setters and GameMethod.pay hands to
 * ZendanixPlatform.charge. Only the order id, fee and ratio can be read back here; the other
 * fields are write-only from outside. Fields that are never set keep Java defaults: null strings,
 * 0 numbers and false for isChange.
 */
package mobi.zendanix.integrate.game;

/**
 * A payment handed to the platform's billing.
 */
public class PayInfo {
    private int gameServerId;
    private String cpOrderId;
    private int totalFee;
    private String coinName;
    private int ratio;
    private String userId;
    private boolean isChange;

    public void setGameServerId(int gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public int getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(int totalFee) {
        this.totalFee = totalFee;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public int getRatio() {
        return ratio;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }
}
