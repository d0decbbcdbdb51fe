// Stand-in for gzuliyujiang's Android_CN_OAID DeviceIdentifier: no vendor OAID service (MSA,
// Huawei HMS, ...) exists here, so getOAID gives the empty string, as when no provider answers.
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public final class DeviceIdentifier {
    private DeviceIdentifier() {
    }

    public static String getOAID(Context context) {
        return "";
    }
}
