package mobi.zendanix.judge;

import mobi.zendanix.integrate.game.Constants;

public class PackageCheck {

    public static final String CHECK_PACKAGE = Constants.decodeConstant("");
}
