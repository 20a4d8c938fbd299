// Stand-in for the GDT (Tencent YLH) ad SDK (an ad platform, not rebuilt): only the members the app calls; loads
// answer with a plain placeholder ad (see adstub.AdStub for its settings).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {

    private static volatile int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
