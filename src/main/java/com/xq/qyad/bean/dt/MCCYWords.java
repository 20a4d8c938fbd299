package com.xq.qyad.bean.dt;

/** One word of the idiom game's answer (MCCYData.words); nothing reads its fields. */
public class MCCYWords {
}
