/*
 * Declares no methods, so a type that implements it is only marked.
 */
package com.meltara.speech.voicereadsdk.animation2;

public interface TransitionCallback {
}
