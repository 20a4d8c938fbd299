package com.meltara.speech.voicereadsdk.animationvalue;

/**
 * The two edges of the worm that moves between dots.
 */
public class Span {
    public int start;
    public int end;
}
