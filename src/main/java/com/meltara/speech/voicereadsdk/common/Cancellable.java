/*
 * Declares an empty marker interface with no methods to implement.
 */
package com.meltara.speech.voicereadsdk.common;

public interface Cancellable {
}
