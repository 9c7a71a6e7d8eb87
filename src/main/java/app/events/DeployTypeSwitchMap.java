/*
 * Maps LPDeployType ordinals to case numbers (Test 1, Beta 2, Product 3), filled once at class
 * load; any other ordinal reads 0.
 */
package app.events;

import com.baijiayun.livecore.context.LPConstants;

public class DeployTypeSwitchMap {
    // Maps each deploy type's ordinal to its switch case label.
    public static final int[] caseByOrdinal = new int[LPConstants.LPDeployType.values().length];

    static {
        // Each assignment has its own try, so one missing constant leaves only its own slot at 0
        // and the rest are still filled.
        try {
            caseByOrdinal[LPConstants.LPDeployType.Test.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.LPDeployType.Beta.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            caseByOrdinal[LPConstants.LPDeployType.Product.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
