/*
 * The two axes along which indicator dots are laid out and drawn.
 */
package com.meltara.speech.voicereadsdk.model;

public enum Orientation {HORIZONTAL, VERTICAL}
