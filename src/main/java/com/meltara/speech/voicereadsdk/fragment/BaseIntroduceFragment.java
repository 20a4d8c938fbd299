/*
 * Abstract Fragment base that makes subclasses handle a typed click and report whether they were
 * clicked.
 */
package com.meltara.speech.voicereadsdk.fragment;

import androidx.fragment.app.Fragment;

public abstract class BaseIntroduceFragment extends Fragment {

    public  abstract void handleClick(final int clickType);

    public abstract boolean isClicked();
}
