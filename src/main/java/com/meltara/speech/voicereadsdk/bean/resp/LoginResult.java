/*
 * Response bean holding one token string, which is null when the reply has none.
 */
package com.meltara.speech.voicereadsdk.bean.resp;

public class LoginResult {

    private String token;

    public String getToken() {
        return token;
    }
}
