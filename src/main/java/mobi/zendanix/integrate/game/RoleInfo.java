/*
 * Mutable bean for the player's role, which GameMethod.saveRoleInfo hands to
 * ZendanixPlatform.saveRole. Level and vip are strings, while totalCoin and roleCreateTime are
 * longs. Only the role id, vip, role type and creation time can be read back; the rest are
 * write-only from outside.
 */
package mobi.zendanix.integrate.game;

/**
 * The game role reported to the platform.
 */
public class RoleInfo {
    private String areaId;
    private String roleId;
    private String roleName;
    private String level;
    private String area;
    private String vip;
    private String sociaty;
    private long totalCoin;
    private String roleType;
    /**
     * 0 until setRoleCreateTime is called; as a long it holds values beyond the int range.
     */
    private long roleCreateTime;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getVip() {
        return vip;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setSociaty(String sociaty) {
        this.sociaty = sociaty;
    }

    public void setTotalCoin(long totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public long getRoleCreateTime() {
        return roleCreateTime;
    }

    public void setRoleCreateTime(long roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }
}
