/*
 * An empty class with no fields or methods, so it carries no data.
 */
package com.meltara.speech.voicereadsdk.bean;

public class MatchContentResultBean {

}
