/*
 * Creates and holds one AnimationPlayer for the given config and listener; callers reach play and
 * the interactive-mode fields through the public player field.
 */
package com.meltara.speech.voicereadsdk.wrapper;

import androidx.annotation.NonNull;

import com.meltara.speech.voicereadsdk.animation3.AnimationPlayer;
import com.meltara.speech.voicereadsdk.animation3.AnimatorCollection;
import com.meltara.speech.voicereadsdk.config.AnimationConfig;

public class AnimationWrapper {
    /**
     * 播放器
     */
    public AnimationPlayer player;

    /**
     * 创建动画包装器
     *
     * @param mConfig   动画配置
     * @param mListener 动画执行器回调接口
     */
    public AnimationWrapper(@NonNull AnimationConfig mConfig, @NonNull AnimatorCollection.Listener mListener) {
        player = new AnimationPlayer(mConfig, mListener);
    }

}
