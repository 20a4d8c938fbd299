/*
 * Declares a class with no fields or methods, so it carries no state.
 */
package com.meltara.speech.voicereadsdk.controller;

public class EmptyStub {
}
