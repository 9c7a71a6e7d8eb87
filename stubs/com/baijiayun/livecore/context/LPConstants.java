// Stands in for the live-class SDK's LPConstants (com.baijiayun.livecore): the deploy types.
package com.baijiayun.livecore.context;

public class LPConstants {
    public enum LPDeployType {
        Test(0), Beta(1), Product(2);

        private final int type;

        LPDeployType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
