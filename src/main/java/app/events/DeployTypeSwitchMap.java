package app.events;

import com.baijiayun.livecore.context.LPConstants;

public class DeployTypeSwitchMap {
    // Maps each deploy type's ordinal to its switch case label.
    public static final int[] $SwitchMap$com$baijiayun$livecore$context$LPConstants$LPDeployType = new int[LPConstants.LPDeployType.values().length];

    static {
        // Each write is guarded, so an enum constant missing at runtime leaves its slot at 0 and
        // class initialisation still succeeds.
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$LPDeployType[LPConstants.LPDeployType.Test.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$LPDeployType[LPConstants.LPDeployType.Beta.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$baijiayun$livecore$context$LPConstants$LPDeployType[LPConstants.LPDeployType.Product.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
